/*
 * Stand-in for the app's native library (libprank-native.so, loaded by
 * com.norribex.data.di.PrankSoundModule), which is not in the checkout.
 * The real library's values are not reproduced: each value is read from a setting,
 * first the Java system property, then the environment variable, then a local default
 * that points at the server stand-in (stubs/server/PrankServer.java) on this machine.
 *   base URL      prank.baseUrl / PRANK_BASE_URL  (default http://127.0.0.1:8765/)
 *   ADMIN header  prank.admin   / PRANK_ADMIN     (default stand-in-admin)
 *   secret        prank.secret  / PRANK_SECRET    (default stand-in-secret)
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    const char *value = getenv(variable);
    jstring def = (*env)->NewStringUTF(env, value != NULL && value[0] != '\0' ? value : fallback);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, property);
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name, def);
}

JNIEXPORT jstring JNICALL Java_com_norribex_data_di_PrankSoundModule_getBaseUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "prank.baseUrl", "PRANK_BASE_URL", "http://127.0.0.1:8765/");
}

JNIEXPORT jstring JNICALL Java_com_norribex_data_di_PrankSoundModule_getApiAdminHeader(JNIEnv *env, jobject thiz) {
    return setting(env, "prank.admin", "PRANK_ADMIN", "stand-in-admin");
}

JNIEXPORT jstring JNICALL Java_com_norribex_data_di_PrankSoundModule_getSecretKey(JNIEnv *env, jobject thiz) {
    return setting(env, "prank.secret", "PRANK_SECRET", "stand-in-secret");
}
