/*
 * Holds custom permission names as string constants, so code can refer to them without repeating
 * the full qualified text.
 */
package org.talvevan.xiayi.huawei;

public final class Manifest {
    /**
     * Custom permission names, each prefixed with the package org.talvevan.xiayi.huawei.
     */
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "org.talvevan.xiayi.huawei.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "org.talvevan.xiayi.huawei.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "org.talvevan.xiayi.huawei.permission.PUSH_WRITE_PROVIDER";
    }
}
