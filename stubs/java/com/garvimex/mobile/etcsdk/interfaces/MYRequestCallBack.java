/*
 * Stand-in for the ETC SDK's request callback.
 */
package com.garvimex.mobile.etcsdk.interfaces;

public interface MYRequestCallBack {

    void onSuccess(String resp);

    void onFailed(String resp);
}
