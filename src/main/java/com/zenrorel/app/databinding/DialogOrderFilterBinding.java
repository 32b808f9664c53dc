/*
 * Inflates dialog_order_filter and binds its eight required views: two CommonButtons, a close
 * ImageView, three RecyclerViews and two date TextViews. bind checks them in field order and
 * throws a NullPointerException naming the first missing id; otherwise it casts the root to
 * LinearLayout and returns the binding.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

/**
 * Binding for dialog_order_filter: the station, order status and timeout option lists, the date
 * range and the reset and confirm buttons.
 */
public final class DialogOrderFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnConfirm are this app's CommonButton, while btnClose is a plain ImageView;
   * each lookup casts to its own type.
   */
  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * Nothing in this file sets an adapter or layout manager on the three lists; they arrive as bare
   * RecyclerViews.
   */
  @NonNull
  public final RecyclerView listOrderStatus;

  @NonNull
  public final RecyclerView listStation;

  @NonNull
  public final RecyclerView listTimeout;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  private DialogOrderFilterBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull ImageView btnClose, @NonNull CommonButton btnConfirm,
      @NonNull RecyclerView listOrderStatus, @NonNull RecyclerView listStation,
      @NonNull RecyclerView listTimeout, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.listOrderStatus = listOrderStatus;
    this.listStation = listStation;
    this.listTimeout = listTimeout;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies only layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_order_filter, parent, false);
    // A true flag with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderFilterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if listTimeout is absent, the five lookups before it succeed, id stays at
    // R.id.listTimeout, and the break skips to the throw below.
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

      id = R.id.listOrderStatus;
      RecyclerView listOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (listOrderStatus == null) {
        break missingId;
      }

      id = R.id.listStation;
      RecyclerView listStation = ViewBindings.findChildViewById(rootView, id);
      if (listStation == null) {
        break missingId;
      }

      id = R.id.listTimeout;
      RecyclerView listTimeout = ViewBindings.findChildViewById(rootView, id);
      if (listTimeout == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the LinearLayout cast still fails if the
      // root is another type.
      return new DialogOrderFilterBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          listOrderStatus, listStation, listTimeout, tvEndDate, tvStartDate);
    }
    // Runs only after a break, with id holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
