package top.garvovio.intf;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the presenters registered by one view, so they can be told when the view goes away.
 */
public class PresenterProxy {
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public PresenterProxy(IBaseView view) {
    }

    public void addPresenter(BasePresenter presenter) {
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    /**
     * Passes onDestory to every registered presenter, then forgets them.
     */
    public void onDestory() {
        for (BasePresenter presenter : mPresenters) {
            presenter.onDestory();
        }
        mPresenters.clear();
    }
}
