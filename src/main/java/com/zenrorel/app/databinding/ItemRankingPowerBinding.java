/*
 * Wraps the item_ranking_power layout, a ConstraintLayout root with an icon, a progress bar and
 * two text views, as typed fields found once at bind time. No model or bindable state is kept, so
 * callers set the views themselves after inflate or bind.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class ItemRankingPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRankingIcon;

  @NonNull
  public final ProgressBar pbPowerRanking;

  @NonNull
  public final TextView tvInverterName;

  @NonNull
  public final TextView tvPowerValue;

  private ItemRankingPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRankingIcon, @NonNull ProgressBar pbPowerRanking,
      @NonNull TextView tvInverterName, @NonNull TextView tvPowerValue) {
    this.rootView = rootView;
    this.ivRankingIcon = ivRankingIcon;
    this.pbPowerRanking = pbPowerRanking;
    this.tvInverterName = tvInverterName;
    this.tvPowerValue = tvPowerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root that bind expects;
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingPowerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, keeping in id the id that
    // failed.
    missingId: {
      // Lookups run in a fixed order and id is set before each, so the exception names the first
      // missing view.
      id = R.id.iv_ranking_icon;
      ImageView ivRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingIcon == null) {
        break missingId;
      }

      id = R.id.pb_power_ranking;
      ProgressBar pbPowerRanking = ViewBindings.findChildViewById(rootView, id);
      if (pbPowerRanking == null) {
        break missingId;
      }

      id = R.id.tv_inverter_name;
      TextView tvInverterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInverterName == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ItemRankingPowerBinding((ConstraintLayout) rootView, ivRankingIcon, pbPowerRanking,
          tvInverterName, tvPowerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name so the exception message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
