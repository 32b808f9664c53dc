/*
 * Inflates dialog_station_filter and binds its five required views: two CommonButtons, a close
 * ImageView and two RecyclerViews. bind checks them in field order, throws a NullPointerException
 * naming the first absent id, and otherwise casts the root to LinearLayout and returns the
 * binding.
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
 * Binding for dialog_station_filter: the operation and communication status option lists and the
 * reset and confirm buttons.
 */
public final class DialogStationFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  /**
   * btnClose is an ImageView, not a CommonButton like the other two buttons.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * Both lists are bare RecyclerViews; this file gives them no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listOnlineStatus;

  @NonNull
  public final RecyclerView listPublishStatus;

  private DialogStationFilterBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull ImageView btnClose, @NonNull CommonButton btnConfirm,
      @NonNull RecyclerView listOnlineStatus, @NonNull RecyclerView listPublishStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.listOnlineStatus = listOnlineStatus;
    this.listPublishStatus = listPublishStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToRoot false lets parent supply layout params without adding the
    // view.
    View root = inflater.inflate(R.layout.dialog_station_filter, parent, false);
    // A true flag with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStationFilterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if listPublishStatus is absent, the first four lookups succeed, id is left at
    // R.id.listPublishStatus, and the exception names it.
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

      id = R.id.listOnlineStatus;
      RecyclerView listOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (listOnlineStatus == null) {
        break missingId;
      }

      id = R.id.listPublishStatus;
      RecyclerView listPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (listPublishStatus == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup has passed, so a root of the wrong type
      // gives ClassCastException, not the missing-view message.
      return new DialogStationFilterBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          listOnlineStatus, listPublishStatus);
    }
    // Reached only through a break, with id still holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
