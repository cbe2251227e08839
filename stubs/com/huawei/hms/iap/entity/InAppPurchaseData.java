/* Stand-in for Huawei's purchase data, read from its JSON. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only the purchase state and token.
 */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
