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
 * Base for the item_warn binding. Its variable is named bean rather than item, and it carries the
 * WarnInfo for one warning row.
 */
public abstract class ItemWarnBinding extends ViewDataBinding {

    /** The bean. */
    @Bindable
    protected WarnInfo mBean;

    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0, so nothing is watched.
     */
    protected ItemWarnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBean(@Nullable WarnInfo bean);

    /**
     * Returns the WarnInfo last given to setBean, or null before the first call.
     */
    @Nullable
    public WarnInfo getBean() {
        return mBean;
    }
    /**
     * Inflates the layout item_warn
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warn
     */
    @NonNull
    @Deprecated
    public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.item_warn inflates to this binding type.
        return (ItemWarnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_warn,
            container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout item_warn
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @return The newly created DataBinding for the layout item_warn
     */
    @NonNull
    public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the process-wide default binding component, which stays null unless one was set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout item_warn
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warn
     */
    @NonNull
    @Deprecated
    public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied until it is
        // attached.
        return (ItemWarnBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_warn, null, false, bindingComponent);
    }
    /**
     * Inflates the layout item_warn
     * @param inflater The LayoutInflater used to inflate the View
     * @return The newly created DataBinding for the layout item_warn
     */
    @NonNull
    public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemWarnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemWarnBinding)bind(bindingComponent, view, R.layout.item_warn);
    }
    /**
     * Binds to a given View.
     * Will return `null` if the View is not intended for this layout.
     * @param view The root View bind to.
     * @return The DataBinding object if it's a View for this layout; null, otherwise.
     */
    @Nullable
    public static ItemWarnBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
