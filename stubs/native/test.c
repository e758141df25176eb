/*
 * Stand-in for APIData's native library "test", which the first commit lacks. It holds no keys
 * and decodes nothing: each getter returns the deployment's value from an environment variable
 * (STATUS_MAKER_KEY_ID, STATUS_MAKER_ACCESS_KEY; Base64, as APIData's callers decode it), or an
 * empty string when the variable is unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring from_env(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_draviza_utils_APIData_getKeyId(JNIEnv *env, jobject self) {
    return from_env(env, "STATUS_MAKER_KEY_ID");
}

JNIEXPORT jstring JNICALL Java_com_draviza_utils_APIData_getAccessKey(JNIEnv *env, jobject self) {
    return from_env(env, "STATUS_MAKER_ACCESS_KEY");
}
