/*
 * Stand-in for the app's native library "native-lib" (the real one cannot be had here).
 * Each function answers an opaque name of its own that says it comes from this stand-in;
 * it decodes nothing and holds none of the real library's strings.
 */
#include <jni.h>

/* LaunchActivity: private external fun stringFromJNI(): String */
JNIEXPORT jstring JNICALL
Java_com_dalrotia_mdesmdp_activities_LaunchActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "stub_native_lib_stringFromJNI");
}

/* com.dalrotia.mdp.androidCommon.security: top-level external funs in NativeStrings.kt */
#define SECURITY_STRING(name)                                                               \
    JNIEXPORT jstring JNICALL                                                               \
    Java_com_dalrotia_mdp_androidCommon_security_NativeStringsKt_##name(JNIEnv *env, jclass cls) { \
        (void) cls;                                                                         \
        return (*env)->NewStringUTF(env, "stub_native_lib_" #name);                        \
    }

SECURITY_STRING(stringsUserPwdFromJNI)
SECURITY_STRING(stringsFromUserNameJNI)
SECURITY_STRING(stringsAESFromJNI)
SECURITY_STRING(stringsIVFromJNI)
