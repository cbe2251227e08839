/* Stand-in for Huawei's anti-addiction callback. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
