/* Stand-in for Huawei's IAP failure. */
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;

public class IapApiException extends ApiException {
    public IapApiException(int statusCode) {
        super(statusCode);
    }
}
