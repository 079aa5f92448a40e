/*
 * Stand-in for the ETC SDK's entry point. Its licence check and card query go to the SDK's server,
 * which can't be had here: the licence check always refuses, and the card query fails.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Context;

import com.garvimex.mobile.etcsdk.entity.AuthParam;
import com.garvimex.mobile.etcsdk.interfaces.MYRequestCallBack;
import com.garvimex.mobile.http.URLUtils;

public class GSETC {
    private static GSETC instance;
    private AuthParam authParam;

    public static synchronized GSETC getInstance(Context context) {
        if (instance == null) {
            instance = new GSETC();
        }
        return instance;
    }

    public void iniGSETC(Activity activity, AuthParam authParam) {
        this.authParam = authParam;
    }

    public AuthParam getAuthParam() {
        return authParam;
    }

    public void checkApp(Activity activity, String packageName, MYRequestCallBack callBack) {
        callBack.onFailed("授权校验失败：未获授权（" + URLUtils.HOST + "）");
    }

    public void getEtcInfo(Activity activity, String cardNo, MYRequestCallBack callBack) {
        callBack.onFailed("读卡失败：无法查询卡号 " + cardNo + "（" + URLUtils.HOST + "）");
    }
}
