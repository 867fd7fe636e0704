/*
 * Serves as the native extension entry point: createContext lazily builds one FGExtContext tagged
 * FGExtension and returns that same instance for every contextType, while initialize and dispose
 * do nothing.
 */
package com.talretix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FGExtension implements FREExtension
{
    private static String TAG = "FGExtension";
    private FGExtContext extCtx;

    @Override
    public FREContext createContext(String contextType)
    {
        if (extCtx == null)
        {
            extCtx = new FGExtContext(TAG);
        }
        return extCtx;
    }

    @Override
    public void dispose()
    {

    }

    @Override
    public void initialize()
    {

    }
}
