/*
 * Declares the data-binding holder for the item_order layout, exposing its address text view and
 * card view and holding the Order item the layout binds. Every static inflate and bind overload
 * ends in ViewDataBinding with the item_order layout id, using DataBindingUtil's default component
 * when none is passed. setItem is left abstract for a subclass to implement.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.Order;

public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final CardView content;

  /**
   * Stored for getItem. setItem in a subclass writes it.
   */
  @Bindable
  protected Order mItem;

  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, CardView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.content = content;
  }

  public abstract void setItem(@Nullable Order item);

  @Nullable
  public Order getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the deprecated overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding registered for item_order, so the cast assumes the view was
    // inflated from that layout.
    return (ItemOrderBinding)bind(component, view, R.layout.item_order);
  }
}
