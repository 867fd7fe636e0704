/*
 * Drives a single banner ad view for ActionScript callers. The constructor reads the ad unit id
 * from extension metadata and the screen density, then registers eight functions in the context's
 * map. Those functions share the fields below: setPosition, showAD and hideAD record position,
 * alpha and hidden state; startAd builds the view from that state or reloads an existing one;
 * destroyAd tears it down; and getAdRect reports its bounds. Load failures, loads and clicks go
 * back to ActionScript as ADMOB status events.
 */
package com.talretix.ane.extensions;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.talretix.ane.ANEUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;

public class Admob
{
    /**
     * Null until startAd builds the view and again after destroyAd; the functions test it before
     * touching the ad.
     */
    private AdView mAdView = null;
    /**
     * Container returned by ANEUtils.addView that holds mAdView; showing and hiding is done on it
     * rather than on the ad view itself.
     */
    private RelativeLayout mAdHolder = null;
    /**
     * Ad unit id. Bundle.getString gives null when the metadata lacks the key, and then startAd
     * never builds a view.
     */
    private String mAppId = null;

    /**
     * Position and alpha survive destroyAd, so a restarted or newly enabled ad reappears where
     * setPosition last put it.
     */
    private int mAdX = 0;
    private int mAdY = 0;
    private float mAdAlpha = 1.0f;
    /**
     * Set by showAD and hideAD and read when startAd first builds the view, so a hide issued
     * before the ad exists still makes it start hidden.
     */
    private boolean mAdHidden = false;
    /**
     * Estimated pixel size set in startAd, replaced in getAdRect by the laid-out size once the
     * view has real bounds.
     */
    private int mAdWidth = 0;
    private int mAdHeight = 0;
    /**
     * Pixels per dp, used to turn screen pixels into dp and the dp ad sizes back into pixels.
     */
    private float mDensity = 1f;

    public Admob(FREContext context, Map<String, FREFunction> functionMap)
    {
        Bundle bundle = ANEUtils.getMetaData(context);
        mAppId = bundle.getString("Admob AppId");

        final Activity act = context.getActivity();
        DisplayMetrics metrics = act.getResources().getDisplayMetrics();
        mDensity = metrics.density;

        // The string keys are the names ActionScript calls; disableAD and removeAD both just run
        // destroyAd.
        functionMap.put("admob_showAD", new showAD());
        functionMap.put("admob_hideAD", new hideAD());
        functionMap.put("admob_removeAD", new removeAD());
        functionMap.put("admob_restartAD", new restartAD());
        functionMap.put("admob_enableAD", new enableAD());
        functionMap.put("admob_disableAD", new disableAD());
        functionMap.put("admob_getADRect", new getAdRect());
        functionMap.put("admob_setPosition", new setPosition());
    }

