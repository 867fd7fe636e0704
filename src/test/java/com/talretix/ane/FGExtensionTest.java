/*
 * Robolectric tests that drive each function from the context's map and check the banner views
 * added to the activity, the status events queued on the stub FREContext, and the Umeng stub's
 * logs and preferences. Each test gets a fresh activity and context from load.
 */
package com.talretix.ane;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FGExtensionTest
{
    private Activity activity;
    private FGExtension extension = new FGExtension();
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void load()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(activity);
        functions = context.getFunctions();
    }

    private FREObject call(String name, FREObject... args)
    {
        // An unknown name makes get return null, failing the test with a NullPointerException;
        // idling the main looper afterwards runs anything posted to it before the caller asserts.
        FREObject result = functions.get(name).call(context, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private View banner()
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child of the content area as the extension's holder; after remove or
        // disable the holder stays but is empty, which gives null.
        ViewGroup holder = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return holder.getChildCount() == 0 ? null : holder.getChildAt(0);
    }

    private void setPosition(int x, int y, double alpha) throws Exception
    {
        call("admob_setPosition", FREObject.newObject(x), FREObject.newObject(y), FREObject.newObject(alpha));
    }

    @Test
    public void givesOneContextWithAllFunctions()
    {
        // Asking for another context type still gives back the same context.
        assertSame(context, extension.createContext("other"));
        assertEquals("FGExtension.ExtensionContext", ((FGExtContext) context).getIdentifier());
        assertEquals(new TreeSet<String>(Arrays.asList("Umeng_getOnlineParam", "Umeng_onPause", "Umeng_onResume",
                "admob_disableAD", "admob_enableAD", "admob_getADRect", "admob_hideAD", "admob_removeAD",
                "admob_restartAD", "admob_setPosition", "admob_showAD")), new TreeSet<String>(functions.keySet()));
    }

    @Test
    public void showAddsAVisibleBannerWithAnAd()
    {
        call("admob_showAD");
        assertEquals(View.VISIBLE, ((View) banner().getParent()).getVisibility());
        // Events read as code then level; takeStatusEvents clears the list, so the second check
        // sees only what the second show sent.
        assertEquals(Arrays.asList("ADMOB AD_RECEIVED"), context.takeStatusEvents());
        call("admob_showAD");
        assertEquals(Arrays.asList("ADMOB AD_RECEIVED"), context.takeStatusEvents());
    }

    @Test
    public void hideThenShowTurnsTheBannerVisibleAgain()
    {
        call("admob_enableAD");
        View holder = (View) banner().getParent();
        call("admob_hideAD");
        assertEquals(View.INVISIBLE, holder.getVisibility());
        call("admob_showAD");
        assertEquals(View.VISIBLE, holder.getVisibility());
    }

    @Test
    public void removeAndDisableTakeTheBannerOff()
    {
        // Each removal follows a fresh show, so the second round also shows that a banner can
        // return after the first removal.
        for (String remove : new String[] { "admob_removeAD", "admob_disableAD" })
        {
            call("admob_showAD");
            call(remove);
            assertNull(banner());
            assertNull(call("admob_getADRect"));
        }
    }

    @Test
    public void restartMakesANewBanner()
    {
        call("admob_showAD");
        View first = banner();
        call("admob_restartAD");
        assertNotSame(first, banner());
        assertEquals(Arrays.asList("ADMOB AD_RECEIVED", "ADMOB AD_RECEIVED"), context.takeStatusEvents());
    }

    @Test
    public void setPositionMovesTheBannerAndSetsItsAlpha() throws Exception
    {
        call("admob_showAD");
        setPosition(10, 20, 0.5);
        assertEquals(10, banner().getLeft());
        assertEquals(20, banner().getTop());
        assertEquals(0.5f, banner().getAlpha(), 0);
        // Alpha 0 and 1.5 are both left unapplied, so the 0.5 set before remains.
        setPosition(0, 0, 0);
        setPosition(0, 0, 1.5);
        assertEquals(0.5f, banner().getAlpha(), 0);
    }

    @Test
    public void setPositionLeavesAnArgumentOfTheWrongTypeHarmless() throws Exception
    {
        setPosition(10, 20, 1);
        // A string where x belongs must neither throw nor move anything: the 10 set before any
        // banner existed still applies once showAD makes one.
        call("admob_setPosition", FREObject.newObject("left"), FREObject.newObject(30), FREObject.newObject(1));
        call("admob_showAD");
        assertEquals(10, banner().getLeft());
    }

    @Test
    public void getADRectGivesTheBannersRectangle() throws Exception
    {
        setPosition(10, 20, 1);
        call("admob_showAD");
        // The text is the stub FREObject's toString of a flash.geom.Rectangle of x, y, width and
        // height; 320 by 50 is BANNER at density 1.
        assertEquals("flash.geom.Rectangle[10, 20, 320, 50]", call("admob_getADRect").toString());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aLargeScreenGetsAFullBanner()
    {
        call("admob_showAD");
        assertEquals("flash.geom.Rectangle[0, 0, 468, 60]", call("admob_getADRect").toString());
    }

    @Test
    @Config(qualifiers = "w300dp-h400dp")
    public void aSmallScreenGetsASmartBanner()
    {
        call("admob_showAD");
        // SMART_BANNER measures to the full screen width in the AdView stub, so the width is this
        // screen's 300.
        assertEquals("flash.geom.Rectangle[0, 0, 300, 50]", call("admob_getADRect").toString());
    }

    @Test
    public void anEmptyAppIdGivesAnError() throws Exception
    {
        // The test expects an empty "Admob AppId" to end in a failed load, reported as AD_ERROR;
        // the function map is fetched again after the edit.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("Admob AppId", "");
        functions = context.getFunctions();
        call("admob_showAD");
        assertEquals(Arrays.asList("ADMOB AD_ERROR"), context.takeStatusEvents());
    }

    @Test
    public void aClickSendsAdClicked()
    {
        call("admob_showAD");
        context.takeStatusEvents();
        // The AdView stub turns a click into onAdOpened, expected here as AD_CLICKED; the earlier
        // AD_RECEIVED was taken off first.
        banner().performClick();
        assertEquals(Arrays.asList("ADMOB AD_CLICKED"), context.takeStatusEvents());
    }

    @Test
    public void umengSessionsReachTheAgentForTheActivity()
    {
        call("Umeng_onResume");
        call("Umeng_onPause");
        // Only the first and last entries are checked, as other MobclickAgent lines may share this
        // tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals("session start: android.app.Activity", logs.get(0).msg);
        assertEquals("session end: android.app.Activity", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void umengGetOnlineParamReadsTheStoredValue() throws Exception
    {
        activity.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString("level", "7").commit();
        assertEquals("7", call("Umeng_getOnlineParam", FREObject.newObject("level")).getAsString());
        // A missing name and a non-string argument both give null rather than an error.
        assertNull(call("Umeng_getOnlineParam", FREObject.newObject("missing")));
        assertNull(call("Umeng_getOnlineParam", FREObject.newObject(3)));
    }
}
