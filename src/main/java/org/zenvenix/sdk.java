/*
 * Concrete Huawei binding for the game. Static entry points called from native code create one
 * shared instance over the game's main activity, route login, re-login, player data and recharge
 * through it, and forward the abstract hooks to native methods. initSDK must run before the other
 * instance-based entry points, since they dereference instance.
 */
package org.zenvenix;

import org.cocos2dx.beauty.xiayi;
import org.cocos2dx.lib.Cocos2dxActivity;

public class sdk extends HuaweiSdk {


    private static final String official_notify_url = "http://notify.example:7025/centergate/huawClientNotify.jsp";
    /**
     * False selects the official notify URL in initSDK; true switches to the test URL.
     */
    private static final boolean connectCeshiServer = false;
    /**
     * While this is 1, login() returns without signing in.
     */
    private static int logoutStatus = 0;

    @Override
    protected void nativegoBackLogin1() {
        sdk.nativegoBackLogin();
    }

    @Override
    protected void nativeSDKLogining1(String s1, String s2) {
        sdk.nativeSDKLogining(s1,s2);
    }

    @Override
    protected void nativeSetLogoutStatus1(int status) {
        sdk.nativeSetLogoutStatus(status);
    }

    @Override
    protected void setLogoutStatus1(int status) {
        sdk.setLogoutStatus(status);
    }

    @Override
    protected void onDestroy() {
        xiayi.s_BeautyActivityIntance.onDestroy();
    }

    public sdk(Cocos2dxActivity gameActivity) {
        super(gameActivity);
    }

    public static boolean isCeshi() {
        return connectCeshiServer;
    }

    public static String getSdkName() {
        return "华为登录";
    }

    public static int getRechageNum() {
        return 0;
    }

    public static void exitGameInfo() {
        destorySDK();
    }

    public static void destorySDK() {
    }

    /**
     * Reports the SDK number to native code, picks the notify URL and product prefix, then creates
     * the instance and runs the base setup; isInit is set only after that setup returns.
     */
    public static void initSDK() {
        nativesetsdknum(getSDKNum());
        huawNotifyUrl = official_notify_url;
        if (connectCeshiServer)
            huawNotifyUrl = test_notify_url;
        PRODUCT_PRE_NAME = "com.huawei.xiayi";

        instance = new sdk(xiayi.s_BeautyActivityIntance);
        instance.initHuaweiSDK();
        isInit = true;
    }


    public static boolean isInitSdk() {
        return isInit;
    }

    public static void login() {
        if (logoutStatus == 1)
            return;
        instance.loginHuaWei();
    }

    public static void reLogin() {
        instance.reLoginHuawei();
    }

    public static void logout() {
        // Has the same effect as logoutHuawei but calls the native method directly, without going
        // through the instance.
        playerId = null;
        nativegoBackLogin();
    }

    public static boolean isSdkUserLogin() {
        return playerId != null;
    }

    public static void roleLevelUp(int level) {
    }

    public static void SdkSubmitExtendData(int subType, String userId, String roleId, String rolelevel, String zoneName, String gumidString) {
        // Passes userId, roleId, rolelevel and zoneName as the role, rank, area and guild fields
        // of savePlayerInfo, in that order.
        instance.savePlayerInfo(userId, roleId, rolelevel, zoneName);
    }

    public static void recharge(String userId, String roleId, float money, int chargeId, String desc, String extra) {
        // Only chargeId and desc are used: chargeId picks the product and desc travels on as the
        // order ID.
        instance.queryProducts(chargeId, desc);
    }

    public static int getSDKNum() {
        return 504123002;
    }

    public static void setLogoutStatus(int status) {
        // Status 1 triggers re-login before it is stored, so login() stays blocked until a
        // different status is set.
        if (status == 1)
            reLogin();
        logoutStatus = status;
    }

    private static native void nativesetsdknum(int curSdkNum);

    private static native void nativeSDKLogining(String token, String uid);

    private static native void nativeSetLogoutStatus(int status);

    private static native void nativegoBackLogin();

}
