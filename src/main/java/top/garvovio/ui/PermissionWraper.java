package top.garvovio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions for one fragment or activity, on EasyPermissions. The host must implement
 * EasyPermissions.PermissionCallbacks and pass its results, callbacks and activity results here.
 * The listener of a request runs once all of its permissions are granted, also when they are
 * granted later on the app's settings screen.
 */
public class PermissionWraper {
    private final Fragment mFragment;
    private final Activity mActivity;
    private final SparseArray<String[]> mPermissions = new SparseArray<>();
    private final SparseArray<PermissionGrantedListener> mListeners = new SparseArray<>();
    /**
     * The request whose permissions were permanently denied and sent to the settings screen, -1
     * when none.
     */
    private int mSettingsRequestCode = -1;

    private PermissionWraper(Fragment fragment, Activity activity) {
        mFragment = fragment;
        mActivity = activity;
    }

    public static PermissionWraper of(Fragment fragment) {
        return new PermissionWraper(fragment, null);
    }

    public static PermissionWraper of(Activity activity) {
        return new PermissionWraper(null, activity);
    }

    private Context getContext() {
        return mFragment != null ? mFragment.requireContext() : mActivity;
    }

    /**
     * Already granted permissions call the listener at once. Otherwise the system asks, after
     * showing rationale if the user declined before.
     */
    public void requestPermission(int requestCode, String[] permissions, String rationale,
                                  PermissionGrantedListener listener) {
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            if (listener != null) {
                listener.onPermissionGranted(requestCode);
            }
            return;
        }
        mPermissions.put(requestCode, permissions);
        mListeners.put(requestCode, listener);
        if (mFragment != null) {
            EasyPermissions.requestPermissions(mFragment, rationale, requestCode, permissions);
        } else {
            EasyPermissions.requestPermissions(mActivity, rationale, requestCode, permissions);
        }
    }

    /**
     * Hands the system's answer to EasyPermissions, which calls the host's onPermissionsGranted
     * and onPermissionsDenied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object host = mFragment != null ? mFragment : mActivity;
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, host);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String[] requested = mPermissions.get(requestCode);
        // A request with some permissions still denied waits for onPermissionsDenied.
        if (requested != null && EasyPermissions.hasPermissions(getContext(), requested)) {
            deliver(requestCode);
        }
    }

    /**
     * A permanent denial opens the dialog that leads to the app's settings; any other denial
     * drops the request.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (mPermissions.get(requestCode) == null) {
            return;
        }
        boolean permanently = mFragment != null
                ? EasyPermissions.somePermissionPermanentlyDenied(mFragment, perms)
                : EasyPermissions.somePermissionPermanentlyDenied(mActivity, perms);
        if (permanently) {
            mSettingsRequestCode = requestCode;
            AppSettingsDialog.Builder builder = mFragment != null
                    ? new AppSettingsDialog.Builder(mFragment)
                    : new AppSettingsDialog.Builder(mActivity);
            builder.setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        } else {
            forget(requestCode);
        }
    }

    /**
     * Back from the settings screen, the pending request is checked again.
     */
    public void handleFromSettings(int requestCode, int resultCode, Intent data) {
        if (requestCode != AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE || mSettingsRequestCode == -1) {
            return;
        }
        int pending = mSettingsRequestCode;
        mSettingsRequestCode = -1;
        String[] requested = mPermissions.get(pending);
        if (requested != null && EasyPermissions.hasPermissions(getContext(), requested)) {
            deliver(pending);
        } else {
            forget(pending);
        }
    }

    private void deliver(int requestCode) {
        PermissionGrantedListener listener = mListeners.get(requestCode);
        forget(requestCode);
        if (listener != null) {
            listener.onPermissionGranted(requestCode);
        }
    }

    private void forget(int requestCode) {
        mPermissions.remove(requestCode);
        mListeners.remove(requestCode);
    }
}
