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
import com.zenrorel.app.model.CheckedText;

/**
 * Base for the item_tyzt binding. It holds the CheckedText shown by the row, and the Impl subclass
 * updates the views.
 */
public abstract class ItemTyztBinding extends ViewDataBinding {

    /** The item. */
    @Bindable
    protected CheckedText mItem;

    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0, so no field changes
     * are watched.
     */
    protected ItemTyztBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable CheckedText item);

    /**
     * Returns the last value passed to setItem, or null before any call.
     */
    @Nullable
    public CheckedText getItem() {
        return mItem;
    }
    /**
     * Inflates the layout item_tyzt
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_tyzt
     */
    @NonNull
    @Deprecated
    public static ItemTyztBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only while R.layout.item_tyzt inflates to this binding type.
        return (ItemTyztBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tyzt,
            container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout item_tyzt
     * @param inflater The LayoutInflater used to inflate the View
     * @param container The parent View to attach to.
     * @param attachToParent true to attach; false otherwise.
     * @return The newly created DataBinding for the layout item_tyzt
     */
    @NonNull
    public static ItemTyztBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the process-wide default binding component, which stays null unless one was set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout item_tyzt
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The binding component to use.
     * @return The newly created DataBinding for the layout item_tyzt
     */
    @NonNull
    @Deprecated
    public static ItemTyztBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_ attributes do not become layout params until
        // it is added to a parent.
        return (ItemTyztBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.item_tyzt, null, false, bindingComponent);
    }
    /**
     * Inflates the layout item_tyzt
     * @param inflater The LayoutInflater used to inflate the View
     * @return The newly created DataBinding for the layout item_tyzt
     */
    @NonNull
    public static ItemTyztBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemTyztBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemTyztBinding)bind(bindingComponent, view, R.layout.item_tyzt);
    }
    /**
     * Binds to a given View.
     * Will return `null` if the View is not intended for this layout.
     * @param view The root View bind to.
     * @return The DataBinding object if it's a View for this layout; null, otherwise.
     */
    @Nullable
    public static ItemTyztBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
