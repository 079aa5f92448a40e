/*
 * Hosts the React UI: ReactActivity mounts a root view running the JS component registered as
 * "quamerel".
 */
package com.quamerel;

import com.facebook.react.ReactActivity;

/**
 * The launcher screen: a React root view on MainApplication's React Native host.
 */
public class MainActivity extends ReactActivity {

    /**
     * The name the JS side registers its root component under (AppRegistry).
     */
    @Override
    protected String getMainComponentName() {
        return "quamerel";
    }
}
