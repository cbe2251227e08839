/* Stand-in for a Huawei ID account: openId, unionId and displayName of its JSON. */
package com.huawei.hms.support.hwid.result;

import org.json.JSONObject;

public class AuthHuaweiId {
    private final JSONObject json;

    public AuthHuaweiId(JSONObject json) {
        this.json = json;
    }

    public String getOpenId() {
        return json.optString("openId");
    }

    public String getUnionId() {
        return json.optString("unionId");
    }

    public String getDisplayName() {
        return json.optString("displayName");
    }
}
