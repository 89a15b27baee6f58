/*
 * Sequences the runtime permission requests for MustCheckPermissionActivity using
 * PermissionsDispatcher's PermissionUtils and PermissionRequest. Each request method either calls
 * the success callback, offers a rationale request, or calls ActivityCompat.requestPermissions
 * with a fixed request code. handlePermissionResult then maps the answer for that code onto the
 * activity's matching callback. Code 0 pairs with the storage set and code 1 with the phone-state
 * set, and the two PermissionRequest classes carry the same pairing into the rationale path.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {

    /**
     * These codes must match between requestPermissions and handlePermissionResult, since the
     * activity forwards the code unchanged.
     */
    private static final int REQUEST_CODE_STORAGE = 0;

    private static final int REQUEST_CODE_PHONE_STATE = 1;

    private static final String[] STORAGE_PERMISSIONS = new String[]{};

    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    private PermissionHelper() {
    }

    /**
     * Has three outcomes. If the permissions are already held, the success callback runs without a
     * dialog. In the rationale case, the activity gets a request it can proceed or cancel.
     * Otherwise the system dialog is shown and the answer returns through handlePermissionResult.
     */
    static void requestStoragePermission(MustCheckPermissionActivity target) {
        String[] PERMISSIONS = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Same three-way flow for the phone-state set, routed to the StorageNotPhoneState callbacks
     * with request code 1.
     */
    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        String[] PERMISSIONS = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }
    }

    static void handlePermissionResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case REQUEST_CODE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
            // Unknown request codes are ignored and no callback runs, so the activity stays open.
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending rationale request does not keep a finished
     * activity reachable; once the activity is collected, proceed and cancel do nothing.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<MustCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Re-issues the system request with the storage code, so the answer returns through
            // handlePermissionResult like a first request.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Cancel is treated as a denial, which also saves the denial time.
            target.onStorageDenied();
        }
    }
    /**
     * Phone-state counterpart of StoragePermissionRequest, using request code 1.
     */
    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<MustCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Cancel maps to the phone-state denial callback, which also saves the denial time.
            target.onStorageNotPhoneStateDenied();
        }
    }

}
