/*
 * An ad answer; success means the server's code is exactly "0".
 */
package com.prinetix.www.bean;

public class AdvertiseReponse extends BaseResponse {

    private Advertise data;

    public boolean isSuccess() {
        return "0".equals(getCode());
    }

    public Advertise getData() {
        return data;
    }
}
