/*
 * Sets the extension up as the test fixture does, then for each semicolon-separated call takes the
 * first word as the function name and the rest as arguments. It prints the result or "no such
 * function", idles the main looper, and prints the status events that call left.
 */
package com.talretix.ane;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

// The start, not a test: does the AIR runtime's part under Robolectric and calls the functions named in -Dcalls,
// e.g. -Dcalls="admob_setPosition 10 20 0.5; admob_showAD; admob_getADRect"
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void run() throws Exception
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FGExtension extension = new FGExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();
        // With no -Dcalls, or a blank piece between semicolons, the trimmed piece splits to one
        // empty word and is skipped.
        for (String call : System.getProperty("calls", "").split(";"))
        {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty())
            {
                continue;
            }
            FREObject[] args = new FREObject[words.length - 1];
            for (int i = 1; i < words.length; i++)
            {
                args[i - 1] = argument(words[i]);
            }
            FREFunction function = functions.get(words[0]);
            // A null result prints as "null"; an unknown name still prints and is followed by any
            // events left queued.
            System.out.println(call.trim() + " -> " + (function == null ? "no such function" : function.call(context, args)));
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : context.takeStatusEvents())
            {
                System.out.println("    status event: " + event);
            }
        }
    }

    private static FREObject argument(String word) throws Exception
    {
        // "10" becomes an int and "0.5" or ".5" a double, but "3." stays a string because a digit
        // must follow the point; a whole number too large for int makes parseInt throw.
        if (word.matches("-?\\d+"))
        {
            return FREObject.newObject(Integer.parseInt(word));
        }
        if (word.matches("-?\\d*\\.\\d+"))
        {
            return FREObject.newObject(Double.parseDouble(word));
        }
        return FREObject.newObject(word);
    }
}
