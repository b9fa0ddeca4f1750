package com.zaldarel.face.module.report;

import com.zaldarel.face.stat.StatHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The reasons an emoji can be reported for, and sending a report to the face API.
 */
public class ReportManager {
    private static ReportManager instance;

    private final List<String> reportItems = Arrays.asList("色情低俗", "政治敏感", "血腥暴力", "侵犯版权", "其他");

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public List<String> getReportItems() {
        return reportItems;
    }

    public void report(String faceId, String reason) {
        StatHelper.send("emoji/report?id=" + StatHelper.encode(faceId) + "&reason=" + StatHelper.encode(reason));
    }
}
