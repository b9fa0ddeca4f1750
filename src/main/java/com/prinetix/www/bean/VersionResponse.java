package com.prinetix.www.bean;

/**
 * The newest Android version: its code, the code below which the update is a must (forceVersion), its name
 * and the APK's address.
 */
public class VersionResponse extends BaseResponse {

    private boolean result;
    private VersionData data;

    public boolean getResult() {
        return result;
    }

    public VersionData getData() {
        return data;
    }

    public static class VersionData {
        private int version;
        private int forceVersion;
        private String url;
        private String versionName;

        public int getVersion() {
            return version;
        }

        public int getForceVersion() {
            return forceVersion;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
