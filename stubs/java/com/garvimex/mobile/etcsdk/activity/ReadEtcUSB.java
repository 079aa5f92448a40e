/*
 * Stand-in for the ETC SDK's ReadEtcUSB screen: the SDK can't be had here, so this is a plain Activity.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;

public class ReadEtcUSB extends Activity {
}
