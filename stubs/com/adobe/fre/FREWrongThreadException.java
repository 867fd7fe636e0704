// Plain stand-in for the Adobe AIR runtime's FREWrongThreadException: no registry serves the AIR SDK.
package com.adobe.fre;

public class FREWrongThreadException extends Exception
{
}
