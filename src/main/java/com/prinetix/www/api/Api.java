package com.prinetix.www.api;

/**
 * Addresses of the server's API.
 */
public class Api {

    private static final String HOST = "http://api.bq.example";

    public static String getRequsetUrl(String path) {
        return HOST + path;
    }

    /**
     * The ad booked for an ad slot, by the slot's code.
     */
    public static String getAdvertiseUrl(String code) {
        return getRequsetUrl("/api/bq/advertise/get.html?code=" + code);
    }
}
