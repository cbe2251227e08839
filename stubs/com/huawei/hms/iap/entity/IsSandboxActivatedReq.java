/* Stand-in for Huawei's sandbox query. */
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}
