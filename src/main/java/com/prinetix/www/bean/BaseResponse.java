package com.prinetix.www.bean;

/**
 * An answer of the server; code "0" means success.
 */
public class BaseResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
