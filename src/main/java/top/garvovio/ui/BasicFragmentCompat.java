/*
 * A base fragment that inflates the layout from `getLayoutId`, builds the dialog, presenter and
 * permission helpers, and then runs the subclass setup hooks. `createView` builds `mDialogProxy`,
 * `mPresenterProxy` and `mPermissionWraper`, then sets `hasInit` to 1. `onViewCreated` calls
 * `init` only in that state, either at once or after `delayInitViewTimeInMs` on `mUIHandler`. The
 * show/cancel methods forward to `mDialogProxy`. The permission callbacks and `onActivityResult`
 * forward to `mPermissionWraper`. All of these depend on `createView` having run first.
 */
package top.garvovio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.garvovio.intf.BackInterceptorIntf;
import top.garvovio.intf.BasePresenter;
import top.garvovio.intf.IBaseView;
import top.garvovio.intf.PresenterProxy;

public abstract class BasicFragmentCompat extends Fragment
        implements IBaseView, UIEventFun, EasyPermissions.PermissionCallbacks, IViewEventChannel,
        BackInterceptorIntf{
    private DialogProxy mDialogProxy;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * drives the delayed `init` and is also handed to `DialogProxy`.
     */
    private Handler mUIHandler = new Handler();
    /**
     * The values are 0 before `createView`, 1 once the helpers exist, and 2 after the setup hooks
     * have run.
     */
    private int hasInit = 0;
    private PresenterProxy mPresenterProxy;
    private PermissionWraper mPermissionWraper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater,container);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container){
        // A subclass must return a non-zero layout id. Returning 0 throws here, before any helper
        // is built.
        if (getLayoutId() == 0){
            throw new IllegalArgumentException(getClass().getSimpleName()+"必须返回layoutId");
        }

        // The helpers are rebuilt each time the view is created, so a view recreated after being
        // destroyed gets fresh instances.
        View root = setContent4Baisc(inflater, container, getLayoutId());
        mDialogProxy = new DialogProxy(mUIHandler, getActivity(), this);
        mPresenterProxy = new PresenterProxy(this);
        mPermissionWraper = PermissionWraper.of(this);
        hasInit = 1;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If a subclass supplies its view without calling `createView`, `hasInit` stays 0, the
        // helpers stay null, and `init` never runs.
        if (hasInit == 1){
            if (isDelayInitView()){
                // On the delayed path, `init` waits `delayInitViewTimeInMs` (30 ms by default) on
                // `mUIHandler` instead of running inside `onViewCreated`.
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped when the view was destroyed (or replaced) before the delay.
                        if (getView() == view) init();
                    }
                }, delayInitViewTimeInMs());
            }else {
                init();
            }
        }
    }

    /**
     * The hooks run in a fixed order, with `initPresenter` first and `initData` last. This lets
     * data loading use whatever the earlier hooks set up.
     */
    private void init(){
        initPresenter();
        initListeners();
        initRecyclerView();
        initData();
        hasInit = 2;
    }

    /**
     * 默认直接填充布局
     */
    protected View setContent4Baisc(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // `attachToRoot` is false, so container only supplies layout params and the fragment
        // framework attaches the returned view.
        View root = inflater.inflate(layoutId, container, false);
        return root;
    }

    @Override
    public void showLoading(@Nullable String msg, boolean cancelable) {
        mDialogProxy.showLoading(msg, cancelable);
    }

    @Override
    public void cancelLoading() {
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
        mDialogProxy.showFailed(msg,duration,uiDelayTask);
    }

    @Override
    public void showSuccess(String msg, int duration, Runnable uiDelayTask) {
        mDialogProxy.showSuccess(msg,duration,uiDelayTask);
    }

    @Override
    public void showTips(String msg, int duration, Runnable uiDelayTask) {
        mDialogProxy.showTips(msg, duration,uiDelayTask);
    }

    @Override
    public void showFailed(String msg, Runnable uiDelayTask) {
        mDialogProxy.showFailed(msg,uiDelayTask);
    }

    @Override
    public void showSuccess(String msg, Runnable uiDelayTask) {
        mDialogProxy.showSuccess(msg, uiDelayTask);
    }

    @Override
    public void showTips(String msg, Runnable uiDelayTask) {
        mDialogProxy.showTips(msg, uiDelayTask);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onBasicViewEvent(int eventWhat, Object... intfValues) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void addPresenter(@NonNull final BasePresenter presenter) {
        // The `BasePresenter` constructor calls this method. Presenters must therefore be created
        // after `createView` has set `mPresenterProxy`, for example in `initPresenter`.
        mPresenterProxy.addPresenter(presenter);
    }

    /**
     * 服务无数据
     */
    public void serviceNoData(){}

    /**
     * 服务报错
     */
    public void serviceError(){}

    @Override
    public void loginOut() {

    }

    @Override
    public boolean onPressed() {
        return false;
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListeners() {

    }

    /**
     * 初始化RecyclerView,本方法也是在initListeners之后调用
     */
    @Override
    public void initRecyclerView() {
    }

    /**
     * 请求权限
     */
    protected void requestPermission(int requestCode, String[] permissions,String rationale,
                                     PermissionGrantedListener listener
    ){
        // The wrapper gets the outcome back through `onRequestPermissionsResult`,
        // `onPermissionsGranted`, `onPermissionsDenied` and `onActivityResult` below.
        mPermissionWraper.requestPermission(requestCode, permissions,
                rationale,listener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The same arrays go to the wrapper after the framework's default handling.
        mPermissionWraper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        mPermissionWraper.onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        mPermissionWraper.onPermissionsDenied(requestCode,perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on unfiltered, so `handleFromSettings` has to pick out
        // the request codes that belong to it.
        mPermissionWraper.handleFromSettings(requestCode, resultCode, data);
    }

    protected abstract int getLayoutId();

    /**
     * 延迟初始化界面的时长，单位毫秒
     */
    protected int delayInitViewTimeInMs(){
        // This value is read only when `isDelayInitView` returns true.
        return 30;
    }

    protected boolean isDelayInitView(){
        // With the default of false, `init` runs synchronously inside `onViewCreated`.
        return false;
    }

    public void onArgumentsUpdated(Bundle bundle){

    }
}
