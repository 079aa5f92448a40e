/*
 * Stand-in for the ETC SDK's screen navigation: opens its card reader screen.
 */
package com.garvimex.mobile.etcsdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;

public class ActivityControl {
    private static final ActivityControl INSTANCE = new ActivityControl();

    public static ActivityControl getInstance() {
        return INSTANCE;
    }

    /**
     * @param isRead true only reads the card; false loads (圈存) it. The SDK's two other reader
     *               options have no screen of their own in this stand-in.
     */
    public void gotoReadEtc(Activity activity, boolean isRead, boolean option1, boolean option2) {
        activity.startActivity(new Intent(activity, ReadEtcNFC.class).putExtra("isRead", isRead)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
