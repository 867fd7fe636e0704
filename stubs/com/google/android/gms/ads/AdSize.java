// Plain stand-in for Google Mobile Ads' AdSize: the banner sizes Admob uses, in dp.
package com.google.android.gms.ads;

public class AdSize
{
    static final int FULL_WIDTH = -1;

    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Height is fixed at 50 dp here; the real smart banner is 32, 50 or 90 dp, by screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    private AdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
