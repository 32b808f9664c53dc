/*
 * Shows one screen's QMUI loading and tip dialogs and its toasts. Only one loading dialog and one
 * tip dialog are tracked at a time, and each new one dismisses the last. Dialogs are made only
 * while the activity is neither finishing nor destroyed. Toasts use the application context and
 * need only a non-null activity.
 */
package top.garvovio.ui;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import top.garvovio.intf.IBaseView;

/**
 * The loading, tip, success and failure dialogs and the toasts of one screen. A tip stays for its
 * duration (1500 ms unless given), then closes and runs its task on the handler.
 */
public class DialogProxy {
    /**
     * This duration is in milliseconds and is used by the show methods that take no duration.
     */
    private static final int DEFAULT_DURATION = 1500;

    private final Handler mHandler;
    private final Activity mActivity;
    /**
     * At most one loading dialog and one tip dialog are tracked; each new one replaces the old.
     */
    private QMUITipDialog mLoadingDialog;
    private QMUITipDialog mTipDialog;

    public DialogProxy(Handler handler, Activity activity, IBaseView view) {
        mHandler = handler;
        mActivity = activity;
    }

    private boolean isAlive() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    public void showLoading(String msg, boolean cancelable) {
        // The old loading dialog is closed first, even when no new one can be shown.
        cancelDialog();
        if (!isAlive()) {
            return;
        }
        mLoadingDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(cancelable);
        mLoadingDialog.show();
    }

    public void cancelDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void showLong(String msg) {
        if (mActivity != null) {
            // The application context keeps the toast independent of the activity's window.
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showShort(String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showTips(String msg) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_INFO, msg, DEFAULT_DURATION, null);
    }

    public void showSuccess(String msg) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg, DEFAULT_DURATION, null);
    }

    public void showFailed(String msg) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_FAIL, msg, DEFAULT_DURATION, null);
    }

    public void showTips(String msg, int duration, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_INFO, msg, duration, uiDelayTask);
    }

    public void showSuccess(String msg, int duration, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg, duration, uiDelayTask);
    }

    public void showFailed(String msg, int duration, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_FAIL, msg, duration, uiDelayTask);
    }

    public void showTips(String msg, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_INFO, msg, DEFAULT_DURATION, uiDelayTask);
    }

    public void showSuccess(String msg, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, msg, DEFAULT_DURATION, uiDelayTask);
    }

    public void showFailed(String msg, Runnable uiDelayTask) {
        showTip(QMUITipDialog.Builder.ICON_TYPE_FAIL, msg, DEFAULT_DURATION, uiDelayTask);
    }

    /**
     * A new tip replaces one still showing. The task runs even if the screen has gone by then.
     */
    private void showTip(int iconType, String msg, int duration, final Runnable uiDelayTask) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        final QMUITipDialog dialog;
        if (isAlive()) {
            dialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(iconType)
                    .setTipWord(msg)
                    .create(true);
            dialog.show();
            mTipDialog = dialog;
        } else {
            // Even with no dialog the timer is still posted, so the task runs after the duration
            // either way.
            dialog = null;
        }
        // These timers are never cancelled, not even when a newer tip replaces this one, so every
        // task given runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    // A newer tip may own the field by now. Suppose tip A is shown with 1500 ms at
                    // time 0 and tip B at 500. B is then in the field, so A's timer at 1500
                    // dismisses only A and leaves B alone.
                    if (mTipDialog == dialog) {
                        mTipDialog = null;
                    }
                }
                if (uiDelayTask != null) {
                    uiDelayTask.run();
                }
            }
        }, duration);
    }
}
