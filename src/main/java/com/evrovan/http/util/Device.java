/*
 * Static getters for device model, manufacturer and brand, each of which returns an empty string
 * to its caller.
 */
package com.evrovan.http.util;

public class Device {


    private static String mModel;
    private static String mManufacturer;
    private static String mBrand;

    public static String getModel() {
        return "";
    }

    public static String getManufacturer() {
        return "";
    }

    public static String getBrand() {
        return "";
    }

}
