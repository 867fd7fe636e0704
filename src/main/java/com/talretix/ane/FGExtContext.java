/*
 * Provides the native extension context that exposes ad and analytics calls to ActionScript.
 * getFunctions lets the Admob and Umeng helpers register their named functions into one shared
 * map, and getIdentifier reports a tag built from the caller's prefix.
 */
package com.talretix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.talretix.ane.extensions.Admob;
import com.talretix.ane.extensions.Umeng;

import java.util.HashMap;
import java.util.Map;

public class FGExtContext extends FREContext
{
    private String tag;

    private static final String CTX_NAME = "ExtensionContext";

    public FGExtContext(String itemTAG)
    {
        tag = itemTAG + "." + CTX_NAME;
    }

    public String getIdentifier()
    {
        return tag;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Each call builds a new map and new helper objects, so helper state is not carried from
        // one call to the next.
        Map<String, FREFunction> exFuns = new HashMap<String, FREFunction>();
        new Admob(this, exFuns);
        new Umeng(this, exFuns);
        return exFuns;
    }
}
