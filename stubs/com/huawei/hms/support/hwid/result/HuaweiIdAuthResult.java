/* Stand-in for Huawei ID sign-in result JSON: {"statusCode": n, "account": {AuthHuaweiId}}. */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private JSONObject json;

    public HuaweiIdAuthResult fromJson(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
        return this;
    }

    public String toJson() {
        return json.toString();
    }

    public Status getStatus() {
        return new Status(json.optInt("statusCode", -1), null);
    }

    public AuthHuaweiId getHuaweiId() {
        return new AuthHuaweiId(json.optJSONObject("account"));
    }
}
