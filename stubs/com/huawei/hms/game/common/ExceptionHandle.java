/* Stand-in for the sample helper that handles an IAP failure: logs it and gives its code (0: none). */
package com.huawei.hms.game.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;

public class ExceptionHandle {
    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            return 0;
        }
        int code = ((IapApiException) e).getStatusCode();
        Log.e("ExceptionHandle", "returnCode: " + code);
        return code;
    }
}
