/*
 * Runs GetVersionCode.main with standard output captured and checks it prints just "1.1",
 * surrounding whitespace ignored.
 */
package air.com.hi4o.game.Thunder_Fighter;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

public class GetVersionCodeTest
{
    @Test
    public void printsTheVersion()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try
        {
            GetVersionCode.main(new String[0]);
        }
        finally
        {
            // Restored in finally so a throwing main leaves later tests printing normally.
            System.setOut(out);
        }
        assertEquals("1.1", printed.toString().trim());
    }
}
