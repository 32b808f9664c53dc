/*
 * Binds the activity_warn_detail layout to typed fields so callers reach its 25 child views
 * without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_warn_detail and hands its root to bind. bind looks up each required id under
 * that root in a fixed order and stops at the first one it cannot find. When every lookup
 * succeeds, the private constructor stores the root and all found views in final fields. Otherwise
 * bind throws a NullPointerException naming the missing id, so no partly filled binding is ever
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding keeps the view references it found at bind time; views added to or replaced in the tree
 * afterwards are not picked up.
 */
public final class ActivityWarnDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. Its LinearLayout type holds because bind
   * casts the root to LinearLayout, which throws ClassCastException for a root of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, btnAck is non-null in any constructed binding, because bind
   * throws before reaching the constructor if any lookup fails.
   */
  @NonNull
  public final CommonButton btnAck;

  @NonNull
  public final View dividerAlarmType;

  @NonNull
  public final View dividerEndTime;

  @NonNull
  public final ImageView ivWarnIcon;

  @NonNull
  public final LinearLayout layerAlarmType;

  @NonNull
  public final LinearLayout layerEndTime;

  @NonNull
  public final LinearLayout layerWarnPlace;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvBelongUnit;

  @NonNull
  public final TextView tvCreateWorkOrder;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvMetricName;

  @NonNull
  public final TextView tvRealValue;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvWarnConfirmDate;

  @NonNull
  public final TextView tvWarnConfirmPerson;

  @NonNull
  public final TextView tvWarnContent;

  @NonNull
  public final TextView tvWarnEndDate;

  @NonNull
  public final TextView tvWarnLevel;

  @NonNull
  public final TextView tvWarnObj;

  @NonNull
  public final TextView tvWarnOperate;

  @NonNull
  public final TextView tvWarnPlace;

  @NonNull
  public final TextView tvWarnStartDate;

  @NonNull
  public final TextView tvWarnType;

  @NonNull
  public final View warnPlaceDivider;

  /**
   * Stores its arguments in the order the fields are declared, and bind passes them in that same
   * order. Adding or removing a view therefore means changing the field, this parameter list, the
   * assignments and the call in bind together.
   */
  private ActivityWarnDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnAck,
      @NonNull View dividerAlarmType, @NonNull View dividerEndTime, @NonNull ImageView ivWarnIcon,
      @NonNull LinearLayout layerAlarmType, @NonNull LinearLayout layerEndTime,
      @NonNull LinearLayout layerWarnPlace, @NonNull TextView tvAlarmType,
      @NonNull TextView tvBelongUnit, @NonNull TextView tvCreateWorkOrder,
      @NonNull TextView tvDeviceType, @NonNull TextView tvMetricName, @NonNull TextView tvRealValue,
      @NonNull TextView tvStationName, @NonNull TextView tvWarnConfirmDate,
      @NonNull TextView tvWarnConfirmPerson, @NonNull TextView tvWarnContent,
      @NonNull TextView tvWarnEndDate, @NonNull TextView tvWarnLevel, @NonNull TextView tvWarnObj,
      @NonNull TextView tvWarnOperate, @NonNull TextView tvWarnPlace,
      @NonNull TextView tvWarnStartDate, @NonNull TextView tvWarnType,
      @NonNull View warnPlaceDivider) {
    this.rootView = rootView;
    this.btnAck = btnAck;
    this.dividerAlarmType = dividerAlarmType;
    this.dividerEndTime = dividerEndTime;
    this.ivWarnIcon = ivWarnIcon;
    this.layerAlarmType = layerAlarmType;
    this.layerEndTime = layerEndTime;
    this.layerWarnPlace = layerWarnPlace;
    this.tvAlarmType = tvAlarmType;
    this.tvBelongUnit = tvBelongUnit;
    this.tvCreateWorkOrder = tvCreateWorkOrder;
    this.tvDeviceType = tvDeviceType;
    this.tvMetricName = tvMetricName;
    this.tvRealValue = tvRealValue;
    this.tvStationName = tvStationName;
    this.tvWarnConfirmDate = tvWarnConfirmDate;
    this.tvWarnConfirmPerson = tvWarnConfirmPerson;
    this.tvWarnContent = tvWarnContent;
    this.tvWarnEndDate = tvWarnEndDate;
    this.tvWarnLevel = tvWarnLevel;
    this.tvWarnObj = tvWarnObj;
    this.tvWarnOperate = tvWarnOperate;
    this.tvWarnPlace = tvWarnPlace;
    this.tvWarnStartDate = tvWarnStartDate;
    this.tvWarnType = tvWarnType;
    this.warnPlaceDivider = warnPlaceDivider;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the inflater builds no
   * LayoutParams from the root's layout attributes, so the caller decides how the tree is placed.
   */
  @NonNull
  public static ActivityWarnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView without checking it.
   */
  @NonNull
  public static ActivityWarnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while leaving the adding to the step below. It also means inflate returns the
    // layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_warn_detail, parent, false);
    if (attachToParent) {
      // addView reuses the LayoutParams set by the inflate call above and appends the root after
      // the parent's existing children.
      parent.addView(root);
    }
    // A missing id surfaces here as a NullPointerException from bind, which runs after the root
    // may already have been attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all 25 ids, not only one inflated
   * by this class. The lookups run in field order, and the first id not found decides the error
   * message.
   */
  @NonNull
  public static ActivityWarnDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup leave with break and skip the constructor. id
    // always holds the last id tried, so after the block it names the missing view. Example: if
    // btnAck through layerWarnPlace are found but tvAlarmType is not, id is R.id.tvAlarmType at
    // the break, and none of the 17 later lookups run.
    missingId: {
      id = R.id.btnAck;
      CommonButton btnAck = ViewBindings.findChildViewById(rootView, id);
      if (btnAck == null) {
        break missingId;
      }

      id = R.id.dividerAlarmType;
      View dividerAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (dividerAlarmType == null) {
        break missingId;
      }

      id = R.id.dividerEndTime;
      View dividerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerEndTime == null) {
        break missingId;
      }

      id = R.id.ivWarnIcon;
      ImageView ivWarnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnIcon == null) {
        break missingId;
      }

      id = R.id.layerAlarmType;
      LinearLayout layerAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (layerAlarmType == null) {
        break missingId;
      }

      id = R.id.layerEndTime;
      LinearLayout layerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layerEndTime == null) {
        break missingId;
      }

      id = R.id.layerWarnPlace;
      LinearLayout layerWarnPlace = ViewBindings.findChildViewById(rootView, id);
      if (layerWarnPlace == null) {
        break missingId;
      }

      id = R.id.tvAlarmType;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tvBelongUnit;
      TextView tvBelongUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongUnit == null) {
        break missingId;
      }

      id = R.id.tvCreateWorkOrder;
      TextView tvCreateWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateWorkOrder == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvMetricName;
      TextView tvMetricName = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricName == null) {
        break missingId;
      }

      id = R.id.tvRealValue;
      TextView tvRealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRealValue == null) {
        break missingId;
      }

      id = R.id.tvStationName;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tvWarnConfirmDate;
      TextView tvWarnConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnConfirmDate == null) {
        break missingId;
      }

      id = R.id.tvWarnConfirmPerson;
      TextView tvWarnConfirmPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnConfirmPerson == null) {
        break missingId;
      }

      id = R.id.tvWarnContent;
      TextView tvWarnContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnContent == null) {
        break missingId;
      }

      id = R.id.tvWarnEndDate;
      TextView tvWarnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnEndDate == null) {
        break missingId;
      }

      id = R.id.tvWarnLevel;
      TextView tvWarnLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnLevel == null) {
        break missingId;
      }

      id = R.id.tvWarnObj;
      TextView tvWarnObj = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnObj == null) {
        break missingId;
      }

      id = R.id.tvWarnOperate;
      TextView tvWarnOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnOperate == null) {
        break missingId;
      }

      id = R.id.tvWarnPlace;
      TextView tvWarnPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnPlace == null) {
        break missingId;
      }

      id = R.id.tvWarnStartDate;
      TextView tvWarnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnStartDate == null) {
        break missingId;
      }

      id = R.id.tvWarnType;
      TextView tvWarnType = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnType == null) {
        break missingId;
      }

      id = R.id.warnPlaceDivider;
      View warnPlaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (warnPlaceDivider == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast is not checked beforehand, so a root
      // of another type fails here with ClassCastException rather than with the missing-id
      // message.
      return new ActivityWarnDetailBinding((LinearLayout) rootView, btnAck, dividerAlarmType,
          dividerEndTime, ivWarnIcon, layerAlarmType, layerEndTime, layerWarnPlace, tvAlarmType,
          tvBelongUnit, tvCreateWorkOrder, tvDeviceType, tvMetricName, tvRealValue, tvStationName,
          tvWarnConfirmDate, tvWarnConfirmPerson, tvWarnContent, tvWarnEndDate, tvWarnLevel,
          tvWarnObj, tvWarnOperate, tvWarnPlace, tvWarnStartDate, tvWarnType, warnPlaceDivider);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view rather than a number. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
