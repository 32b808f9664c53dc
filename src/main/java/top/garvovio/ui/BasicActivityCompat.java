/*
 * Base activity that carries out the IBaseView calls. Dialogs and toasts go through one
 * DialogProxy, and presenters are kept in a PresenterProxy until onDestroy. Permission requests,
 * results and returns from the settings screen all go through one PermissionWraper. Back presses
 * pass first to visible fragments that intercept them. Subclasses set the content and override
 * only the empty hooks they need.
 */
package top.garvovio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.garvovio.intf.BackInterceptorIntf;
import top.garvovio.intf.BasePresenter;
import top.garvovio.intf.IBaseView;
import top.garvovio.intf.PresenterProxy;

/**
 * The activity twin of BasicFragmentCompat: onCreate sets the content, then runs initPresenter,
 * initListeners, initRecyclerView and initData in that order.
 */
public abstract class BasicActivityCompat extends AppCompatActivity
        implements IBaseView, UIEventFun, EasyPermissions.PermissionCallbacks, IViewEventChannel,
        BackInterceptorIntf {
    private DialogProxy mDialogProxy;
    /**
     * The handler is bound to the main looper, so DialogProxy's delayed tip tasks run on the main
     * thread.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private PresenterProxy mPresenterProxy;
    /**
     * Permission requests, results, callbacks and settings returns all pass through this one
     * wrapper, which keeps the pending requests.
     */
    private PermissionWraper mPermissionWraper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxies exist before the content, so the init steps below may already use them.
        mDialogProxy = new DialogProxy(mUIHandler, this, this);
        mPresenterProxy = new PresenterProxy(this);
        mPermissionWraper = PermissionWraper.of(this);
        // The content is set before init, so the init hooks can already reach the views.
        setContent4Baisc();
        init();
    }

    private void init() {
        // Presenters first, then listeners and RecyclerView setup; data loads last, so its
        // results find everything wired.
        initPresenter();
        initListeners();
        initRecyclerView();
        initData();
    }

    /**
     * Sets the activity's content view.
     */
    protected abstract void setContent4Baisc();

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, the loading dialog is dismissed and every registered presenter
        // gets onDestory. A tip dialog still showing is not touched here; its own timer closes it.
        mDialogProxy.cancelDialog();
        mPresenterProxy.onDestory();
        super.onDestroy();
    }

    @Override
    public void showLoading(@Nullable String msg, boolean cancelable) {
        mDialogProxy.showLoading(msg, cancelable);
    }

    @Override
    public void cancelLoading() {
        // This closes only the loading dialog. A tip that is showing stays until its timer ends.
        mDialogProxy.cancelDialog();
    }

    @Override
    public void showToastLong(String msg) {
        mDialogProxy.showLong(msg);
    }

    @Override
    public void showToastShort(String msg) {
        mDialogProxy.showShort(msg);
    }

    @Override
    public void showTips(String msg) {
        mDialogProxy.showTips(msg);
    }

    @Override
    public void showSuccess(String msg) {
        mDialogProxy.showSuccess(msg);
    }

    @Override
    public void showFailed(String msg) {
        mDialogProxy.showFailed(msg);
    }

    @Override
    public void showFailed(String msg, int duration, Runnable uiDelayTask) {
        mDialogProxy.showFailed(msg, duration, uiDelayTask);
    }

    @Override
    public void showSuccess(String msg, int duration, Runnable uiDelayTask) {
        mDialogProxy.showSuccess(msg, duration, uiDelayTask);
    }

    @Override
    public void showTips(String msg, int duration, Runnable uiDelayTask) {
        mDialogProxy.showTips(msg, duration, uiDelayTask);
    }

    @Override
    public void showFailed(String msg, Runnable uiDelayTask) {
        mDialogProxy.showFailed(msg, uiDelayTask);
    }

    @Override
    public void showSuccess(String msg, Runnable uiDelayTask) {
        mDialogProxy.showSuccess(msg, uiDelayTask);
    }

    @Override
    public void showTips(String msg, Runnable uiDelayTask) {
        mDialogProxy.showTips(msg, uiDelayTask);
    }

    /**
     * The init hooks, and the service and logout callbacks below, are empty, so a subclass
     * overrides only those it needs.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * 初始化RecyclerView,本方法也是在initListeners之后调用
     */
    @Override
    public void initRecyclerView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Events sent to the activity are dropped unless a subclass overrides this.
     */
    @Override
    public void onBasicViewEvent(int eventWhat, Object... intfValues) {
    }

    @Override
    public void addPresenter(@NonNull final BasePresenter presenter) {
        // A presenter added twice is kept only once.
        mPresenterProxy.addPresenter(presenter);
    }

    /**
     * 服务无数据
     */
    @Override
    public void serviceNoData() {
    }

    /**
     * 服务报错
     */
    @Override
    public void serviceError() {
    }

    @Override
    public void loginOut() {
    }

    @Override
    public boolean onPressed() {
        // By default the activity takes no back press, so onBackPressed goes on to the normal back
        // handling.
        return false;
    }

    /**
     * A visible fragment that intercepts back gets the press first, then this activity's
     * onPressed; only when neither takes it does the activity go back.
     */
    @Override
    public void onBackPressed() {
        // Only fragments of this activity's own fragment manager are asked, in its list order.
        // Hidden fragments are skipped, and the first fragment that takes the press ends the
        // search.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackInterceptorIntf && fragment.isVisible()
                    && ((BackInterceptorIntf) fragment).onPressed()) {
                return;
            }
        }
        if (onPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 请求权限
     */
    protected void requestPermission(int requestCode, String[] permissions, String rationale,
                                     PermissionGrantedListener listener) {
        // When the permissions are already granted, the listener runs at once, before this call
        // returns.
        mPermissionWraper.requestPermission(requestCode, permissions, rationale, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions, called by the wrapper, answers through onPermissionsGranted and
        // onPermissionsDenied below.
        mPermissionWraper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The listener runs here only once every permission of its request is granted.
        mPermissionWraper.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the settings dialog, and the answer comes back through
        // onActivityResult.
        mPermissionWraper.onPermissionsDenied(requestCode, perms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The wrapper ignores results that do not come from its settings dialog, so other activity
        // results pass through untouched.
        mPermissionWraper.handleFromSettings(requestCode, resultCode, data);
    }
}
