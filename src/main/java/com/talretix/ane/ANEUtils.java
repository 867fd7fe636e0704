/*
 * Helpers for a native extension: reading the app's manifest meta-data through the FREContext's
 * activity, and placing a view inside a full-screen RelativeLayout holder laid over the activity's
 * content. Once placed, the view is moved and resized through its margins and layout size.
 */
package com.talretix.ane;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;

public class ANEUtils
{
    /**
     * Gives the application-level meta-data bundle from the manifest, which Android leaves null
     * when the manifest declares none.
     */
    public static Bundle getMetaData(FREContext context)
    {
        Activity act = context.getActivity();
        try
        {
            return act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA).metaData;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A lookup of the running app's own package is not expected to fail, so that case is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    // lays a holder over the activity's content, with the view at rect.left, rect.top, sized rect.right by rect.bottom
    public static RelativeLayout addView(Activity act, View view, Rect rect)
    {
        RelativeLayout holder = new RelativeLayout(act);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.right, rect.bottom);
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        holder.addView(view, params);
        // The holder fills the content area, so the margins count from its top-left corner; each
        // call lays one more holder on top.
        act.addContentView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    public static void positionAndResizeView(View view, Rect rect)
    {
        // Unlike addView, the size here is right minus left by bottom minus top: Rect(10, 20, 330,
        // 70) gives 320 by 50 at (10, 20).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        view.setLayoutParams(params);
    }
}
