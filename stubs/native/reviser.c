/*
 * Stand-in for the native library "reviser" behind ru.evvadex.reviser.ReviserLib, for tests and
 * runs. ReviserLib is a Kotlin object, so its `external fun revise(activity: Activity, id: String):
 * String` is an instance method: the second argument is the object itself. This stand-in returns
 * the id it is given unchanged; it decodes and transforms nothing.
 *
 * Built by the Maven build (pom.xml, execution native-reviser) into target/native, which the
 * tests put on java.library.path. By hand, from the repository root:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o target/native/libreviser.so stubs/native/reviser.c
 * and put target/native on java.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ru_evvadex_reviser_ReviserLib_revise(JNIEnv *env, jobject self, jobject activity, jstring id) {
  (void) env;
  (void) self;
  (void) activity;
  return id;
}
