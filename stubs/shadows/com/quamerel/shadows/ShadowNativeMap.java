package com.quamerel.shadows;

import com.facebook.react.bridge.NativeMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implements;

/** Host stand-in for React Native's JNI-backed map: the values live in this map. */
@Implements(NativeMap.class)
public class ShadowNativeMap {
  public final Map<String, Object> values = new LinkedHashMap<>();
}
