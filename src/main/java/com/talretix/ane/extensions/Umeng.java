/*
 * Exposes three analytics calls to ActionScript by registering them in the shared function map.
 * onResume and onPause pass the current activity to MobclickAgent, onResume also asks it to update
 * its online config, and getOnlineParam reads a named value from that config.
 */
package com.talretix.ane.extensions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Umeng
{
    /**
     * The context argument is not used here; each function receives its context when called.
     */
    public Umeng(final FREContext context, final Map<String, FREFunction> functionMap)
    {
        functionMap.put("Umeng_onResume", new onResume());
        functionMap.put("Umeng_onPause", new onPause());
        functionMap.put("Umeng_getOnlineParam", new getOnlineParam());
    }

    private class getOnlineParam implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            // Returns the value as an ActionScript String, or null when MobclickAgent has no value
            // for the name or reading the argument or building the result throws.
            try
            {
                String paramName = args[0].getAsString();
                String paramString = MobclickAgent.getConfigParams(context.getActivity(), paramName);

                if (paramString != null)
                {
                    return FREObject.newObject(paramString);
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

    private class onPause implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            MobclickAgent.onPause(context.getActivity());
            return null;
        }
    }

    private class onResume implements FREFunction
    {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            Activity activity = context.getActivity();
            MobclickAgent.onResume(activity);
            // Requests a refresh of the online config that getOnlineParam reads through
            // getConfigParams.
            MobclickAgent.updateOnlineConfig(activity);
            return null;
        }
    }


}
