/*
 * Stand-in for the ETC SDK's authentication parameters.
 */
package com.garvimex.mobile.etcsdk.entity;

public class AuthParam {
    private final String appId;
    private final String userTel;

    public AuthParam(String appId, String userTel) {
        this.appId = appId;
        this.userTel = userTel;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserTel() {
        return userTel;
    }
}