    /**
     * Builds the ad view on first use or, when one exists, shows it and requests a new ad; with no
     * view and no ad unit id it does nothing.
     */
    private void startAd(final FREContext context)
    {
        if (mAdView == null && mAppId != null)
        {
            // adjust ad size regarding screen size
            AdSize adSize;
            Activity act = context.getActivity();
            int adWidth = act.getWindowManager().getDefaultDisplay().getWidth();
            int adHeight = act.getWindowManager().getDefaultDisplay().getHeight();
            // Converts screen pixels to dp. Example: a 1080x1920 screen at density 3 gives 360x640
            // dp, which fails the 468 test but passes 320, so BANNER is chosen with an estimated
            // size of 960x150 pixels.
            adWidth = Math.round(adWidth / mDensity);
            adHeight = Math.round(adHeight / mDensity);
            // Both dimensions must reach the threshold, so the shorter side decides the size
            // whatever the orientation.
            if (adWidth >= 468 && adHeight >= 468)
            {
                adSize = AdSize.FULL_BANNER;
                mAdWidth = Math.round(468f * mDensity);
                mAdHeight = Math.round(60f * mDensity);
            }
            else if (adWidth >= 320 && adHeight >= 320)
            {
                adSize = AdSize.BANNER;
                mAdWidth = Math.round(320f * mDensity);
                mAdHeight = Math.round(50f * mDensity);
            }
            else
            {
                // Fallback when either side is under 320 dp.
                adSize = AdSize.SMART_BANNER;
                mAdWidth = adWidth;
                mAdHeight = Math.round(50f * mDensity);
            }

            mAdView = new AdView(context.getActivity());
            mAdView.setAdUnitId(mAppId);
            mAdView.setAdSize(adSize);
            // Applies the alpha already stored by setPosition, since the view did not exist when
            // it was set.
            mAdView.setAlpha(mAdAlpha);
            mAdView.setAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    context.dispatchStatusEventAsync("ADMOB", "AD_ERROR");
                }

                @Override
                public void onAdLoaded()
                {
                    context.dispatchStatusEventAsync("ADMOB", "AD_RECEIVED");
                    // Raises the holder above its sibling views after a successful load; mAdHolder
                    // is assigned below before loadAd starts the request.
                    mAdHolder.getParent().bringChildToFront(mAdHolder);
                }

                @Override
                public void onAdClosed()
                {
                }

                @Override
                public void onAdLeftApplication()
                {
                }
                @Override
                public void onAdOpened()
                {
                    // sign that user followed a link
                    context.dispatchStatusEventAsync("ADMOB", "AD_CLICKED");
                }
            });

            // The holder is placed at the stored position and must exist before loadAd so the
            // onAdLoaded callback can reach it.
            mAdHolder = ANEUtils.addView(context.getActivity(), mAdView, new Rect(mAdX, mAdY, RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);

            // Visibility follows mAdHidden here, so enableAD after hideAD builds the ad but keeps
            // it hidden.
            if (mAdHidden)
            {
                mAdHolder.setVisibility(View.INVISIBLE);
            }
            else
            {
                mAdHolder.setVisibility(View.VISIBLE);
            }
        }
        else if (mAdHolder != null && mAdView != null)
        {
            // This branch shows the holder regardless of mAdHidden and loads a fresh ad into the
            // existing view, keeping its size and position.
            mAdHolder.setVisibility(View.VISIBLE);

            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
        }
    }

    /**
     * Empties the holder, destroys the ad view and clears both fields, so the next startAd builds
     * a new view with a freshly chosen size; with nothing built it does nothing.
     */
    private void destroyAd()
    {
        if (mAdHolder != null)
        {
            mAdHolder.removeAllViews();
            mAdHolder = null;
        }

        if (mAdView != null)
        {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Starts or reloads the ad without changing mAdHidden, unlike showAD.
     */
    private class enableAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            startAd(context);
            return null;
        }
    }

    /**
     * Same effect as removeAD; the stored position, alpha and hidden flag are kept for the next
     * start.
     */
    private class disableAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            destroyAd();
            return null;
        }
    }

    private class showAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            mAdHidden = false;
            startAd(context);
            return null;
        }
    }

    /**
     * Only records the flag and hides the holder; the view and its loaded ad stay in place.
     */
    private class hideAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            mAdHidden = true;
            if (mAdHolder != null)
                mAdHolder.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    private class removeAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            destroyAd();
            return null;
        }
    }

    /**
     * Rebuilds the view from scratch, so the banner size is chosen again from the current display
     * dimensions.
     */
    private class restartAD implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            destroyAd();
            startAd(context);
            return null;
        }
    }

    /**
     * Takes x, y and alpha as arguments and stores them even when no view exists, so a later
     * startAd uses them.
     */
    private class setPosition implements FREFunction
    {

        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            // If reading an argument fails, the error is only printed and null returned; x and y
            // read before a failing alpha read keep their new values.
            try
            {
                mAdX = args[0].getAsInt();
                mAdY = args[1].getAsInt();

                float alpha = (float) args[2].getAsDouble();
                // Alpha outside (0, 1] is ignored and the previous value kept: 0 or 1.5 leave
                // mAdAlpha unchanged, while 0.5 is taken.
                if (alpha > 0 && alpha <= 1)
                {
                    mAdAlpha = alpha;
                }

                if (mAdView != null)
                {
                    mAdView.setAlpha(mAdAlpha);
                    // Right and bottom add the view's current width and height so the move keeps
                    // its size; these are 0 until the view has been laid out.
                    ANEUtils.positionAndResizeView(mAdView, new Rect(mAdX, mAdY, mAdX + mAdView.getWidth(), mAdY + mAdView.getHeight()));
                }
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
            catch (FRETypeMismatchException e)
            {
                e.printStackTrace();
            }
            catch (FREInvalidObjectException e)
            {
                e.printStackTrace();
            }
            catch (FREWrongThreadException e)
            {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Returns an ActionScript flash.geom.Rectangle of the ad's position and size, or null when no
     * view exists or building the object throws.
     */
    private class getAdRect implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            FREObject adRect = null;
            if (mAdView != null)
            {
                // Before layout these bounds are 0, so the estimate from startAd is reported
                // instead; a fresh BANNER at density 3 reports 960x150 until it is measured.
                int width = mAdView.getRight() - mAdView.getLeft();
                int height = mAdView.getBottom() - mAdView.getTop();

                // change from wrap_content
                if (width > 0 && height > 0)
                {
                    mAdWidth = width;
                    mAdHeight = height;
                }

                try
                {
                    // Create an AS Rectangle to return
                    FREObject[] flashRectParams = new FREObject[] { FREObject.newObject(mAdX), FREObject.newObject(mAdY),
                            FREObject.newObject(mAdWidth), FREObject.newObject(mAdHeight) };
                    adRect = FREObject.newObject("flash.geom.Rectangle", flashRectParams);
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (FRETypeMismatchException e)
                {
                    e.printStackTrace();
                }
                catch (FREInvalidObjectException e)
                {
                    e.printStackTrace();
                }
                catch (FREASErrorException e)
                {
                    e.printStackTrace();
                }
                catch (FRENoSuchNameException e)
                {
                    e.printStackTrace();
                }
                catch (FREWrongThreadException e)
                {
                    e.printStackTrace();
                }
            }
            return adRect;
        }
    }

}
