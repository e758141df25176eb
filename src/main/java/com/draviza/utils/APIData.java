/*
 * Loads the native library named test when the class is first initialized, and exposes two native
 * methods that return strings.
 */
package com.draviza.utils;

public class APIData {

    static {
        System.loadLibrary("test");
    }

    public native String getKeyId();

    public native String getAccessKey();

}
