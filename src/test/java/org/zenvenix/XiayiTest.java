/*
 * Robolectric tests run the xiayi activity and its Huawei SDK glue against the stub HMS classes.
 * They cover sign-in, account switching, role info, payment notified to a local server,
 * owned-purchase redelivery, updates, the float window, the back key, init failures and native
 * hooks. Native calls are read back from system properties by told. Static state shared between
 * tests is reset in setUp. Most tests begin with start, which creates and resumes the activity and
 * drains the main looper.
 */
package org.zenvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.cocos2dx.beauty.xiayi;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiayiTest {
    private static final String ACCOUNT_A = "{\"openId\":\"openA\",\"unionId\":\"unionA\",\"displayName\":\"A\"}";
    private static final String ACCOUNT_B = "{\"openId\":\"openB\",\"unionId\":\"unionB\",\"displayName\":\"B\"}";
    /** What the payment-notify server got, and what it answers. */
    private static final List<String> notified = new CopyOnWriteArrayList<>();
    /**
     * The body the notify server replies with. setUp resets it to result 0, the answer under which
     * the tests expect a purchase to be consumed.
     */
    private static String answer;
    private static HttpServer server;
    private ActivityController<xiayi> controller;
    private xiayi activity;

    @Before
    public void setUp() throws Exception {
        // Created once on a free loopback port (port 0) and kept in a static field, so later tests
        // reuse it; only its recorded bodies and its answer are reset.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/notify", exchange -> {
                byte[] body = answer.getBytes("utf-8");
                try (InputStream in = exchange.getRequestBody()) {
                    notified.add(new String(in.readAllBytes(), "utf-8"));
                }
                // HttpServer takes -1 as no body and 0 as chunked, so an empty answer must be sent
                // as -1.
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        notified.clear();
        answer = "{\"result\":\"0\"}";
        SignInCenter.get().updateAuthHuaweiId(null);
        HuaweiSdk.playerId = null;
        sdk.setLogoutStatus(0);
        JosApps.initFailure = 0;
        BuoyClient.shown = false;
    }

    private void start() {
        controller = Robolectric.buildActivity(xiayi.class).create();
        // Set after create, which runs initSDK, but before the rest of the lifecycle and the idle,
        // so purchase notifications reach this server.
        HuaweiSdk.huawNotifyUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/notify";
        activity = controller.start().resume().visible().get();
        idle();
    }

    private static void idle() {
        // Runs everything due on the paused main looper, including listeners the stub Task posts,
        // so SDK callbacks finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the native side was last told under this name, forgotten once read. */
    private static String told(String name) {
        return System.clearProperty(name);
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("HuaweiSdk").stream().anyMatch(log -> log.msg.equals("showLog: " + message));
    }

    @Test
    public void startShowsGameAndInitsSdk() {
        start();
        assertEquals("true", told("nativeSetSdkLogin"));
        assertEquals("504123002", told("nativesetsdknum"));
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(org.talvevan.xiayi.huawei.R.mipmap.wabbg, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertSame(activity, xiayi.s_BeautyActivityIntance);
        assertNotNull(sdk.instance);
        assertTrue(sdk.isInitSdk());
        assertTrue(BuoyClient.shown);
    }

    private void signIn(String account) throws Exception {
        // The sign-in screen must be the next activity started for a result, with request code
        // 2001; it is answered as a success that carries the account.
        IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2001, signInScreen.requestCode);
        String result = "{\"statusCode\":0,\"account\":" + account + "}";
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", result));
        idle();
    }

    private static long notified(int chargeId) {
        // Matches the product id followed by its closing quote, so charge 1 does not also count
        // bodies for charge 10 or 11.
        return notified.stream().filter(body -> body.contains("com.huawei.xiayi" + chargeId + "\"")).count();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 s), idling between checks so the server
        // thread and main-looper work both progress.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loginFallsBackToSignInScreenThenSignsInSilently() throws Exception {
        start();
        // With no stored account, the first login needs the sign-in screen; the second login must
        // start none, so the account is reused.
        sdk.login();
        idle();
        signIn(ACCOUNT_A);
        // Pins only the open id in the fourth pipe-separated field and a last field made of the
        // union id, a comma and the open id.
        assertTrue(told("nativeSDKLogining").matches("\\d+\\|1\\|\\w+\\|openA\\|\\w+\\|unionA,openA"));
        sdk.login();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(told("nativeSDKLogining").endsWith("|unionA,openA"));
    }

    @Test
    public void signInResultChecks() {
        start();
        // Each of these must only log and never reach nativeSDKLogining: cancelled with no data,
        // OK without the result extra, and OK with status 2012.
        sdk.instance.onActivityResult(2001, Activity.RESULT_CANCELED, null);
        sdk.instance.onActivityResult(2001, Activity.RESULT_OK, new Intent());
        sdk.instance.onActivityResult(2001, Activity.RESULT_OK,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"statusCode\":2012}"));
        idle();
        assertTrue(logged("signIn inetnt is null"));
        assertTrue(logged("SignIn result is empty"));
        assertTrue(logged("Sign in failed: 2012"));
        assertNull(told("nativeSDKLogining"));
    }

    @Test
    public void logoutClearsPlayer() throws Exception {
        SignInCenter.get().updateAuthHuaweiId(new AuthHuaweiId(new JSONObject(ACCOUNT_A)));
        start();
        sdk.login();
        idle();
        assertTrue(sdk.isSdkUserLogin());
        // Both logout paths, sdk.logout and HuaweiSdk.logoutHuawei, must clear the user and call
        // nativegoBackLogin.
        sdk.logout();
        assertFalse(sdk.isSdkUserLogin());
        assertEquals("", told("nativegoBackLogin"));
        sdk.login();
        idle();
        assertTrue(sdk.isSdkUserLogin());
        HuaweiSdk.instance.logoutHuawei();
        assertFalse(sdk.isSdkUserLogin());
        assertEquals("", told("nativegoBackLogin"));
    }

    @Test
    public void switchAccountShowsSwitchViewOnceAndLogsInOnConfirm() throws Exception {
        start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = decor.getChildCount();
        // Setting status 1 twice must add only one view to the decor.
        sdk.setLogoutStatus(1);
        sdk.setLogoutStatus(1);
        idle();
        assertEquals(views + 1, decor.getChildCount());
        sdk.login();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Clicking b1 must open no dialog. hwlogin asks for confirmation: negative keeps the view,
        // and positive removes it, reports logout status 0 and opens sign-in.
        decor.findViewById(com.talvevan.huaweilib.R.id.b1).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        decor.findViewById(com.talvevan.huaweilib.R.id.hwlogin).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(views + 1, decor.getChildCount());
        decor.findViewById(com.talvevan.huaweilib.R.id.hwlogin).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(views, decor.getChildCount());
        assertEquals("0", told("nativeSetLogoutStatus"));
        signIn(ACCOUNT_B);
        assertTrue(told("nativeSDKLogining").endsWith("|unionB,openB"));
    }

    @Test
    public void roleInfoIsSavedAfterLoginOnly() throws Exception {
        start();
        // A submission made before any player is known is refused with a log; after an account and
        // a login, the same call saves.
        sdk.SdkSubmitExtendData(1, "user", "role", "10", "zone", "gumid");
        idle();
        assertTrue(logged("GetCurrentPlayer first."));
        assertFalse(logged("save player info successfully "));
        SignInCenter.get().updateAuthHuaweiId(new AuthHuaweiId(new JSONObject(ACCOUNT_A)));
        sdk.login();
        idle();
        sdk.SdkSubmitExtendData(1, "user", "role", "10", "zone", "gumid");
        idle();
        assertTrue(logged("save player info successfully "));
    }

    private IntentForResult recharge(int chargeId) {
        // Asks for product com.huawei.xiayi plus the charge id. Gives null when no pay screen
        // starts, as while that product is still owned and the stub fails with 60051.
        sdk.recharge("user", "role", 6f, chargeId, "order" + chargeId, "extra");
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void rechargeDeliversPaidPurchaseAndConsumesItOnServerOk() throws Exception {
        start();
        IntentForResult payScreen = recharge(1);
        assertEquals(4002, payScreen.requestCode);
        assertEquals("com.huawei.xiayi1", payScreen.intent.getStringExtra("productId"));
        assertEquals("order1", payScreen.intent.getStringExtra("developerPayload"));
        Intent paid = IapClient.pay(payScreen.intent);
        shadowOf(activity).receiveResult(payScreen.intent, Activity.RESULT_OK, paid);
        waitFor(() -> notified(1) == 1);
        // The notify body must carry the signature, the purchase data and result=0; charge 1
        // becoming buyable again shows the purchase was consumed.
        assertTrue(notified.get(0).contains("sign=" + paid.getStringExtra("inAppDataSignature")));
        assertTrue(notified.get(0).contains("content=" + paid.getStringExtra("inAppPurchaseData")));
        assertTrue(notified.get(0).contains("result=0"));
        waitFor(() -> recharge(1) != null);

        // When the server answers 1, the purchase is notified but stays owned, so the next
        // recharge of charge 2 starts no pay screen. Retries with answer 0 must clear it.
        answer = "{\"result\":\"1\"}";
        payScreen = recharge(2);
        shadowOf(activity).receiveResult(payScreen.intent, Activity.RESULT_OK, IapClient.pay(payScreen.intent));
        waitFor(() -> notified(2) == 1);
        answer = "{\"result\":\"0\"}";
        assertNull(recharge(2));
        waitFor(() -> recharge(2) != null);
    }

    @Test
    public void payScreenResults() throws Exception {
        start();
        IntentForResult payScreen = recharge(3);
        shadowOf(activity).receiveResult(payScreen.intent, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60000));
        assertEquals("Order has been canceled!", ShadowToast.getTextOfLatestToast());
        sdk.instance.onActivityResult(4002, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("HuaweiSdk").stream().anyMatch(log -> log.msg.equals("data is null")));
        // Purchase data in state 1 must not be notified: the single body counted below is for
        // charge 3.
        sdk.instance.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", "{\"purchaseState\":1,\"purchaseToken\":\"t\"}"));
        // This purchase is paid in the store, but its result never reaches the activity. A later
        // result with return code -1 must still lead to its delivery.
        IapClient.pay(payScreen.intent);
        sdk.instance.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", -1));
        waitFor(() -> notified(3) == 1);
        assertEquals(1, notified.size());

        // An empty server answer must raise the payment error dialog. Charge 4 stays owned until a
        // later -1 result, with answer 0 restored, gets it consumed.
        answer = "";
        payScreen = recharge(4);
        shadowOf(activity).receiveResult(payScreen.intent, Activity.RESULT_OK, IapClient.pay(payScreen.intent));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer = "{\"result\":\"0\"}";
        sdk.instance.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", -1));
        waitFor(() -> recharge(4) != null);
    }

    @Test
    public void ownedPurchasesAreRedeliveredAtStartAcrossPages() throws Exception {
        // Three purchases owned before start span two pages at the stub's page size of 2 (token
        // null, then "2"). All three must be notified and then consumed.
        for (int chargeId = 5; chargeId <= 7; chargeId++) {
            IapClient.pay(new Intent().putExtra("productId", "com.huawei.xiayi" + chargeId));
        }
        start();
        waitFor(() -> notified.size() == 3);
        for (int chargeId = 5; chargeId <= 7; chargeId++) {
            final int id = chargeId;
            waitFor(() -> recharge(id) != null);
        }
    }

    @Test
    public void updateDialogShowsOnlyForNewerVersion() {
        start();
        // Without a newer version the update check logs a failure and no dialog shows; the static
        // field is reset in finally because setUp does not clear it.
        assertTrue(logged("check update failed"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        JosApps.newerVersion = new ApkUpgradeInfo();
        try {
            start();
        } finally {
            JosApps.newerVersion = null;
        }
        assertTrue(logged("check update success"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void floatWindowFollowsInitAndResume() {
        start();
        assertTrue(BuoyClient.shown);
        controller.pause();
        assertFalse(BuoyClient.shown);
        controller.resume();
        assertTrue(BuoyClient.shown);
    }

    @Test
    public void backKeyDialogExitsGame() {
        start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button's text comes from getBackButtonText, and its click must reach the
        // native exitgame through exitGame.
        assertEquals("close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", told("exitgame"));
    }

    @Test
    public void initRefusedDestroysAndOtherFailureRetries() {
        // With failure 7401 the refusal is logged and the float window never shows.
        JosApps.initFailure = 7401;
        start();
        assertTrue(logged("has reject the protocol"));
        assertFalse(BuoyClient.shown);
        JosApps.initFailure = 7002;
        controller = Robolectric.buildActivity(xiayi.class).create();
        // runOneTask runs only tasks that are due now, so reaching idle within 50 steps shows that
        // a 7002 failure schedules a delayed retry rather than reposting at once.
        for (int i = 0; i < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(BuoyClient.shown);
        JosApps.initFailure = 0;
        // Advancing the looper clock by 5 s runs that retry, which now succeeds because
        // initFailure is 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(BuoyClient.shown);
    }

    @Test
    public void nativeHooks() {
        start();
        // The report-path hook must get, joined by commas, the external files dir plus .txiayi,
        // the APK path, the label xiayi and the activity class name.
        assertEquals(new java.io.File(activity.getExternalFilesDir(null), ".txiayi") + "," + activity.getPackageCodePath()
                + ",xiayi,org.cocos2dx.beauty.xiayi", told("initExternalReportPath"));
        // A 30 px left cutout must give 30, and insets without a cutout give 0 through
        // GameActivity's null check.
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(30, 0, 0, 0), null, null, null, null)).build();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchApplyWindowInsets(insets);
        assertEquals("30", told("nativeSafeInsetLeft"));
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertEquals("0", told("nativeSafeInsetLeft"));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.keyboardHidden = Configuration.KEYBOARDHIDDEN_YES;
        controller.configurationChange(config);
        assertEquals(String.valueOf(Configuration.KEYBOARDHIDDEN_YES), told("nativeKeyBoardHide"));
    }

    @Test
    public void signDataJoinsEntries() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sign", "s");
        params.put("result", "0");
        // LinkedHashMap keeps insertion order, so the expected string checks key=value pairs
        // joined by & in map order with no trailing &.
        assertEquals("sign=s&result=0", HuaweiSdk.getSignData(params));
    }
}
