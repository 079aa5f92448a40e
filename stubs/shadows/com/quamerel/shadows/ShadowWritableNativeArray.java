package com.quamerel.shadows;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in for React Native's JNI-backed writable array: what is pushed goes into the list. */
@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowNativeArray {
  @Implementation
  protected static HybridData initHybrid() {
    // Gives a null HybridData, unlike React Native, whose native initHybrid returns the object's
    // C++ peer.
    return null;
  }

  @Implementation
  protected void pushNativeMap(WritableNativeMap v) {
    values.add(v);
  }
}
