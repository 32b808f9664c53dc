package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.WarnInfo;

/**
 * Base for the item_warn_history binding. It holds the WarnInfo shown by one history row under the
 * variable name item.
 */
public abstract class ItemWarnHistoryBinding extends ViewDataBinding {

    /** The item. */
    @Bindable
    protected WarnInfo mItem;

    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0, so no field is
     * watched.
     */
    protected ItemWarnHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable WarnInfo item);

    /**
     * Returns the WarnInfo last passed to setItem, or null before any call.
     */
    @Nullable
    public WarnInfo getItem() {
        return mItem;
    }
    /**
     * Inflates the layout item_warn_history
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warn_history
     */
    @NonNull
    @Deprecated
    public static ItemWarnHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.item_warn_history inflates to this binding type.
        return (ItemWarnHistoryBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_warn_history, container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout item_warn_history
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @return The newly created DataBinding for the layout item_warn_history
     */
    @NonNull
    public static ItemWarnHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the process-wide default binding component, which stays null unless one was set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout item_warn_history
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warn_history
     */
    @NonNull
    @Deprecated
    public static ItemWarnHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied until it is
        // attached.
        return (ItemWarnHistoryBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_warn_history, null, false, bindingComponent);
    }
    /**
     * Inflates the layout item_warn_history
     * @param inflater The LayoutInflater used to inflate the View
     * @return The newly created DataBinding for the layout item_warn_history
     */
    @NonNull
    public static ItemWarnHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a given View, setting up listeners.
     * Will return `null` if the View is not intended for this layout.
     * @param view The root View bind to.
     * @param bindingComponent The binding component to use.
     * @return The DataBinding object if it's a View for this layout; null, otherwise.
     */
    @Nullable
    @Deprecated
    public static ItemWarnHistoryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemWarnHistoryBinding)bind(bindingComponent, view, R.layout.item_warn_history);
    }
    /**
     * Binds to a given View.
     * Will return `null` if the View is not intended for this layout.
     * @param view The root View bind to.
     * @return The DataBinding object if it's a View for this layout; null, otherwise.
     */
    @Nullable
    public static ItemWarnHistoryBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
