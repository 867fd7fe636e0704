// Plain stand-in for the Adobe AIR runtime's FREContext: the runtime hands it its Activity,
// and takes the status events it sends after each call.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
    private Activity activity;
    private final List<String> statusEvents = new ArrayList<String>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity()
    {
        return activity;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Records code and level joined by a space for takeStatusEvents; the AIR runtime would send a
     * StatusEvent to ActionScript instead.
     */
    public void dispatchStatusEventAsync(String code, String level)
    {
        statusEvents.add(code + " " + level);
    }

    public List<String> takeStatusEvents()
    {
        List<String> events = new ArrayList<String>(statusEvents);
        statusEvents.clear();
        return events;
    }
}
