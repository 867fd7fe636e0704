// Plain stand-in for the Adobe AIR runtime's FREExtension: what the runtime loads from the extension.
package com.adobe.fre;

public interface FREExtension
{
    FREContext createContext(String contextType);

    void dispose();

    void initialize();
}
