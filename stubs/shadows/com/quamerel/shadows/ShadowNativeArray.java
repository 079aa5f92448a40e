package com.quamerel.shadows;

import com.facebook.react.bridge.NativeArray;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implements;

/** Host stand-in for React Native's JNI-backed array: the values live in this list. */
@Implements(NativeArray.class)
public class ShadowNativeArray {
  public final List<Object> values = new ArrayList<>();
}
