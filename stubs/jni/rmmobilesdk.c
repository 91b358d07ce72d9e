/*
 * Stand-in for the recorder SDK's native library librmmobilesdk (a device's SDK, not rebuilt).
 * Each native method of RMNetSDK, NativeSurfaceView and NativeOpenGLView hands its call to a
 * static method of the Java stand-in recorder (stubs/java/com/symetia/stub/StandInNative) and
 * returns its result. FindClass runs in the caller's class loader (Robolectric's sandbox).
 */
#include <jni.h>
#include <stdint.h>

#define STAND_IN "com/symetia/stub/StandInNative"
#define WRAP_LONG "Lcom/symetia/netdevice/WrapLong;"

static jmethodID stand_in(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, STAND_IN);
    if (*cls == NULL) {
        return NULL;
    }
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jclass cls;
    (void) reserved;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    /* Without the Java stand-in the library still loads; its calls then fail. */
    jmethodID start = stand_in(env, &cls, "start", "()V");
    if (start != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, start);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    return JNI_VERSION_1_6;
}

/* ---- com.symetia.rmmiddleware.RMNetSDK */

JNIEXPORT jlong JNICALL Java_com_symetia_rmmiddleware_RMNetSDK_NAPIJsonCommand(
        JNIEnv *env, jclass caller, jstring request, jobject type, jbyteArray buf, jobject len, jobject ret) {
    jclass cls;
    (void) caller;
    jmethodID m = stand_in(env, &cls, "napiJsonCommand",
                           "(Ljava/lang/String;" WRAP_LONG "[B" WRAP_LONG WRAP_LONG ")J");
    return m == NULL ? -1 : (*env)->CallStaticLongMethod(env, cls, m, request, type, buf, len, ret);
}

JNIEXPORT jstring JNICALL Java_com_symetia_rmmiddleware_RMNetSDK_LocalSearch(
        JNIEnv *env, jclass caller, jstring request) {
    jclass cls;
    (void) caller;
    jmethodID m = stand_in(env, &cls, "localSearch", "(Ljava/lang/String;)Ljava/lang/String;");
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, cls, m, request);
}

/* address.value is the address of count bytes in the caller's memory (a direct buffer). */
JNIEXPORT jint JNICALL Java_com_symetia_rmmiddleware_RMNetSDK_WriteMp4Data(
        JNIEnv *env, jclass caller, jstring converter, jobject address, jint count) {
    jclass cls;
    (void) caller;
    if (address == NULL || count < 0) {
        return -1;
    }
    jclass wrap = (*env)->GetObjectClass(env, address);
    jlong where = (*env)->GetLongField(env, address, (*env)->GetFieldID(env, wrap, "value", "J"));
    if (where == 0) {
        return -1;
    }
    jbyteArray data = (*env)->NewByteArray(env, count);
    if (data == NULL) {
        return -1;
    }
    (*env)->SetByteArrayRegion(env, data, 0, count, (const jbyte *) (intptr_t) where);
    jmethodID m = stand_in(env, &cls, "writeMp4Data", "(Ljava/lang/String;[B)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, converter, data);
}

/* ---- com.symetia.decode.NativeSurfaceView */

JNIEXPORT jlong JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeInitSurfaceView(
        JNIEnv *env, jobject view, jobject surface) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "surfaceInit", "(Ljava/lang/Object;)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, cls, m, surface);
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeReleaseNativePoint(
        JNIEnv *env, jobject view, jlong pointer) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "surfaceRelease", "(J)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, pointer);
    }
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeSetInitImg(
        JNIEnv *env, jobject view, jlong pointer, jbyteArray buf, jint len, jint width, jint height) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "surfaceInitImage", "(J[BIII)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, pointer, buf, len, width, height);
    }
}

/* ---- com.symetia.decode.NativeOpenGLView */

JNIEXPORT jlong JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeInitOpenGLView(
        JNIEnv *env, jobject view, jobject surface) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "glInit", "(Ljava/lang/Object;)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, cls, m, surface);
}

/* Both kinds of view release their handle the same way. */
JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeReleaseOpenGLSurface(
        JNIEnv *env, jobject view, jlong pointer) {
    Java_com_symetia_decode_NativeSurfaceView_nativeReleaseNativePoint(env, view, pointer);
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetWindowsSize(
        JNIEnv *env, jobject view, jint width, jint height, jlong pointer) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "glWindowSize", "(IIJ)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, width, height, pointer);
    }
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetGridRect(
        JNIEnv *env, jobject view, jint nx, jint ny, jlong pointer) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "glGrid", "(IIJ)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, nx, ny, pointer);
    }
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetProgram(
        JNIEnv *env, jobject view, jint program, jlong pointer) {
    jclass cls;
    (void) view;
    jmethodID m = stand_in(env, &cls, "glProgram", "(IJ)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, program, pointer);
    }
}
