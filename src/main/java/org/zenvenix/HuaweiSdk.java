/*
 * Connects a Cocos2d-x game activity to Huawei HMS services: game-service initialization with a
 * retry loop, update checks, HUAWEI ID sign-in that falls back from silent to interactive, player
 * lookup, and in-app purchase with server-side delivery. Sign-in runs from loginHuaWei, or from
 * the activity result for request 2001, into getCurrentPlayer, which builds a token and passes it
 * to the abstract nativeSDKLogining1. Purchases run from queryProducts to buy, which opens the
 * payment screen with request 4002. onActivityResult then delivers the returned purchase or
 * re-queries owned purchases, and deliverProduct posts the signed data to huawNotifyUrl and
 * consumes the purchase once the server answers result 0. initHuaweiSDK must run before any
 * purchase call because it assigns mClient, and playerId, token and the notify settings are
 * static, so every instance shares them.
 */
package org.zenvenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.common.ExceptionHandle;
import com.huawei.hms.game.common.IapApiCallback;
import com.huawei.hms.game.common.IapRequestHelper;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses bind the abstract hooks to native game code, and the static instance field is
 * assigned from outside so static entry points can reach the live object.
 */
public abstract class HuaweiSdk {

    /**
     * Bound to the activity's main looper in the constructor, so init retries scheduled through it
     * run on the UI thread.
     */
    private Handler handler;
    /**
     * IAP client used by every IapRequestHelper call here; it stays null until initHuaweiSDK
     * assigns it.
     */
    private IapClient mClient;
    private static String sessionId;
    /**
     * Created only after JOS init succeeds; showFloatWindow and hideFloatWindow do nothing while
     * it is null.
     */
    private BuoyClient buoyClient;
    private static final String TAG = "HuaweiSdk";
    public static HuaweiSdk instance;
    /**
     * Guards init against repeat calls; it is set true as soon as the init request is issued and
     * cleared again in the failure listener so a retry can go ahead.
     */
    private boolean hasInit=false;
    /**
     * Server endpoint deliverProduct posts purchase data to; it is empty until a subclass sets it.
     */
    protected static String huawNotifyUrl="";
    protected static final String test_notify_url = "http://203.0.113.10:7007/centergate/huawClientNotify.jsp";
    protected static boolean isInit = false;
    
    protected Cocos2dxActivity gameActivity;
    /**
     * Set by getCurrentPlayer and cleared on logout; savePlayerInfo refuses to run while it is
     * empty.
     */
    protected static String playerId;
    /**
     * Joined directly with the goods number to form a product ID, with no separator, so prefix
     * "pkg." and goods 12 give "pkg.12".
     */
    protected static String PRODUCT_PRE_NAME="";
    /**
     * Pipe-joined login token built in getCurrentPlayer.
     */
    private static String token;

    public HuaweiSdk(Cocos2dxActivity gameActivity) {
        this.gameActivity = gameActivity;
        this.handler = new Handler(gameActivity.getMainLooper());
    }

