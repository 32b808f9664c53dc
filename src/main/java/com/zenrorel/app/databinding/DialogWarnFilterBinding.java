/*
 * Wraps an inflated dialog_warn_filter view tree and holds direct references to its two
 * CommonButtons, its close icon and its three RecyclerViews. Callers get an instance from inflate,
 * which inflates the layout and hands the root to bind, or from bind on a view tree inflated
 * elsewhere. bind looks up each child by id and stops at the first one absent, so every public
 * field is non-null once an instance exists.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

/**
 * Binding for dialog_warn_filter: the station, device type and alarm level option lists and the
 * reset and confirm buttons.
 */
public final class DialogWarnFilterBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final RecyclerView listDeviceType;

  @NonNull
  public final RecyclerView listStation;

  @NonNull
  public final RecyclerView listWarnLevel;

  private DialogWarnFilterBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull ImageView btnClose, @NonNull CommonButton btnConfirm,
      @NonNull RecyclerView listDeviceType, @NonNull RecyclerView listStation,
      @NonNull RecyclerView listWarnLevel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.listDeviceType = listDeviceType;
    this.listStation = listStation;
    this.listWarnLevel = listWarnLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attachToRoot stays
    // false and attaching, when asked, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_warn_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.btnCancel;
      CommonButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.listDeviceType;
      RecyclerView listDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (listDeviceType == null) {
        break missingId;
      }

      id = R.id.listStation;
      RecyclerView listStation = ViewBindings.findChildViewById(rootView, id);
      if (listStation == null) {
        break missingId;
      }

      id = R.id.listWarnLevel;
      RecyclerView listWarnLevel = ViewBindings.findChildViewById(rootView, id);
      if (listWarnLevel == null) {
        break missingId;
      }

      return new DialogWarnFilterBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          listDeviceType, listStation, listWarnLevel);
    }
    // Reached only by a break; the message carries the resource name of the id that failed, e.g.
    // that of btnClose when only the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
