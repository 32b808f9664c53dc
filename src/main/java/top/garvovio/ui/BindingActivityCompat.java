package top.garvovio.ui;

import androidx.viewbinding.ViewBinding;

/**
 * An activity whose content is the root of the binding that createContentView returns.
 */
public abstract class BindingActivityCompat<T extends ViewBinding> extends BasicActivityCompat {
    private T mBinding;

    public abstract T createContentView();

    /**
     * Null until onCreate has set the content.
     */
    public T getBinding() {
        return mBinding;
    }

    @Override
    protected void setContent4Baisc() {
        mBinding = createContentView();
        setContentView(mBinding.getRoot());
    }
}
