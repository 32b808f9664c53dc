package top.garvovio.ui;

/**
 * Called once every permission of a request is granted.
 */
public interface PermissionGrantedListener {
    void onPermissionGranted(int requestCode);
}
