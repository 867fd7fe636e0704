// Plain stand-in for the Adobe AIR runtime's FREASErrorException: no registry serves the AIR SDK.
package com.adobe.fre;

public class FREASErrorException extends Exception
{
}
