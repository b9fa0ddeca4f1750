package com.example.captain_miao.grantap;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.example.captain_miao.grantap.listeners.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for grantap's CheckPermission (the library is not served): a small working replacement.
 * check() tells the listener "granted" at once when every permission is held; otherwise it asks the
 * system for the missing ones (from a FragmentActivity, through a fragment without a view that
 * receives the answer). When one is refused it shows the denied message with a close button and,
 * if set, a button to the app's settings, and tells the listener "denied" when that closes.
 * WRITE_SETTINGS is no runtime permission: it is held when the system lets the app write settings,
 * and only the settings screen grants it.
 */
public class CheckPermission {
    private final Context context;
    private String[] permissions = new String[0];
    private String deniedMsg;
    private boolean gotoSettingButton;
    private int deniedCloseButtonText = android.R.string.cancel;
    private PermissionListener listener;

    private CheckPermission(Context context) {
        this.context = context;
    }

    public static CheckPermission from(Context context) {
        return new CheckPermission(context);
    }

    public CheckPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The confirm button of the rationale dialog, which shows only with a rationale message; none
     * is set here, so the text is not used.
     */
    public CheckPermission setRationaleConfirmText(String text) {
        return this;
    }

    public CheckPermission setDeniedMsg(String deniedMsg) {
        this.deniedMsg = deniedMsg;
        return this;
    }

    public CheckPermission setGotoSettingButton(boolean gotoSettingButton) {
        this.gotoSettingButton = gotoSettingButton;
        return this;
    }

    public CheckPermission setDeniedCloseButtonText(@StringRes int text) {
        this.deniedCloseButtonText = text;
        return this;
    }

    public CheckPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!held(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.permissionGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.check = this;
            fragment.missing = missing.toArray(new String[missing.size()]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            showDenied();
        }
    }

    private boolean held(String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(deniedMsg)
                .setNegativeButton(deniedCloseButtonText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.permissionDenied();
                    }
                });
        if (gotoSettingButton) {
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null)));
                }
            });
        }
        builder.show();
    }

    /**
     * Asks for the missing permissions once and takes itself away with the answer.
     */
    public static class RequestFragment extends Fragment {
        CheckPermission check;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (check == null) {
                // recreated by the system after the asker is gone: nobody waits for the answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (String permission : missing) {
                if (!check.held(permission)) {
                    check.showDenied();
                    return;
                }
            }
            check.listener.permissionGranted();
        }
    }
}
