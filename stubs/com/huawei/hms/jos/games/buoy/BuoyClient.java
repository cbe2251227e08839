/* Stand-in for Huawei's float window: only whether it is shown. */
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public static boolean shown;

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
