/*
 * Declares the data-binding contract for the fragment_warn_page layout: five required child views
 * as final fields, plus one bindable Boolean, isCreateOrderVisible, whose setter is left abstract.
 * The static inflate and bind overloads all route into ViewDataBinding, which inflates or maps the
 * layout and returns the concrete binding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;

public abstract class FragmentWarnPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final Button createOrder;

  @NonNull
  public final EditText etSearch;

  /**
   * May hold null; the subclass setter writes it and getIsCreateOrderVisible reads it back.
   */
  @Bindable
  protected Boolean mIsCreateOrderVisible;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks.
   */
  protected FragmentWarnPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, ImageView btnFilter, ImageView btnSearch, Button createOrder,
      EditText etSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.createOrder = createOrder;
    this.etSearch = etSearch;
  }

  public abstract void setIsCreateOrderVisible(@Nullable Boolean isCreateOrderVisible);

  @Nullable
  public Boolean getIsCreateOrderVisible() {
    return mIsCreateOrderVisible;
  }

  @NonNull
  public static FragmentWarnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWarnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_warn_page and returns the binding the data-binding mapper
    // creates for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentWarnPageBinding>inflateInternal(inflater, R.layout.fragment_warn_page, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWarnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWarnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root is detached and has no container layout
    // params.
    return ViewDataBinding.<FragmentWarnPageBinding>inflateInternal(inflater, R.layout.fragment_warn_page, null, false, component);
  }

  @NonNull
  public static FragmentWarnPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWarnPageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from fragment_warn_page.
    return (FragmentWarnPageBinding)bind(component, view, R.layout.fragment_warn_page);
  }
}
