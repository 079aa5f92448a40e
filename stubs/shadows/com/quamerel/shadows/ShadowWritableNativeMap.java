package com.quamerel.shadows;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.WritableNativeMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for React Native's JNI-backed writable map: what is put goes into the map. */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowNativeMap {
  @Implementation
  protected static HybridData initHybrid() {
    // Returns null here, unlike React Native, whose native initHybrid creates a C++ backing map.
    return null;
  }

  @Implementation
  protected void putDouble(String k, double v) {
    values.put(k, v);
  }

  @Implementation
  protected void putString(String k, String v) {
    values.put(k, v);
  }
}
