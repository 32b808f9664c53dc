/*
 * Binds activity_station_moreinfo: a LinearLayout root, two LinearLayout containers (evLayer and
 * salarLayer) and thirty-seven TextViews, thirty-nine required children in all. Both inflate
 * overloads build the tree and pass it to bind, which looks the children up one by one in
 * alphabetical id order. It constructs the binding only when all thirty-nine are found. The first
 * id missing in that order stops the run and its resource name goes into a NullPointerException,
 * so no binding is ever returned with a null field.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

/**
 * Binding for activity_station_moreinfo, the station detail sheet. evLayer and salarLayer group
 * the charging pile and the PV rows, which start hidden and are shown when the station has them.
 */
public final class ActivityStationMoreinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evCapacity;

  @NonNull
  public final TextView evFee;

  @NonNull
  public final TextView evFreeDuration;

  /**
   * One of only two fields typed as a container rather than a TextView; changing its visibility
   * affects every view nested inside it.
   */
  @NonNull
  public final LinearLayout evLayer;

  @NonNull
  public final TextView evMaxFee;

  @NonNull
  public final TextView evParkingNumber;

  @NonNull
  public final TextView evSerialNo;

  @NonNull
  public final TextView evStatus;

  @NonNull
  public final TextView evTime;

  @NonNull
  public final TextView evType;

  /**
   * The other container; its name keeps the spelling of its layout id, and any code using it must
   * too.
   */
  @NonNull
  public final LinearLayout salarLayer;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvEmail;

  /**
   * Spelled as its layout id R.id.tvInstallationPerosn, and the lookup in bind uses the same
   * spelling.
   */
  @NonNull
  public final TextView tvInstallationPerosn;

  @NonNull
  public final TextView tvInstallationPhone;

  @NonNull
  public final TextView tvLatlng;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvOwnerContact;

  @NonNull
  public final TextView tvOwnerPhone;

  @NonNull
  public final TextView tvSalarConnectTime;

  @NonNull
  public final TextView tvSalarConsumType;

  @NonNull
  public final TextView tvSalarInstallation;

  @NonNull
  public final TextView tvSalarPower;

  @NonNull
  public final TextView tvSalarRunTime;

  @NonNull
  public final TextView tvSalarVoltage;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvStationDeptAuth;

  @NonNull
  public final TextView tvStationType;

  @NonNull
  public final TextView tvStoreActiveTime;

  @NonNull
  public final TextView tvStorePower;

  @NonNull
  public final TextView tvStoreVoltage;

  @NonNull
  public final TextView tvSystemArch;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTransformerPower;

  /**
   * Reachable only from bind after every lookup succeeds. Thirty-seven of the forty parameters are
   * TextView, and the two containers share LinearLayout with the root. Swapping two arguments of
   * the same type at the call would therefore still compile and silently bind the wrong views.
   */
  private ActivityStationMoreinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evCapacity, @NonNull TextView evFee, @NonNull TextView evFreeDuration,
      @NonNull LinearLayout evLayer, @NonNull TextView evMaxFee, @NonNull TextView evParkingNumber,
      @NonNull TextView evSerialNo, @NonNull TextView evStatus, @NonNull TextView evTime,
      @NonNull TextView evType, @NonNull LinearLayout salarLayer, @NonNull TextView tvActiveTime,
      @NonNull TextView tvArea, @NonNull TextView tvCreateDate, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvEmail, @NonNull TextView tvInstallationPerosn,
      @NonNull TextView tvInstallationPhone, @NonNull TextView tvLatlng, @NonNull TextView tvName,
      @NonNull TextView tvOperator, @NonNull TextView tvOwner, @NonNull TextView tvOwnerContact,
      @NonNull TextView tvOwnerPhone, @NonNull TextView tvSalarConnectTime,
      @NonNull TextView tvSalarConsumType, @NonNull TextView tvSalarInstallation,
      @NonNull TextView tvSalarPower, @NonNull TextView tvSalarRunTime,
      @NonNull TextView tvSalarVoltage, @NonNull TextView tvShortName,
      @NonNull TextView tvStationDeptAuth, @NonNull TextView tvStationType,
      @NonNull TextView tvStoreActiveTime, @NonNull TextView tvStorePower,
      @NonNull TextView tvStoreVoltage, @NonNull TextView tvSystemArch, @NonNull TextView tvTimeZone,
      @NonNull TextView tvTransformerPower) {
    this.rootView = rootView;
    this.evCapacity = evCapacity;
    this.evFee = evFee;
    this.evFreeDuration = evFreeDuration;
    this.evLayer = evLayer;
    this.evMaxFee = evMaxFee;
    this.evParkingNumber = evParkingNumber;
    this.evSerialNo = evSerialNo;
    this.evStatus = evStatus;
    this.evTime = evTime;
    this.evType = evType;
    this.salarLayer = salarLayer;
    this.tvActiveTime = tvActiveTime;
    this.tvArea = tvArea;
    this.tvCreateDate = tvCreateDate;
    this.tvDetailAddress = tvDetailAddress;
    this.tvEmail = tvEmail;
    this.tvInstallationPerosn = tvInstallationPerosn;
    this.tvInstallationPhone = tvInstallationPhone;
    this.tvLatlng = tvLatlng;
    this.tvName = tvName;
    this.tvOperator = tvOperator;
    this.tvOwner = tvOwner;
    this.tvOwnerContact = tvOwnerContact;
    this.tvOwnerPhone = tvOwnerPhone;
    this.tvSalarConnectTime = tvSalarConnectTime;
    this.tvSalarConsumType = tvSalarConsumType;
    this.tvSalarInstallation = tvSalarInstallation;
    this.tvSalarPower = tvSalarPower;
    this.tvSalarRunTime = tvSalarRunTime;
    this.tvSalarVoltage = tvSalarVoltage;
    this.tvShortName = tvShortName;
    this.tvStationDeptAuth = tvStationDeptAuth;
    this.tvStationType = tvStationType;
    this.tvStoreActiveTime = tvStoreActiveTime;
    this.tvStorePower = tvStorePower;
    this.tvStoreVoltage = tvStoreVoltage;
    this.tvSystemArch = tvSystemArch;
    this.tvTimeZone = tvTimeZone;
    this.tvTransformerPower = tvTransformerPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationMoreinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places the returned root, for example as
    // an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationMoreinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent instead of the
    // layout's root, which bind must receive. The parent still supplies layout params, and addView
    // below attaches when requested. A null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_station_moreinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationMoreinfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and lands on the throw after the block; id
    // then holds the id assigned just before the failed lookup.
    missingId: {
      // The order is alphabetical by id, not by position on screen. If tvName and evFee are both
      // missing, evFee is checked first and the break happens there, so only evFee is reported and
      // tvName is never looked up.
      id = R.id.evCapacity;
      TextView evCapacity = ViewBindings.findChildViewById(rootView, id);
      if (evCapacity == null) {
        break missingId;
      }

      id = R.id.evFee;
      TextView evFee = ViewBindings.findChildViewById(rootView, id);
      if (evFee == null) {
        break missingId;
      }

      id = R.id.evFreeDuration;
      TextView evFreeDuration = ViewBindings.findChildViewById(rootView, id);
      if (evFreeDuration == null) {
        break missingId;
      }

      id = R.id.evLayer;
      // findChildViewById is generic, so the LinearLayout type is enforced only by this
      // assignment's cast. A view with this id but another class throws ClassCastException here
      // instead of reaching the missing-id message, and the same holds for every typed lookup in
      // this method.
      LinearLayout evLayer = ViewBindings.findChildViewById(rootView, id);
      if (evLayer == null) {
        break missingId;
      }

      id = R.id.evMaxFee;
      TextView evMaxFee = ViewBindings.findChildViewById(rootView, id);
      if (evMaxFee == null) {
        break missingId;
      }

      id = R.id.evParkingNumber;
      TextView evParkingNumber = ViewBindings.findChildViewById(rootView, id);
      if (evParkingNumber == null) {
        break missingId;
      }

      id = R.id.evSerialNo;
      TextView evSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (evSerialNo == null) {
        break missingId;
      }

      id = R.id.evStatus;
      TextView evStatus = ViewBindings.findChildViewById(rootView, id);
      if (evStatus == null) {
        break missingId;
      }

      id = R.id.evTime;
      TextView evTime = ViewBindings.findChildViewById(rootView, id);
      if (evTime == null) {
        break missingId;
      }

      id = R.id.evType;
      TextView evType = ViewBindings.findChildViewById(rootView, id);
      if (evType == null) {
        break missingId;
      }

      id = R.id.salarLayer;
      // salarLayer sorts between the ev- and tv-prefixed ids, so the second container is checked
      // eleventh, right after the ten ev lookups.
      LinearLayout salarLayer = ViewBindings.findChildViewById(rootView, id);
      if (salarLayer == null) {
        break missingId;
      }

      id = R.id.tvActiveTime;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDetailAddress;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInstallationPerosn;
      TextView tvInstallationPerosn = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationPerosn == null) {
        break missingId;
      }

      id = R.id.tvInstallationPhone;
      TextView tvInstallationPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationPhone == null) {
        break missingId;
      }

      id = R.id.tvLatlng;
      TextView tvLatlng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlng == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOperator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvOwnerContact;
      TextView tvOwnerContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerContact == null) {
        break missingId;
      }

      id = R.id.tvOwnerPhone;
      TextView tvOwnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerPhone == null) {
        break missingId;
      }

      // The six tvSalar lookups run together only because their ids share a prefix; the checking
      // order says nothing about how these views are laid out.
      id = R.id.tvSalarConnectTime;
      TextView tvSalarConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarConnectTime == null) {
        break missingId;
      }

      id = R.id.tvSalarConsumType;
      TextView tvSalarConsumType = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarConsumType == null) {
        break missingId;
      }

      id = R.id.tvSalarInstallation;
      TextView tvSalarInstallation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarInstallation == null) {
        break missingId;
      }

      id = R.id.tvSalarPower;
      TextView tvSalarPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarPower == null) {
        break missingId;
      }

      id = R.id.tvSalarRunTime;
      TextView tvSalarRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarRunTime == null) {
        break missingId;
      }

      id = R.id.tvSalarVoltage;
      TextView tvSalarVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvSalarVoltage == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tvStationDeptAuth;
      TextView tvStationDeptAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvStationDeptAuth == null) {
        break missingId;
      }

      id = R.id.tvStationType;
      TextView tvStationType = ViewBindings.findChildViewById(rootView, id);
      if (tvStationType == null) {
        break missingId;
      }

      // The three tvStore lookups sit together for the same alphabetical reason.
      id = R.id.tvStoreActiveTime;
      TextView tvStoreActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreActiveTime == null) {
        break missingId;
      }

      id = R.id.tvStorePower;
      TextView tvStorePower = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePower == null) {
        break missingId;
      }

      id = R.id.tvStoreVoltage;
      TextView tvStoreVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreVoltage == null) {
        break missingId;
      }

      id = R.id.tvSystemArch;
      TextView tvSystemArch = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemArch == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // The thirty-ninth and last check; passing it is the only way to reach the constructor
      // below.
      id = R.id.tvTransformerPower;
      TextView tvTransformerPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformerPower == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's parameter order, which is the same
      // alphabetical order as the lookups. The root cast is unchecked, so a root of another class
      // throws ClassCastException here, after all thirty-nine lookups have already succeeded.
      return new ActivityStationMoreinfoBinding((LinearLayout) rootView, evCapacity, evFee,
          evFreeDuration, evLayer, evMaxFee, evParkingNumber, evSerialNo, evStatus, evTime, evType,
          salarLayer, tvActiveTime, tvArea, tvCreateDate, tvDetailAddress, tvEmail,
          tvInstallationPerosn, tvInstallationPhone, tvLatlng, tvName, tvOperator, tvOwner,
          tvOwnerContact, tvOwnerPhone, tvSalarConnectTime, tvSalarConsumType, tvSalarInstallation,
          tvSalarPower, tvSalarRunTime, tvSalarVoltage, tvShortName, tvStationDeptAuth,
          tvStationType, tvStoreActiveTime, tvStorePower, tvStoreVoltage, tvSystemArch, tvTimeZone,
          tvTransformerPower);
    }
    // getResourceName maps the int id to its full name in the form package:type/entry, so a
    // missing tvTimeZone produces a message ending in id/tvTimeZone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
