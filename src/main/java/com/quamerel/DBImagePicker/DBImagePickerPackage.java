/*
 * Registers the image-picker native module with React Native. Each createNativeModules call builds
 * a new DBImagePickerManager bound to the given context. The package adds no JS modules and no
 * view managers.
 */
package com.quamerel.DBImagePicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * 图片选择器: hands DBImagePickerManager to the React Native host.
 */
public class DBImagePickerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The list always holds exactly one module, and DBImagePickerTest takes element 0 and
        // casts it to DBImagePickerManager.
        return Collections.<NativeModule>singletonList(new DBImagePickerManager(reactContext));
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
