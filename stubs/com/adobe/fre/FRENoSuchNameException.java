// Plain stand-in for the Adobe AIR runtime's FRENoSuchNameException: no registry serves the AIR SDK.
package com.adobe.fre;

public class FRENoSuchNameException extends Exception
{
}
