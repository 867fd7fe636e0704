/*
 * Prints the fixed version string 1.1 to standard output when run.
 */
package air.com.hi4o.game.Thunder_Fighter;

public class GetVersionCode {

	public static void main(String[] args)
	{
		System.out.println("1.1");
	}

}
