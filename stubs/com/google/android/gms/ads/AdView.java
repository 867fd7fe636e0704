// Plain stand-in for Google Mobile Ads' AdView: a banner-sized view of one solid colour; an ad service is not rebuilt here.
// loadAd reports a loaded ad, or a failure when the ad unit id is empty; a click reports the ad opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

public class AdView extends View
{
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.rgb(30, 136, 229));
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        // Without a listener nothing happens. Otherwise the listener is called at once inside
        // loadAd, where Google Mobile Ads reports later, after its network request.
        if (adListener == null)
        {
            return;
        }
        if (adUnitId == null || adUnitId.isEmpty())
        {
            adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
        else
        {
            adListener.onAdLoaded();
        }
    }

    public void destroy()
    {
        adListener = null;
    }

    @Override
    public boolean performClick()
    {
        if (adListener != null)
        {
            adListener.onAdOpened();
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = adSize.width == AdSize.FULL_WIDTH ? metrics.widthPixels : Math.round(adSize.width * metrics.density);
        setMeasuredDimension(width, Math.round(adSize.height * metrics.density));
    }
}
