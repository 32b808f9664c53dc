package top.garvovio.ui;

/**
 * The screen set-up steps, called once the content exists, in this order: initPresenter,
 * initListeners, initRecyclerView, initData.
 */
public interface UIEventFun {
    void initPresenter();

    void initListeners();

    void initRecyclerView();

    void initData();
}
