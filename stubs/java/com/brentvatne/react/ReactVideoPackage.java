/*
 * Stand-in for react-native-video (needs android-scalablevideoview or ExoPlayer r2, which no registry here serves):
 * a React Native package under its class name that gives no modules and no views.
 */
package com.brentvatne.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReactVideoPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The real react-native-video package returns its video view manager here; this stub
        // registers none.
        return Collections.emptyList();
    }
}
