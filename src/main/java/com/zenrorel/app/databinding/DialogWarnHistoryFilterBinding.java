/*
 * Wraps the views of the dialog_warn_history_filter layout so callers reach them as typed fields
 * instead of repeated id lookups. The inflate overloads turn the layout resource into a view tree
 * and hand its top view to bind. bind looks up each required child by id, checks that none is
 * absent, and passes them all to the private constructor. The object holds only final references,
 * so it reflects exactly the tree it was built from, and a new inflation needs a new binding.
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

public final class DialogWarnHistoryFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor from a lookup that bind has already checked,
   * so none is null on a built binding.
   */
  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final LinearLayout layerBottom;

  @NonNull
  public final RecyclerView listAlarmStatus;

  @NonNull
  public final RecyclerView listDeviceType;

  @NonNull
  public final RecyclerView listStation;

  @NonNull
  public final RecyclerView listTimes;

  @NonNull
  public final RecyclerView listWarnLevel;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, so the only way to build a binding is through bind, which ensures each argument was
   * found in the tree.
   */
  private DialogWarnHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull ImageView btnClose,
      @NonNull CommonButton btnConfirm, @NonNull LinearLayout layerBottom,
      @NonNull RecyclerView listAlarmStatus, @NonNull RecyclerView listDeviceType,
      @NonNull RecyclerView listStation, @NonNull RecyclerView listTimes,
      @NonNull RecyclerView listWarnLevel, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.layerBottom = layerBottom;
    this.listAlarmStatus = listAlarmStatus;
    this.listDeviceType = listDeviceType;
    this.listStation = listStation;
    this.listTimes = listTimes;
    this.listWarnLevel = listWarnLevel;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container, so a caller that
    // adds it somewhere else must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own top view rather
    // than the parent. Attaching is done separately below, and parent is still passed so the root
    // gets layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_warn_history_filter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnHistoryFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so if several are missing
      // only the earliest one here is named in the exception.
      id = R.id.btnCancel;
      // The generic lookup returns whatever type the variable declares, so a view with this id but
      // of another class throws ClassCastException here instead of reaching the null check.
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

      id = R.id.layerBottom;
      LinearLayout layerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layerBottom == null) {
        break missingId;
      }

      id = R.id.listAlarmStatus;
      RecyclerView listAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmStatus == null) {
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

      id = R.id.listTimes;
      RecyclerView listTimes = ViewBindings.findChildViewById(rootView, id);
      if (listTimes == null) {
        break missingId;
      }

      id = R.id.listWarnLevel;
      RecyclerView listWarnLevel = ViewBindings.findChildViewById(rootView, id);
      if (listWarnLevel == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root class throws
      // ClassCastException here rather than the missing-view error.
      return new DialogWarnHistoryFilterBinding((LinearLayout) rootView, btnCancel, btnClose,
          btnConfirm, layerBottom, listAlarmStatus, listDeviceType, listStation, listTimes,
          listWarnLevel, tvEndDate, tvStartDate);
    }
    // getResourceName yields the full package:type/entry form, so a missing btnCancel gives a
    // message ending in com.zenrorel.app:id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
