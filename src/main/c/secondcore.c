/*
 * libsecondcore: the JNI side of com.jalnonor.secondcore.Native. It drives the second_core
 * kernel driver through its sysfs attributes hotplug_on and second_core_on, each holding 1 or 0.
 */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

#define DRIVER_DIR "/sys/devices/virtual/misc/second_core"

/* An attribute is on when it holds a non-zero number; a missing one is off. */
static jboolean read_attr(const char *name)
{
    char path[128];
    int value = 0;
    FILE *f;

    snprintf(path, sizeof(path), DRIVER_DIR "/%s", name);
    f = fopen(path, "r");
    if (f != NULL) {
        if (fscanf(f, "%d", &value) != 1)
            value = 0;
        fclose(f);
    }
    return value != 0 ? JNI_TRUE : JNI_FALSE;
}

static void write_attr(const char *name, jboolean on)
{
    char path[128];
    FILE *f;

    snprintf(path, sizeof(path), DRIVER_DIR "/%s", name);
    f = fopen(path, "w");
    if (f != NULL) {
        fputs(on ? "1\n" : "0\n", f);
        fclose(f);
    }
}

JNIEXPORT jboolean JNICALL Java_com_jalnonor_secondcore_Native_isHotplugOn(JNIEnv *env, jclass cls)
{
    return read_attr("hotplug_on");
}

JNIEXPORT void JNICALL Java_com_jalnonor_secondcore_Native_setHotplugOn(JNIEnv *env, jclass cls,
        jboolean hotplug)
{
    write_attr("hotplug_on", hotplug);
}

JNIEXPORT jboolean JNICALL Java_com_jalnonor_secondcore_Native_isSecondCoreOn(JNIEnv *env,
        jclass cls)
{
    return read_attr("second_core_on");
}

JNIEXPORT void JNICALL Java_com_jalnonor_secondcore_Native_setSecondCoreOn(JNIEnv *env,
        jclass cls, jboolean secondCore)
{
    write_attr("second_core_on", secondCore);
}

/* Finds the driver: its directory's path, or "" when the kernel has none. */
JNIEXPORT jstring JNICALL Java_com_jalnonor_secondcore_Native_loadSettings(JNIEnv *env,
        jclass cls, jobject context)
{
    return (*env)->NewStringUTF(env, access(DRIVER_DIR, F_OK) == 0 ? DRIVER_DIR : "");
}
