package top.garvovio.intf;

/**
 * What a presenter or view model may ask of the screen it works for: dialogs, toasts, presenter
 * registration, logout and the service result hooks.
 */
public interface IBaseView {
    void showLoading(String msg, boolean cancelable);

    void cancelLoading();

    void showToastLong(String msg);

    void showToastShort(String msg);

    void showTips(String msg);

    void showSuccess(String msg);

    void showFailed(String msg);

    /**
     * Shows msg for duration ms, then runs uiDelayTask on the main thread.
     */
    void showTips(String msg, int duration, Runnable uiDelayTask);

    void showSuccess(String msg, int duration, Runnable uiDelayTask);

    void showFailed(String msg, int duration, Runnable uiDelayTask);

    void showTips(String msg, Runnable uiDelayTask);

    void showSuccess(String msg, Runnable uiDelayTask);

    void showFailed(String msg, Runnable uiDelayTask);

    void addPresenter(BasePresenter presenter);

    void loginOut();

    /**
     * 服务无数据
     */
    void serviceNoData();

    /**
     * 服务报错
     */
    void serviceError();
}
