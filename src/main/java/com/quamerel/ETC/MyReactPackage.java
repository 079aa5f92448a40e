/*
 * Registers ETCModule with React Native so that JS can call openETC. Each createNativeModules call
 * makes one new module on the given context, and the package adds no JS modules or view managers.
 */
package com.quamerel.ETC;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * ETC: hands ETCModule to the React Native host, so that JS can open the ETC screen.
 */
public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A single-element list, so AppTest and StartExample cast element 0 to ETCModule.
        return Collections.<NativeModule>singletonList(new ETCModule(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
