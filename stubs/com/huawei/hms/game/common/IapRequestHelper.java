/* Stand-in for the sample helper that passes IAP requests to the client and its answers to a callback. */
package com.huawei.hms.game.common;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/**
 * Every type argument is ignored in this stub, whereas the sample helper sets it on each request
 * as the price type.
 */
public class IapRequestHelper {
    public static void obtainOwnedPurchases(IapClient client, int type, String continuationToken,
                                            IapApiCallback<OwnedPurchasesResult> callback) {
        answer(client.obtainOwnedPurchases(continuationToken), callback);
    }

    public static void obtainProductInfo(IapClient client, List<String> productIds, int type,
                                         IapApiCallback<ProductInfoResult> callback) {
        answer(client.obtainProductInfo(productIds), callback);
    }

    public static void createPurchaseIntent(IapClient client, String productId, int type, String payload,
                                            IapApiCallback<PurchaseIntentResult> callback) {
        answer(client.createPurchaseIntent(productId, payload), callback);
    }

    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        status.startResolutionForResult(activity, reqCode);
    }

    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        client.consumeOwnedPurchase(purchaseToken);
    }

    private static <T> void answer(Task<T> task, IapApiCallback<T> callback) {
        task.addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }
}
