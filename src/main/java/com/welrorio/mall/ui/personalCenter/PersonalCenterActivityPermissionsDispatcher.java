/*
 * Decides how the personal center's avatar permissions (read storage, write storage, camera) are
 * obtained. checkCameraPermissionWithPermissionCheck either calls the activity's granted method at
 * once, hands a PermissionRequest to its rationale method, or asks the system directly. The
 * activity must forward onRequestPermissionsResult here so the system's answer reaches
 * checkCameraPermission, reject or rejectAndNOAsk. The request code and the permission array are
 * shared by the direct path and the rationale path.
 */
package com.welrorio.mall.ui.personalCenter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalCenterActivityPermissionsDispatcher {
    /**
     * Request code for both system requests; onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_CHECKCAMERAPERMISSION = 1;
    private static final String[] PERMISSION_CHECKCAMERAPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private PersonalCenterActivityPermissionsDispatcher() {
    }

    static void checkCameraPermissionWithPermissionCheck(PersonalCenterActivity target) {
        // the Context overload checks granted permissions, the Activity overload checks whether to show a rationale
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_CHECKCAMERAPERMISSION)) {
            target.checkCameraPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCAMERAPERMISSION)) {
            target.noPermission(new PersonalCenterActivityCheckCameraPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION, REQUEST_CHECKCAMERAPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PersonalCenterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKCAMERAPERMISSION:
                // Granted results go straight on to the image picker.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCameraPermission();
                } else {
                    // If a rationale can still be shown, the user declined without choosing "never
                    // ask again", so only reject runs. Otherwise rejectAndNOAsk offers the system
                    // settings.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCAMERAPERMISSION)) {
                        target.reject();
                    } else {
                        target.rejectAndNOAsk();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passed to the activity's rationale dialog. It holds the activity weakly so a dialog that
     * outlives the activity does not keep it alive, and both methods do nothing once the activity
     * has been collected.
     */
    private static final class PersonalCenterActivityCheckCameraPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PersonalCenterActivity> weakTarget;

        private PersonalCenterActivityCheckCameraPermissionPermissionRequest(PersonalCenterActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonalCenterActivity target = weakTarget.get();
            if (target == null) return;
            // Re-issues the request with the same code, so the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION, REQUEST_CHECKCAMERAPERMISSION);
        }

        @Override
        public void cancel() {
            PersonalCenterActivity target = weakTarget.get();
            if (target == null) return;
            target.reject();
        }
    }
}
