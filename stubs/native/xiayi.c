/* Stand-in for the game's C++ side (libxiayi.so): each native method of xiayi and sdk prints
 * its name and arguments to stderr and keeps them as the system property of its name. */
#include <jni.h>
#include <stdio.h>

static void told(JNIEnv *env, const char *name, const char *args) {
    fprintf(stderr, "native %s(%s)\n", name, args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, name),
            (*env)->NewStringUTF(env, args));
}

static void toldInt(JNIEnv *env, const char *name, jint value) {
    char args[16];
    snprintf(args, sizeof args, "%d", value);
    told(env, name, args);
}

static void toldStrings(JNIEnv *env, const char *name, int count, jstring *values) {
    char args[4096] = "";
    for (int i = 0, n = 0; i < count; i++) {
        const char *value = values[i] ? (*env)->GetStringUTFChars(env, values[i], NULL) : "null";
        n += snprintf(args + n, sizeof args - n, i ? ",%s" : "%s", value);
        if (values[i]) (*env)->ReleaseStringUTFChars(env, values[i], value);
        if (n >= (int) sizeof args) break;
    }
    told(env, name, args);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeSetSdkLogin(JNIEnv *env, jclass c, jboolean sdkLogin) {
    told(env, "nativeSetSdkLogin", sdkLogin ? "true" : "false");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeSafeInsetLeft(JNIEnv *env, jclass c, jint x) {
    toldInt(env, "nativeSafeInsetLeft", x);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeKeyBoardHide(JNIEnv *env, jclass c, jint flag) {
    toldInt(env, "nativeKeyBoardHide", flag);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_initExternalReportPath(JNIEnv *env, jclass c,
        jstring path, jstring archiveName, jstring appname, jstring activityName) {
    jstring values[] = {path, archiveName, appname, activityName};
    toldStrings(env, "initExternalReportPath", 4, values);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_exitgame(JNIEnv *env, jclass c) {
    told(env, "exitgame", "");
}

JNIEXPORT void JNICALL Java_org_zenvenix_sdk_nativesetsdknum(JNIEnv *env, jclass c, jint curSdkNum) {
    toldInt(env, "nativesetsdknum", curSdkNum);
}

JNIEXPORT void JNICALL Java_org_zenvenix_sdk_nativeSDKLogining(JNIEnv *env, jclass c, jstring token, jstring uid) {
    jstring values[] = {token, uid};
    toldStrings(env, "nativeSDKLogining", 2, values);
}

JNIEXPORT void JNICALL Java_org_zenvenix_sdk_nativeSetLogoutStatus(JNIEnv *env, jclass c, jint status) {
    toldInt(env, "nativeSetLogoutStatus", status);
}

JNIEXPORT void JNICALL Java_org_zenvenix_sdk_nativegoBackLogin(JNIEnv *env, jclass c) {
    told(env, "nativegoBackLogin", "");
}
