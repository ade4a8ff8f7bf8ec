/*
 * Native side of io.pelvivik.filescanner.FileScannerJni: walks folders with POSIX calls and
 * hands back java.util.ArrayList objects of io.pelvivik.filescanner.FileInfo.
 */
#include <jni.h>
#include <dirent.h>
#include <limits.h>
#include <stdio.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

#define TYPE_FILE 0
#define TYPE_DIR 1
#define MAX_POSTFIXES 16
#define MAX_POSTFIX_LENGTH 32

typedef struct {
    JNIEnv *env;
    jobject list;
    jclass list_class;
    jmethodID list_add;
    jclass info_class;
    jmethodID info_init;
    jmethodID set_path;
    jmethodID set_size;
    jmethodID set_count;
    jmethodID set_time;
    jmethodID set_type;
    char postfixes[MAX_POSTFIXES][MAX_POSTFIX_LENGTH];
    int postfix_count;
} Scan;

static jlong modified_millis(const struct stat *st) {
    return (jlong) st->st_mtim.tv_sec * 1000 + st->st_mtim.tv_nsec / 1000000;
}

static int scan_begin(JNIEnv *env, Scan *scan) {
    memset(scan, 0, sizeof(*scan));
    scan->env = env;
    scan->list_class = (*env)->FindClass(env, "java/util/ArrayList");
    scan->info_class = (*env)->FindClass(env, "io/pelvivik/filescanner/FileInfo");
    if (scan->list_class == NULL || scan->info_class == NULL) return 0;
    jmethodID list_init = (*env)->GetMethodID(env, scan->list_class, "<init>", "()V");
    scan->list_add = (*env)->GetMethodID(env, scan->list_class, "add", "(Ljava/lang/Object;)Z");
    scan->info_init = (*env)->GetMethodID(env, scan->info_class, "<init>", "()V");
    scan->set_path = (*env)->GetMethodID(env, scan->info_class, "setFilePath", "(Ljava/lang/String;)V");
    scan->set_size = (*env)->GetMethodID(env, scan->info_class, "setFileSize", "(J)V");
    scan->set_count = (*env)->GetMethodID(env, scan->info_class, "setCount", "(I)V");
    scan->set_time = (*env)->GetMethodID(env, scan->info_class, "setLastModifyTime", "(J)V");
    scan->set_type = (*env)->GetMethodID(env, scan->info_class, "setType", "(I)V");
    scan->list = (*env)->NewObject(env, scan->list_class, list_init);
    return scan->list != NULL;
}

static void add_info(Scan *scan, const char *path, jlong size, jint count, jlong time, jint type) {
    JNIEnv *env = scan->env;
    jobject info = (*env)->NewObject(env, scan->info_class, scan->info_init);
    jstring jpath = (*env)->NewStringUTF(env, path);
    (*env)->CallVoidMethod(env, info, scan->set_path, jpath);
    (*env)->CallVoidMethod(env, info, scan->set_size, size);
    (*env)->CallVoidMethod(env, info, scan->set_count, count);
    (*env)->CallVoidMethod(env, info, scan->set_time, time);
    (*env)->CallVoidMethod(env, info, scan->set_type, type);
    (*env)->CallBooleanMethod(env, scan->list, scan->list_add, info);
    (*env)->DeleteLocalRef(env, jpath);
    (*env)->DeleteLocalRef(env, info);
}

/* Splits "a,b" (commas, semicolons or bars) into the scan's postfixes. */
static void parse_postfixes(Scan *scan, const char *postfixes) {
    const char *p = postfixes;
    while (*p && scan->postfix_count < MAX_POSTFIXES) {
        size_t len = strcspn(p, ",;|");
        if (len > 0 && len < MAX_POSTFIX_LENGTH) {
            memcpy(scan->postfixes[scan->postfix_count], p, len);
            scan->postfixes[scan->postfix_count][len] = '\0';
            scan->postfix_count++;
        }
        p += len;
        if (*p) p++;
    }
}

static int has_postfix(const Scan *scan, const char *name) {
    size_t name_len = strlen(name);
    for (int i = 0; i < scan->postfix_count; i++) {
        size_t len = strlen(scan->postfixes[i]);
        if (name_len >= len && strcasecmp(name + name_len - len, scan->postfixes[i]) == 0) return 1;
    }
    return 0;
}

/*
 * Walks dir. With files set, adds each regular file that has one of the postfixes; otherwise adds
 * dir itself with the count of files directly in it. Folders below are walked depth levels deep,
 * or all of them when depth is negative. Symbolic links are not followed.
 */
static void walk(Scan *scan, const char *dir, int files, int depth) {
    DIR *d = opendir(dir);
    if (d == NULL) return;
    struct dirent *entry;
    struct stat st;
    char path[PATH_MAX];
    int count = 0;
    while ((entry = readdir(d)) != NULL) {
        if (strcmp(entry->d_name, ".") == 0 || strcmp(entry->d_name, "..") == 0) continue;
        if (snprintf(path, sizeof(path), "%s/%s", dir, entry->d_name) >= (int) sizeof(path)) continue;
        if (lstat(path, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) {
            if (depth != 0) walk(scan, path, files, depth - 1);
        } else if (S_ISREG(st.st_mode)) {
            count++;
            if (files && has_postfix(scan, entry->d_name)) {
                add_info(scan, path, (jlong) st.st_size, 0, modified_millis(&st), TYPE_FILE);
            }
        }
    }
    closedir(d);
    if (!files && stat(dir, &st) == 0) {
        add_info(scan, dir, 0, count, modified_millis(&st), TYPE_DIR);
    }
}

static jobject scan_dirs(JNIEnv *env, jstring jpath, int depth) {
    Scan scan;
    if (!scan_begin(env, &scan)) return NULL;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    walk(&scan, path, 0, depth);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return scan.list;
}

/* Every folder under path, path included, each with the number of files in it. */
JNIEXPORT jobject JNICALL
Java_io_pelvivik_filescanner_FileScannerJni_scanDirs(JNIEnv *env, jclass cls, jstring jpath) {
    return scan_dirs(env, jpath, -1);
}

/* The files under path whose names end with one of postfixes, with size and modified time. */
JNIEXPORT jobject JNICALL
Java_io_pelvivik_filescanner_FileScannerJni_scanFiles(JNIEnv *env, jclass cls, jstring jpath, jstring jpostfixes) {
    Scan scan;
    if (!scan_begin(env, &scan)) return NULL;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    const char *postfixes = (*env)->GetStringUTFChars(env, jpostfixes, NULL);
    parse_postfixes(&scan, postfixes);
    walk(&scan, path, 1, -1);
    (*env)->ReleaseStringUTFChars(env, jpostfixes, postfixes);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return scan.list;
}

/* Milliseconds since the epoch, or 0 when the file does not exist, as java.io.File does. */
JNIEXPORT jlong JNICALL
Java_io_pelvivik_filescanner_FileScannerJni_getFileLastModifiedTime(JNIEnv *env, jclass cls, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    struct stat st;
    jlong time = stat(path, &st) == 0 ? modified_millis(&st) : 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return time;
}

/*
 * A changed folder again: path itself and the folders directly in it, each with its file count,
 * for updating a cache of scanDirs without a full walk.
 */
JNIEXPORT jobject JNICALL
Java_io_pelvivik_filescanner_FileScannerJni_scanUpdateDirs(JNIEnv *env, jclass cls, jstring jpath) {
    return scan_dirs(env, jpath, 1);
}
