/*
 * Stand-in for the ETC SDK's server addresses: the server is this machine.
 */
package com.garvimex.mobile.http;

public class URLUtils {

    public static final String HOST = "http://localhost:8080";
}
