/* Stand-in for Huawei's game services and update check: init succeeds unless a test sets initFailure,
 * and no newer version is found unless a test sets newerVersion. */
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {
    public static int initFailure;
    public static ApkUpgradeInfo newerVersion;

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }

    public static class JosAppsClient {
        public Task<Void> init(AppParams params) {
            return initFailure == 0 ? Task.<Void>succeeded(null) : Task.<Void>failed(new ApiException(initFailure));
        }
    }

    public static class AppUpdateClient {
        /**
         * Never contacts an update service; the answer is posted to the main looper instead.
         */
        public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
            final Intent answer = new Intent().putExtra("updatesdk_update_info", newerVersion);
            new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(answer));
        }

        /**
         * Shows a plain title-only dialog and ignores info, unlike Huawei's own update dialog.
         */
        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            new AlertDialog.Builder(context).setTitle("A newer version is available").setCancelable(!forceUpdate).show();
        }
    }
}
