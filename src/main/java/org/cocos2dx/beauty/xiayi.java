/*
 * Game activity that ties a native game library to the shared GameActivity base. A static block
 * sets the resource directory and loads the libraries. Each numbered hook forwards to a private
 * native method. The lifecycle callbacks also drive sdk: it is started from initSDK, its float
 * window is shown on resume and hidden on pause, activity results are passed to it, and it reports
 * on destroy.
 */
package org.cocos2dx.beauty;

import android.content.Intent;

import com.talvevan.gamelib.GameActivity;
import com.talvevan.gamelib.R;

import org.zenvenix.sdk;

public class xiayi extends GameActivity {
    static {
        // resDir is an inherited static field, so setting it here gives it a value when the class
        // loads, before any activity instance exists.
        resDir=".txiayi";
        // Both libraries must be loaded before any native method below is called, or that call
        // throws UnsatisfiedLinkError.
        System.loadLibrary("xiayi");
        System.loadLibrary("curl");
    }

    @Override
    protected int getImageResource() {
        return org.talvevan.xiayi.huawei.R.mipmap.wabbg;
    }

    @Override
    protected int getBackButtonText() {
        return R.string.close;
    }

    @Override
    protected void backKeyDown() {
        super.backKeyDown();
    }

    @Override
    public void exitGame() {
        exitgame();
    }


    @Override
    public void nativeKeyBoardHide1(int flag){
        nativeKeyBoardHide(flag);
    }


    @Override
    protected void initExternalReportPath1(String path, String archiveName, String appname, String activityName) {
        initExternalReportPath(path, archiveName, appname, activityName);
    }

    @Override
    protected void nativeSafeInsetLeft1(int x){
        nativeSafeInsetLeft(x);
    }

    @Override
    protected void initSDK() {
        // The SDK-login flag reaches native code before sdk.initSDK starts.
        nativeSetSdkLogin(true);
        sdk.initSDK();
    }

    private static native void nativeSetSdkLogin(boolean sdkLogin);
    private static native void nativeSafeInsetLeft(int x);
    private static native void nativeKeyBoardHide(int flag);
    private static native void initExternalReportPath(String path, String archiveName, String appname, String activityName);
    private static native void exitgame();

    @Override
    protected void onResume() {
        super.onResume();
        sdk.instance.showFloatWindow();
    }

    @Override
    public void onDestroy() {
        // sdk.exitGameInfo runs before super.onDestroy, while the activity has not yet been torn
        // down.
        sdk.exitGameInfo();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdk.instance != null) {
            sdk.instance.hideFloatWindow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.instance.onActivityResult(requestCode, resultCode, data);
    }


}
