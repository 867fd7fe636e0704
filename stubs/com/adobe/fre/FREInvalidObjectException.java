// Plain stand-in for the Adobe AIR runtime's FREInvalidObjectException: no registry serves the AIR SDK.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception
{
}
