package com.example.captain_miao.grantap.listeners;

/**
 * Stand-in for grantap (not served): told once whether the permissions asked for were granted.
 */
public interface PermissionListener {
    void permissionGranted();

    void permissionDenied();
}
