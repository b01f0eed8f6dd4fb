/* Stand-in for the app's native library "binomo" (AudioApplication.Delete()).
 * Delete() returns the ad-config server's base URL from the AD_CONFIG_BASE_URL setting,
 * which points at this machine (the stand-in server in stubs/). */
#include <jni.h>
#include <stdlib.h>
JNIEXPORT jstring JNICALL Java_oblatec_audioeditor_dormetix_AudioApplication_Delete(JNIEnv *env, jobject self) {
    const char *v = getenv("AD_CONFIG_BASE_URL");
    return (*env)->NewStringUTF(env, v ? v : "http://127.0.0.1:8765/");
}
