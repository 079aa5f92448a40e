package com.quamerel.shadows;

import com.facebook.react.bridge.ReactBridge;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: the bridge classes load libreactnativejni.so here; nothing to load on the JVM. */
@Implements(ReactBridge.class)
public class ShadowReactBridge {
  @Implementation
  protected static void staticInit() {}
}
