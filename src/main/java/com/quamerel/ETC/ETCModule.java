/*
 * Lets JavaScript open the ETC screen. openETC builds an explicit intent carrying the phone number
 * under the extra "params" and starts it from the application context rather than from an
 * activity.
 */
package com.quamerel.ETC;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Native module exposed to JS as "ETCModule": opens the ETC screen for the signed-in user.
 */
public class ETCModule extends ReactContextBaseJavaModule {

    public ETCModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ETCModule";
    }

    /**
     * @param userTel 用户手机号, handed to the ETC screen as its "params" extra
     */
    @ReactMethod
    public void openETC(String userTel) {
        // MainActivity resolves to this package's own ETC screen, not com.quamerel.MainActivity.
        // NEW_TASK is needed because Android requires it when an activity is started from a
        // non-activity context.
        Intent intent = new Intent(getReactApplicationContext(), MainActivity.class)
                .putExtra("params", userTel)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }
}
