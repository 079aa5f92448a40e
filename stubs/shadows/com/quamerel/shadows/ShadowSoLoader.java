package com.quamerel.shadows;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: SoLoader.init throws on Robolectric's null nativeLibraryDir; SoLoader's own test mode instead. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {
    // Ignores both arguments, which SoLoader's own init uses to find native libraries.
    SoLoader.setInTestMode();
  }
}
