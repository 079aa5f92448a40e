/*
 * Stand-in for the app-protection shell's SdkManager: the shell is a packer's native loader that
 * can't be had here; its start-up hook has nothing to do on this host.
 */
package com.shell;

import android.content.Context;

public class SdkManager {

    public static void initSdkManager(Context context) {
    }
}
