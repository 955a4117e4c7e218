/*
 * Stand-in for the maker's payment SDK order state (billing stand-in): always unpaid. Nothing
 * here grants VIP; only test code may flip vip by reflection.
 */
package com.xvx.sdk.payment.vo;

public class OrderBeanV2 {

    private static boolean vip;

    public static boolean hasViP() {
        return vip;
    }

    public static boolean hasPayNoViP() {
        return !vip;
    }

    /** Takes the order data of a verified pay result; it never grants VIP. */
    public static void addOrderBeans(String data) {
    }
}
