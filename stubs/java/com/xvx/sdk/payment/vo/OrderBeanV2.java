package com.xvx.sdk.payment.vo;

/**
 * Stand-in for the maker's payment SDK order state (billing stand-in): always unpaid. Nothing
 * here grants VIP; only test code may flip {@code vip} by reflection.
 */
public class OrderBeanV2 {

    private static boolean vip;

    /** Order data last handed in by a pay result. */
    private static String orderData;

    public static boolean hasViP() {
        return vip;
    }

    public static boolean hasPayNoViP() {
        return !vip;
    }

    /** Keeps the given order data; it never grants VIP. */
    public static void addOrderBeans(String data) {
        orderData = data;
    }
}
