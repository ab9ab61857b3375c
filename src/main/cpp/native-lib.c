/* native-lib: each native method returns the Java system property named after it ("" when unset). */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

#define SETTING(cls, name) \
    JNIEXPORT jstring JNICALL Java_prirara_profileborder_instaprofile_##cls##_##name(JNIEnv *env, jobject self) { \
        return setting(env, #name); \
    }

SETTING(SplashActivity, stringFromUpdateCount)
SETTING(Activity_1MyBackground, stringFromFirstPara)
SETTING(Activity_1MyBackground, stringFromSecondPara)
SETTING(Activity_1MyBackground, stringFromURL)
SETTING(Activity_1MyBackground, stringFromGetBackCategory)
SETTING(Activity_1MyFrames, stringFromGetCategory)
SETTING(Activity_1MyFrames, stringFromGetFrame)
SETTING(Activity_1MyFrames, stringFromGetFrameCategory)
SETTING(Activity_1MyFrames, stringFromGetType)
