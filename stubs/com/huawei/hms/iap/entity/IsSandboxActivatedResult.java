/* Stand-in for Huawei's sandbox answer. */
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {
}
