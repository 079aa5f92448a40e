package com.quamerel.shadows;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: Baidu's SDKInitializer.initialize goes straight into Baidu's JNI engine; skipped on the JVM. */
@Implements(className = "com.baidu.mapapi.SDKInitializer")
public class ShadowBaiduSDKInitializer {
  @Implementation
  protected static void initialize(Context context) {}
}
