// Plain stand-in for the Adobe AIR runtime's FRETypeMismatchException: no registry serves the AIR SDK.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception
{
    public FRETypeMismatchException(String message)
    {
        super(message);
    }
}
