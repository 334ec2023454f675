// Stand-in for the XXPermissions library (com.hjq.permissions): checks permissions and requests the
// missing ones through the activity's own permission request, via a headless fragment.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            // Without a FragmentActivity there is no way to receive the result: report the state.
            RequestFragment.report(context, null, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        try {
            fm.beginTransaction().add(fragment, "xx_permissions").commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            fm.beginTransaction().add(fragment, "xx_permissions").commitAllowingStateLoss();
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!allFilesAccess()) return false;
                    continue;
                }
                if (!isGranted(context, dialogPermissions(permission).toArray(new String[0]))) return false;
            } else if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Context context) {
        open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !allFilesAccess()) {
            open(context, new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION));
        } else {
            startPermissionActivity(context);
        }
    }

    private static void open(Context context, Intent intent) {
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The platform's all-files check (the File form also works where no external dir is mounted). */
    static boolean allFilesAccess() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    /** The permissions asked by the system dialog for one requested permission. */
    static List<String> dialogPermissions(String permission) {
        if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) return Collections.singletonList(permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Collections.emptyList();
        return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Headless fragment: asks the dialog permissions, then the all-files page, then reports. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;
        private boolean settingsOpened;
        private boolean leftForSettings;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created after a process or configuration change: nobody waits for a result.
                finish();
                return;
            }
            Set<String> ask = new LinkedHashSet<>();
            for (String permission : permissions) {
                if (!isGranted(requireContext(), permission)) ask.addAll(dialogPermissions(permission));
            }
            if (ask.isEmpty()) {
                openSettingsOrReport();
            } else {
                requestPermissions(ask.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            openSettingsOrReport();
        }

        private void openSettingsOrReport() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !allFilesAccess()) {
                settingsOpened = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                startActivityForResult(intent, 2);
            } else {
                finishWithReport();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 2 && settingsOpened) finishWithReport();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (settingsOpened) leftForSettings = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (settingsOpened && leftForSettings) finishWithReport();
        }

        private void finishWithReport() {
            OnPermissionCallback cb = callback;
            if (cb == null) return;
            callback = null;
            report(requireContext(), getActivity(), permissions, cb);
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        static void report(Context context, Activity activity, List<String> permissions, OnPermissionCallback cb) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String permission : permissions) {
                if (isGranted(context, permission)) {
                    granted.add(permission);
                    continue;
                }
                denied.add(permission);
                for (String asked : dialogPermissions(permission)) {
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(asked)) doNotAskAgain = true;
                }
            }
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, doNotAskAgain);
        }
    }
}
