/*
 * Declares the data-binding holder for the item_notice layout, exposing six views and a Message
 * bean for the layout's expressions. All static inflate and bind overloads end in ViewDataBinding
 * with the item_notice layout id, using the default binding component unless one is passed. The
 * abstract setBean is implemented by ItemNoticeBindingImpl, which also performs the view updates.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aitsuki.swipe.SwipeLayout;
import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.Message;

public abstract class ItemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvType;

  /**
   * Returned by getBean. The subclass's setBean writes it and schedules the views to be refreshed.
   */
  @Bindable
  protected Message mBean;

  protected ItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDelete, LinearLayout mainContent, SwipeLayout swipeLayout, TextView tvDate,
      TextView tvDesc, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.mainContent = mainContent;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvType = tvType;
  }

  /**
   * Implementations keep the bean and request a rebind, so the texts and the image's visibility
   * follow it.
   */
  public abstract void setBean(@Nullable Message bean);

  @Nullable
  public Message getBean() {
    return mBean;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload that
    // performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, null, false, component);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from item_notice, since the library picks the
    // binding by this layout id.
    return (ItemNoticeBinding)bind(component, view, R.layout.item_notice);
  }
}
