package top.garvovio.utils;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * A list adapter for a data-binding item layout: each row's item is set as the layout's variable
 * br and bound at once.
 */
public class DatabindingAdapter<T> extends BaseQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>> {
    private final int br;

    public DatabindingAdapter(int layoutResId, int br) {
        super(layoutResId);
        this.br = br;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> holder, T item) {
        ViewDataBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setVariable(br, item);
            binding.executePendingBindings();
        }
    }
}
