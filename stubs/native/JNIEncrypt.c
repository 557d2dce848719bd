/*
 * Stand-in for the app's native library JNIEncrypt, which is not in the tree. It decodes nothing:
 * OnlineDAO.EngineAK() answers the engine key from the setting that the stand-in server reads too,
 * the system property "mpapp.engine.key". PostActivity.GetPositionById() answers 0, the position of
 * the post's title in the one-entry list its callers read it from.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "mpapp.engine.key"), (*env)->NewStringUTF(env, "stand-in-key"));
}

JNIEXPORT jint JNICALL
Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(JNIEnv *env, jobject self, jobject retrofit) {
    return 0;
}
