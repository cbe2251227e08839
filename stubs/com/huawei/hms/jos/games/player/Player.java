/* Stand-in for Huawei's game player, made from the signed-in account and signed when made. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Player {
    private final AuthHuaweiId account;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthHuaweiId account) {
        this.account = account;
    }

    /**
     * Signatures here are local hashes, not values issued by Huawei's server.
     */
    private static String sign(String text) {
        return Integer.toHexString(text.hashCode());
    }

    public String getPlayerId() {
        return account.getOpenId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public String getUnionId() {
        return account.getUnionId();
    }

    /**
     * Fixed at 1, unlike the real player level.
     */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return sign(getPlayerId() + getLevel() + signTs);
    }

    public String getOpenIdSign() {
        return sign(getOpenId());
    }

    public String getAccessToken() {
        return sign(getOpenId() + signTs);
    }
}
