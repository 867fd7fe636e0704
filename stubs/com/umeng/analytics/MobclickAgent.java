// Plain stand-in for Umeng analytics' MobclickAgent: sessions are logged, not sent; online parameters
// are read from the SharedPreferences file umeng_online_config, where the service would put them.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
    private static final String TAG = "MobclickAgent";
    private static final String ONLINE_CONFIG = "umeng_online_config";

    public static void onResume(Context context)
    {
        Log.i(TAG, "session start: " + context.getClass().getName());
    }

    public static void onPause(Context context)
    {
        Log.i(TAG, "session end: " + context.getClass().getName());
    }

    public static void updateOnlineConfig(Context context)
    {
        Log.i(TAG, "online parameters update asked; no server here, stored ones kept");
    }

    public static String getConfigParams(Context context, String name)
    {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(name, null);
    }
}
