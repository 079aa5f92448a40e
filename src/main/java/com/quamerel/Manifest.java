/*
 * Declares the app's custom push-message permission name as a string constant.
 */
package com.quamerel;

public final class Manifest {
  public static final class permission {
    /** 极光推送权限 **/
    public static final String JPUSH_MESSAGE = "com.quamerel.permission.JPUSH_MESSAGE";
  }
}
