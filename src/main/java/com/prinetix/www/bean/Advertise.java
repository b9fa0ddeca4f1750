package com.prinetix.www.bean;

/**
 * An ad booked for a slot (code). Its link type says what a tap does: 1 launches or downloads the
 * app (packageName, appName, url of the APK), 2 opens the web page url, 0 nothing.
 */
public class Advertise {

    private int id;
    private String code;
    private String filePath;
    private String name;
    private String url;
    private String packageName;
    private String appName;
    private int linkType;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isApkDownload() {
        return linkType == 1;
    }

    public boolean isWebpage() {
        return linkType == 2;
    }

    public boolean isNoLink() {
        return linkType == 0;
    }
}
