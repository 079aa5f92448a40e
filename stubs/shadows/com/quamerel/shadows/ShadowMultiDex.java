package com.quamerel.shadows;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: multidex 1.0.3 fails on the JVM's null APK path; on a JVM there is nothing to install. */
@Implements(className = "android.support.multidex.MultiDex")
public class ShadowMultiDex {
  /**
   * An empty body, unlike MultiDex, which loads secondary dex files on older Android.
   */
  @Implementation
  protected static void install(Context context) {}
}
