/*
 * Binds the fragment_ev_overview layout, a ScrollView holding one CircleTextView and nineteen
 * TextViews, to typed fields. inflate creates the view tree, and bind resolves every child by id
 * in a fixed order. The first absent id ends the lookups and is reported in a
 * NullPointerException; on success all twenty views go to the private constructor. Nothing here
 * sets text or listens for events, so the fields are plain references for callers to fill.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CircleTextView;

public final class FragmentEvOverviewBinding implements ViewBinding {
  /**
   * Stored as a ScrollView so getRoot can return that type without a cast. It is the same object
   * that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field is named circleTextView, but its layout id is circle_text_view, so the lookup and
   * any error message use the underscore form.
   */
  @NonNull
  public final CircleTextView circleTextView;

  /**
   * Every TextView field is assigned once in the constructor from a lookup that bind has already
   * confirmed, so each stays non-null for the life of the binding.
   */
  @NonNull
  public final TextView tvAcChargerCount;

  @NonNull
  public final TextView tvAcGunCount;

  @NonNull
  public final TextView tvChargingCount;

  /**
   * tvDailyChargingAmount, tvDailyChargingTimes and tvDailyIncome each have two companion fields
   * ending in CompareLastMonth and CompareYesterday. All nine are separate ids that the layout
   * must declare, or bind throws.
   */
  @NonNull
  public final TextView tvDailyChargingAmount;

  @NonNull
  public final TextView tvDailyChargingAmountCompareLastMonth;

  @NonNull
  public final TextView tvDailyChargingAmountCompareYesterday;

  @NonNull
  public final TextView tvDailyChargingTimes;

  @NonNull
  public final TextView tvDailyChargingTimesCompareLastMonth;

  @NonNull
  public final TextView tvDailyChargingTimesCompareYesterday;

  @NonNull
  public final TextView tvDailyIncome;

  @NonNull
  public final TextView tvDailyIncomeCompareLastMonth;

  @NonNull
  public final TextView tvDailyIncomeCompareYesterday;

  @NonNull
  public final TextView tvDcChargerCount;

  @NonNull
  public final TextView tvDcGunCount;

  @NonNull
  public final TextView tvFaultCount;

  @NonNull
  public final TextView tvIdleCount;

  @NonNull
  public final TextView tvOccupiedNotChargingCount;

  @NonNull
  public final TextView tvOfflineCount;

  @NonNull
  public final TextView tvReservedCount;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView type, so
   * swapping two arguments would still compile and silently point a field at the wrong view;
   * argument order must match parameter order.
   */
  private FragmentEvOverviewBinding(@NonNull ScrollView rootView,
      @NonNull CircleTextView circleTextView, @NonNull TextView tvAcChargerCount,
      @NonNull TextView tvAcGunCount, @NonNull TextView tvChargingCount,
      @NonNull TextView tvDailyChargingAmount,
      @NonNull TextView tvDailyChargingAmountCompareLastMonth,
      @NonNull TextView tvDailyChargingAmountCompareYesterday,
      @NonNull TextView tvDailyChargingTimes,
      @NonNull TextView tvDailyChargingTimesCompareLastMonth,
      @NonNull TextView tvDailyChargingTimesCompareYesterday, @NonNull TextView tvDailyIncome,
      @NonNull TextView tvDailyIncomeCompareLastMonth,
      @NonNull TextView tvDailyIncomeCompareYesterday, @NonNull TextView tvDcChargerCount,
      @NonNull TextView tvDcGunCount, @NonNull TextView tvFaultCount, @NonNull TextView tvIdleCount,
      @NonNull TextView tvOccupiedNotChargingCount, @NonNull TextView tvOfflineCount,
      @NonNull TextView tvReservedCount) {
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.tvAcChargerCount = tvAcChargerCount;
    this.tvAcGunCount = tvAcGunCount;
    this.tvChargingCount = tvChargingCount;
    this.tvDailyChargingAmount = tvDailyChargingAmount;
    this.tvDailyChargingAmountCompareLastMonth = tvDailyChargingAmountCompareLastMonth;
    this.tvDailyChargingAmountCompareYesterday = tvDailyChargingAmountCompareYesterday;
    this.tvDailyChargingTimes = tvDailyChargingTimes;
    this.tvDailyChargingTimesCompareLastMonth = tvDailyChargingTimesCompareLastMonth;
    this.tvDailyChargingTimesCompareYesterday = tvDailyChargingTimesCompareYesterday;
    this.tvDailyIncome = tvDailyIncome;
    this.tvDailyIncomeCompareLastMonth = tvDailyIncomeCompareLastMonth;
    this.tvDailyIncomeCompareYesterday = tvDailyIncomeCompareYesterday;
    this.tvDcChargerCount = tvDcChargerCount;
    this.tvDcGunCount = tvDcGunCount;
    this.tvFaultCount = tvFaultCount;
    this.tvIdleCount = tvIdleCount;
    this.tvOccupiedNotChargingCount = tvOccupiedNotChargingCount;
    this.tvOfflineCount = tvOfflineCount;
    this.tvReservedCount = tvReservedCount;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ScrollView return, so callers can use
   * ScrollView methods directly or pass it anywhere a View is expected.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ScrollView itself. With true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_ev_overview, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null, so a layout lacking both
      // circle_text_view and tvReservedCount reports only circle_text_view.
      id = R.id.circle_text_view;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // throws ClassCastException here instead of taking the break.
      CircleTextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.tvAcChargerCount;
      TextView tvAcChargerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcChargerCount == null) {
        break missingId;
      }

      id = R.id.tvAcGunCount;
      TextView tvAcGunCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcGunCount == null) {
        break missingId;
      }

      id = R.id.tvChargingCount;
      TextView tvChargingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingCount == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingAmount;
      TextView tvDailyChargingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingAmount == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingAmountCompareLastMonth;
      TextView tvDailyChargingAmountCompareLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingAmountCompareLastMonth == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingAmountCompareYesterday;
      TextView tvDailyChargingAmountCompareYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingAmountCompareYesterday == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingTimes;
      TextView tvDailyChargingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingTimes == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingTimesCompareLastMonth;
      TextView tvDailyChargingTimesCompareLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingTimesCompareLastMonth == null) {
        break missingId;
      }

      id = R.id.tvDailyChargingTimesCompareYesterday;
      TextView tvDailyChargingTimesCompareYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChargingTimesCompareYesterday == null) {
        break missingId;
      }

      id = R.id.tvDailyIncome;
      TextView tvDailyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyIncome == null) {
        break missingId;
      }

      id = R.id.tvDailyIncomeCompareLastMonth;
      TextView tvDailyIncomeCompareLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyIncomeCompareLastMonth == null) {
        break missingId;
      }

      id = R.id.tvDailyIncomeCompareYesterday;
      TextView tvDailyIncomeCompareYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyIncomeCompareYesterday == null) {
        break missingId;
      }

      id = R.id.tvDcChargerCount;
      TextView tvDcChargerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDcChargerCount == null) {
        break missingId;
      }

      id = R.id.tvDcGunCount;
      TextView tvDcGunCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDcGunCount == null) {
        break missingId;
      }

      id = R.id.tvFaultCount;
      TextView tvFaultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCount == null) {
        break missingId;
      }

      id = R.id.tvIdleCount;
      TextView tvIdleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleCount == null) {
        break missingId;
      }

      id = R.id.tvOccupiedNotChargingCount;
      TextView tvOccupiedNotChargingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupiedNotChargingCount == null) {
        break missingId;
      }

      id = R.id.tvOfflineCount;
      TextView tvOfflineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineCount == null) {
        break missingId;
      }

      id = R.id.tvReservedCount;
      TextView tvReservedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedCount == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with another top element fails here with
      // ClassCastException.
      return new FragmentEvOverviewBinding((ScrollView) rootView, circleTextView, tvAcChargerCount,
          tvAcGunCount, tvChargingCount, tvDailyChargingAmount,
          tvDailyChargingAmountCompareLastMonth, tvDailyChargingAmountCompareYesterday,
          tvDailyChargingTimes, tvDailyChargingTimesCompareLastMonth,
          tvDailyChargingTimesCompareYesterday, tvDailyIncome, tvDailyIncomeCompareLastMonth,
          tvDailyIncomeCompareYesterday, tvDcChargerCount, tvDcGunCount, tvFaultCount, tvIdleCount,
          tvOccupiedNotChargingCount, tvOfflineCount, tvReservedCount);
    }
    // id holds the last id tried, so when only tvReservedCount is absent, getResourceName gives
    // com.zenrorel.app:id/tvReservedCount for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
