/* Stand-in for Huawei ID sign-in: silent sign-in succeeds with the account SignInCenter holds, else
 * fails; the sign-in screen answers with HUAWEIID_SIGNIN_RESULT (see HuaweiIdAuthResult). */
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static class HuaweiIdAuthService {
        public Task<AuthHuaweiId> silentSignIn() {
            AuthHuaweiId account = SignInCenter.get().getAuthHuaweiId();
            return account == null ? Task.<AuthHuaweiId>failed(new ApiException(2002)) : Task.succeeded(account);
        }

        public Intent getSignInIntent() {
            return new Intent("com.huawei.hms.account.SIGN_IN");
        }
    }
}
