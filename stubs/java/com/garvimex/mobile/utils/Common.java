/*
 * Stand-in for the ETC SDK's common helpers.
 */
package com.garvimex.mobile.utils;

import android.content.Context;
import android.widget.Toast;

public class Common {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
