/* Stand-in for the sample helper that holds the signed-in account (none at first). */
package com.huawei.hms.game.common;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    private AuthHuaweiId huaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId huaweiId) {
        this.huaweiId = huaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return huaweiId;
    }
}
