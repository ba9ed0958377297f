/*
 * Decides which WelcomeActivity callback runs for the storage, camera and contacts permissions.
 * checkPermissionWithPermissionCheck calls checkPermission if all of them are already granted.
 * Otherwise it either hands a PermissionRequest to noPermission when a rationale is due, or asks
 * the system directly. onRequestPermissionsResult then maps the system's answer for request code 2
 * to checkPermission, rejectAndNOAsk or reject. The request object holds the activity weakly, so a
 * late proceed or cancel does nothing once the activity has been collected.
 */
package com.welrorio.mall.ui.welcome;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {

  /**
   * Only results carrying this code are handled in onRequestPermissionsResult; any other code
   * falls through to the default case untouched.
   */
  private static final int REQUEST_CHECKPERMISSION = 2;

  private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_CONTACTS"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void checkPermissionWithPermissionCheck(WelcomeActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
        target.noPermission(new WelcomeActivityCheckPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(WelcomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
      // Every entry must be granted; one denial out of the four counts as a refusal.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkPermission();
        } else {
          // After a refusal, the absence of a rationale means the system will not show the dialog
          // again, so the never-ask path runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
              target.rejectAndNOAsk();
          } else {
              target.reject();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * The weak reference keeps a pending request from holding the activity alive.
   */
  private static final class WelcomeActivityCheckPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityCheckPermissionPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }

    @Override
    public void cancel() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling maps to the ordinary denial path.
      target.reject();
    }
  }
}
