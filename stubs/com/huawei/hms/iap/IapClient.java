/* Stand-in for Huawei's IAP client and store. Billing: nothing is paid unless a test calls pay(), which
 * plays the pay screen; a paid purchase stays owned until consumed. Every asked product is listed. */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class IapClient {
    public static final String SIGNATURE_ALGORITHM = "hashCode";
    private static final int PAGE_SIZE = 2;
    /** Owned purchases: product id, purchase token, purchase data, signature. */
    private static final List<String[]> owned = new CopyOnWriteArrayList<>();

    /** The pay screen paid: the purchase asked by its intent is owned, and its result intent answered. */
    public static Intent pay(Intent payScreen) {
        String productId = payScreen.getStringExtra("productId");
        String purchaseToken = UUID.randomUUID().toString();
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("productId", productId);
        purchase.put("developerPayload", payScreen.getStringExtra("developerPayload"));
        purchase.put("purchaseToken", purchaseToken);
        purchase.put("purchaseState", 0);
        String data = new JSONObject(purchase).toString();
        // The signature is only the hex hash code of the data, unlike Huawei's store, which signs
        // purchase data with its RSA private key.
        String signature = Integer.toHexString(data.hashCode());
        owned.add(new String[] {productId, purchaseToken, data, signature});
        return new Intent().putExtra("returnCode", 0).putExtra("inAppPurchaseData", data)
                .putExtra("inAppDataSignature", signature);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(String continuationToken) {
        int from = Math.min(continuationToken == null ? 0 : Integer.parseInt(continuationToken), owned.size());
        int to = Math.min(from + PAGE_SIZE, owned.size());
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String[] purchase : owned.subList(from, to)) {
            data.add(purchase[2]);
            signatures.add(purchase[3]);
        }
        return Task.succeeded(new OwnedPurchasesResult(data, signatures, to < owned.size() ? String.valueOf(to) : null));
    }

    public Task<ProductInfoResult> obtainProductInfo(List<String> productIds) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(new ProductInfo(productId));
        }
        return Task.succeeded(new ProductInfoResult(products));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(String productId, String payload) {
        for (String[] purchase : owned) {
            if (purchase[0].equals(productId)) {
                return Task.failed(new IapApiException(60051));
            }
        }
        Intent payScreen = new Intent("com.huawei.hms.iap.PAY").putExtra("productId", productId)
                .putExtra("developerPayload", payload);
        return Task.succeeded(new PurchaseIntentResult(new Status(0, payScreen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("inAppPurchaseData"),
                data.getStringExtra("inAppDataSignature"));
    }

    public void consumeOwnedPurchase(String purchaseToken) {
        // Consuming drops the purchase at once and returns nothing, while the real client takes a
        // ConsumeOwnedPurchaseReq and answers with a Task.
        owned.removeIf(purchase -> purchase[1].equals(purchaseToken));
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return Task.succeeded(new IsSandboxActivatedResult());
    }
}
