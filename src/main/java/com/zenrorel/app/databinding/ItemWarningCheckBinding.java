package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.WarnInfo;

/**
 * Base for the item_warning_check binding. It holds the WarnInfo shown by one selectable warning
 * row under the variable name item, and exposes the row's check box and card.
 */
public abstract class ItemWarningCheckBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CardView content;

    /** The item. */
    @Bindable
    protected WarnInfo mItem;

    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0, so no field is
     * watched.
     */
    protected ItemWarningCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, CardView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.content = content;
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
     * Inflates the layout item_warning_check
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warning_check
     */
    @NonNull
    @Deprecated
    public static ItemWarningCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.item_warning_check inflates to this binding type.
        return (ItemWarningCheckBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_warning_check, container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout item_warning_check
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @return The newly created DataBinding for the layout item_warning_check
     */
    @NonNull
    public static ItemWarningCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the process-wide default binding component, which stays null unless one was set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout item_warning_check
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_warning_check
     */
    @NonNull
    @Deprecated
    public static ItemWarningCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied until it is
        // attached.
        return (ItemWarningCheckBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_warning_check, null, false, bindingComponent);
    }
    /**
     * Inflates the layout item_warning_check
     * @param inflater The LayoutInflater used to inflate the View
     * @return The newly created DataBinding for the layout item_warning_check
     */
    @NonNull
    public static ItemWarningCheckBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemWarningCheckBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemWarningCheckBinding)bind(bindingComponent, view, R.layout.item_warning_check);
    }
    /**
     * Binds to a given View.
     * Will return `null` if the View is not intended for this layout.
     * @param view The root View bind to.
     * @return The DataBinding object if it's a View for this layout; null, otherwise.
     */
    @Nullable
    public static ItemWarningCheckBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