    /**
     * Receives the result of checkAppUpdate; only an Intent carrying an ApkUpgradeInfo under the
     * update-info extra leads to the update dialog, and every other callback path just logs a
     * failure.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {
        private Activity apiActivity = null;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    showLog("check update success");
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                } else {
                    showLog("check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            showLog("check update failed");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            showLog("check update failed");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            showLog("check update failed");
        }
    }

    /**
     * The hosting activity must forward its results here; 2001 is the code signInNewWay starts
     * with and 4002 the code buy passes to the payment resolution, so any other code is only
     * logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2001) {
            handleSignInResult(data);
        } else if (requestCode == 4002) {
            if (data == null) {
                Log.e(TAG, "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(gameActivity)
                    .parsePurchaseResultInfoFromIntent(data);
            switch(purchaseResultInfo.getReturnCode()) {
                case 60000:
                    // 用户取消支付
                    Toast.makeText(gameActivity, "Order has been canceled!", Toast.LENGTH_SHORT).show();
                    break;
                // Both a -1 return code and an already-paid result start an owned-purchase query
                // from the first page, which hands every purchase it returns to deliverProduct.
                case -1:
                case 60051: // 已经支付过，可以发货
                    queryPurchases(null);
                    break;
                case 0:
                    // 支付成功，发货
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(),
                            purchaseResultInfo.getSignatureAlgorithm());
                    break;
                default:
                    break;
            }
        }else {
            showLog("unknown requestCode in onActivityResult");
        }

    }

    /**
     * Only logs the sandbox state; on an IapApiException the exception is passed with the activity
     * to ExceptionHandle.handle.
     */
    private void checkSandbox() {
        Task<IsSandboxActivatedResult> task = Iap.getIapClient(gameActivity).isSandboxActivated(
                new IsSandboxActivatedReq());
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                Log.i("IAP", "isSandboxActivated success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("IAP", "isSandboxActivated fail");
                if (e instanceof IapApiException) {
                    ExceptionHandle.handle(gameActivity, e);
                }
            }
        });
    }

    /**
     * Pages through owned purchases of type 0: a null token requests the first page, and each
     * non-empty continuation token returned triggers a recursive call for the next page. Purchase
     * data and signatures are read in parallel by index, and every pair goes to deliverProduct
     * with the page's signature algorithm.
     */
    private void queryPurchases(final String continuationToken) {
        IapApiCallback<OwnedPurchasesResult> callback = new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i(TAG, "obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppSignature = result.getInAppSignature();
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        String inAppPurchaseDataSignature = inAppSignature.get(i);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature,
                                result.getSignatureAlgorithm());
                    }
                }
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    // 继续查询
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type=" + 0 + ", " + e.getMessage());
                ExceptionHandle.handle(gameActivity, e);
            }
        };
        // mClient must already be assigned by initHuaweiSDK for this request to reach the IAP
        // service.
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken, callback);

    }

    /**
     * Runs on a new thread because it makes a blocking HTTP post. Only purchases with purchase
     * state 0 are sent, as a body such as sign=...&content=...&result=0 whose field order follows
     * HashMap iteration. Only a JSON reply whose result is "0" leads to consumeOwnedPurchase with
     * the purchase token; any other outcome leaves the purchase unconsumed, so a later
     * owned-purchase query still returns it.
     */
    private void deliverProduct(final String inAppPurchaseDataStr, final String inAppPurchaseDataSignature,
                                String signatureAlgorithm) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);
                    if (inAppPurchaseData.getPurchaseState() != 0) {
                        return ;
                    }
                    String purchaseToken = inAppPurchaseData.getPurchaseToken();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sign", inAppPurchaseDataSignature);
                    params.put("content", inAppPurchaseDataStr);
                    params.put("result", "0");
                    String response = getSignData(params);

                    String s = null;
                    try {
                        // Round-trips the body through UTF-8 bytes before posting; if that throws,
                        // s stays null.
                        s = new String(response.getBytes(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    response = HttpUtil.doPost(huawNotifyUrl, s);

                    // An empty reply shows an error dialog on the game activity and skips
                    // consumption.
                    if (response.length() == 0) {
                        gameActivity.showDialog("支付错误", "请稍后再试");
                        return;
                    }
                    // The reply is reinterpreted as GBK before parsing; a reply that is not JSON
                    // or has no result field throws JSONException, which is only logged.
                    JSONObject jsonObject = new JSONObject(new String(response.getBytes(), "gbk"));
                    String result = jsonObject.getString("result");
                    if (result.equals("0")) {
                        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    Log.e(TAG, "delivery:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Handles the interactive sign-in result for request 2001: the JSON comes from the
     * HUAWEIID_SIGNIN_RESULT extra, and status code 0 stores the ID in SignInCenter and continues
     * to getCurrentPlayer, as a successful silent sign-in does.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            showLog("signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            showLog("SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                showLog("Sign in success.");
                showLog("Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());

                getCurrentPlayer();
            } else {
                showLog("Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException jsonException) {
            showLog("Failed to convert json from signInResult.");
        }
    }

    /**
     * Initializes the JOS games service, skipping the call while hasInit is set. Success creates
     * the buoy client and shows the floating window. An ApiException with status 7401 logs the
     * rejected protocol and calls onDestroy, and any other ApiException schedules init again after
     * 5000 ms; because hasInit is cleared first, that retry is not skipped. Other exception types
     * only clear hasInit.
     */
    private void init() {
        if(hasInit)
            return;
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        JosApps.getJosAppsClient(gameActivity).init(new AppParams(authParams, new AntiAddictionCallback() {
                    // SDK退出回调方法，游戏中需要在此方法中添加SDK退出的代码
                    @Override
                    public void onExit() {
                        logoutHuawei();
                    }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        showLog("init success");
                        buoyClient = Games.getBuoyClient(gameActivity);
                        showFloatWindow();
                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        hasInit = false;
                        if(e instanceof ApiException){
                            ApiException apiException = (ApiException) e;
                            if(apiException.getStatusCode() == 7401)
                            {
                                showLog("has reject the protocol");
                                onDestroy();
                            }else{
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        init();
                                    }
                                }, 5000);
                            }
                        }
                    }
        });
        // Runs right after the request is issued, before either listener fires, so a second call
        // made while init is pending returns at once.
        hasInit = true;
    }
    /**
     * Setup entry point. The resource loader context is set before init, and owned purchases are
     * queried only after mClient exists, so earlier purchases that were never delivered are sent
     * at startup.
     */
    protected void initHuaweiSDK(){
        ResourceLoaderUtil.setmContext(gameActivity);
        init();
        mClient = Iap.getIapClient(gameActivity);
        showLog("init success");
        checkUpdate();
        queryPurchases(null);
        checkSandbox();
    }

    public void showFloatWindow(){
        if(null != buoyClient){
            buoyClient.showFloatWindow();
        }
    }

    public void hideFloatWindow(){
        if(null != buoyClient){
            buoyClient.hideFloatWindow();
        }
    }

    private void checkUpdate() {
        JosApps.getAppUpdateClient(gameActivity)
                .checkAppUpdate(gameActivity, new UpdateCallBack(gameActivity));
    }

    /**
     * Both sign-in paths build the same game-default auth parameters.
     */
    private HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper
                (HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
    }

    /**
     * Tries silent sign-in first; success goes straight to getCurrentPlayer, while an ApiException
     * falls back to the interactive sign-in intent, whose result returns through onActivityResult
     * with code 2001. Failures of any other type are dropped.
     */
    protected void loginHuaWei() {
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(gameActivity, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                showLog("signIn success");
                showLog("display:" + huaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");
                    signInNewWay();
                }
            }
        });
    }
    /**
     * Fetches the current game player and sends the built token and the player ID to native code;
     * failures only log the status code.
     */
    private void getCurrentPlayer() {
        Task<Player> task = Games.getPlayersClient(gameActivity).getGamePlayer(true);

        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                player.getAccessToken();
                player.getDisplayName();
                player.getUnionId();
                player.getOpenId();
                // Six fields joined by "|": sign timestamp, level, player signature, open ID, open
                // ID signature and union ID, e.g. "ts|3|sig|oid|osig|uid".
                token = player.getSignTs() + "|" + player.getLevel()
                        + "|" + player.getPlayerSign() + "|" + player.getOpenId()
                        + "|" + player.getOpenIdSign() + "|" + player.getUnionId();
                playerId = player.getPlayerId();

                nativeSDKLogining1(token , playerId);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String msg = "rtnCode:" + apiException.getStatusCode();
                    showLog(msg);
                }
            }

        });
    }

    private void signInNewWay() {
        Intent signInIntent = HuaweiIdAuthManager.getService(
                gameActivity, getHuaweiIdParams()).getSignInIntent();
        // 2001 must match the code onActivityResult routes to handleSignInResult.
        gameActivity.startActivityForResult(signInIntent, 2001);
    }

    /**
     * Repeats init, which does nothing while hasInit is still set, then shows the re-login UI on
     * the UI thread.
     */
    protected void reLoginHuawei() {
        init();
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HuaWeiReLand.setInstance(gameActivity);
                HuaWeiReLand.shareInstance().ShowHuaWeiReLand();
            }
        });
    }

    //注销华为登陆
    public void logoutHuawei(){
        // Clearing playerId makes savePlayerInfo refuse to run until getCurrentPlayer sets it
        // again.
        playerId = null;
        nativegoBackLogin1();
    }

    /**
     * Hooks to native game code: nativeSDKLogining1 receives the token and player ID from
     * getCurrentPlayer, nativegoBackLogin1 is called from logoutHuawei, and onDestroy runs when
     * init fails with status 7401.
     */
    protected abstract void nativegoBackLogin1();
    protected abstract void nativeSDKLogining1(String token,String uid);
    protected abstract void nativeSetLogoutStatus1(int status);
    protected abstract void setLogoutStatus1(int status);
    protected abstract void onDestroy();

    /**
     * Reports role data for the signed-in player, tagged with the stored playerId; results are
     * only logged.
     */
    protected void savePlayerInfo(String role, String rank, String area, String sociaty) {
        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }
        PlayersClient playersClient = Games.getPlayersClient(gameActivity);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = area; // 区服
        appPlayerInfo.rank = rank; // 战力
        appPlayerInfo.role = role; // 角色名字
        appPlayerInfo.sociaty = sociaty; // 公会
        appPlayerInfo.playerId = playerId; // 玩家ID
        Task<Void> task = playersClient.savePlayerInfo(appPlayerInfo);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("save player info successfully ");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String msg = "rtnCode:" + apiException.getStatusCode();
                    showLog(msg);
                }
            }
        });
    }

    /**
     * Starts a purchase: the product ID PRODUCT_PRE_NAME plus goodsNum is looked up as type 0, and
     * the first product returned goes to buy with orderId passed on unchanged. An empty or null
     * product list is only logged.
     */
    protected void queryProducts(int goodsNum, final String orderId) {
        final IapApiCallback<ProductInfoResult> callback = new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "obtainProductInfo, success");
                if (result == null) {
                    return;
                }
                if (result.getProductInfoList() == null || result.getProductInfoList().isEmpty()) {
                    Log.e(TAG, "obtainProductInfo: not find productId " + PRODUCT_PRE_NAME + goodsNum);
                } else {
                    ProductInfo productInfo = result.getProductInfoList().get(0);
                    buy(productInfo.getProductId(), orderId);
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainProductInfo: " + e.getMessage());
                ExceptionHandle.handle(gameActivity, e);
            }
        };
        List<String> products = new ArrayList<>();
        products.add(PRODUCT_PRE_NAME + goodsNum);
        IapRequestHelper.obtainProductInfo(mClient, products, 0, callback);
    }

    /**
     * Creates a purchase intent and opens the payment screen with request code 4002, so the
     * outcome arrives in onActivityResult. If creation fails with 60051, the already-owned case,
     * owned purchases are re-queried so the earlier purchase is delivered first.
     */
    private void buy(String productId, String orderId) {
        IapApiCallback<PurchaseIntentResult> callback = new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if (result == null) {
                    Log.e(TAG, "result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Log.e(TAG, "status is null");
                    return;
                }

                IapRequestHelper.startResolutionForResult(gameActivity, status, 4002);
            }

            @Override
            public void onFail(Exception e) {
                // ExceptionHandle.handle returns the error code it resolved; 0 ends handling
                // without logging.
                int errCode = ExceptionHandle.handle(gameActivity, e);
                if (errCode != 0) {
                    Log.e(TAG, "createPurchaseIntent, returnCode: " + errCode);
                    // 已经拥有该商品，先补发
                    if (errCode == 60051) {
                        queryPurchases(null);
                    }
                }
            }
        };
        IapRequestHelper.createPurchaseIntent(mClient, productId, 0, orderId, callback);
    }

    /**
     * Joins entries as key=value pairs separated by "&" in map iteration order, without URL
     * encoding; {a=1, b=2} gives "a=1&b=2", and an empty map gives an empty string.
     */
    public static String getSignData(Map<String, String> params) {
        StringBuffer content = new StringBuffer();
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            content.append((index == 0 ? "" : "&") + key + "=" + value);
            index++;
        }
        return content.toString();
    }

    /**
     * Every diagnostic message goes to the error log level under the class tag.
     */
    private void showLog(String msg) {
        Log.e(TAG, "showLog: "+msg);
    }

}
