/*
 * Wraps the support library's permission check and request around the activity given at
 * construction, one permission per request.
 */
package com.dalvanix.sleep.relax.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests runtime permissions for an activity, which gets the answer in
 * onRequestPermissionsResult with REQUEST_CODE.
 */
public class PermissionHandler {

    public static final int REQUEST_CODE = 1;

    private Activity activity;

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean isPermissionAvailable(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission) {
        // The answer comes later, in the activity; HomeActivity treats REQUEST_CODE with a granted
        // first result as storage access and reopens the gallery tab.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
