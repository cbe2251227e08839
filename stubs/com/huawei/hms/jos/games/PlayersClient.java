/* Stand-in for Huawei's players: the current player is the signed-in account's; none without one. */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClient {
    public Task<Player> getGamePlayer(boolean isRequirePlayerId) {
        AuthHuaweiId account = SignInCenter.get().getAuthHuaweiId();
        return account == null ? Task.<Player>failed(new ApiException(2002)) : Task.succeeded(new Player(account));
    }

    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        return Task.succeeded(null);
    }
}
