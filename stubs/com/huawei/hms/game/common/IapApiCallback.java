/* Stand-in for the sample helpers' IAP callback. */
package com.huawei.hms.game.common;

public interface IapApiCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
