package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's clicked notification (its SDK is not served): the custom content
 * the notification carried.
 */
public class XGPushClickedResult {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [customContent=" + customContent + "]";
    }
}
