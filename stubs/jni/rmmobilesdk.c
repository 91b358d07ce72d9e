/*
 * Stand-in for the recorder SDK's native library librmmobilesdk (a device's SDK, not rebuilt).
 * Each exported native method hands the call to the Java stand-in recorder in stubs/java.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
