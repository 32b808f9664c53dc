/*
 * Binds the fragment_ev_device layout to typed fields: three LinearLayouts, a RecyclerView and two
 * TextViews, all found under a LinearLayout root. Construction runs through inflate, which creates
 * the tree and optionally attaches it, then through bind. bind checks each id in declaration order
 * and either builds the binding or throws, naming the first id not found. Fields are final and set
 * once, so a rebuilt view tree needs a fresh binding.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class FragmentEvDeviceBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFastCharge;

  @NonNull
  public final LinearLayout llFilterButtons;

  @NonNull
  public final LinearLayout llSlowCharge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFastChargeText;

  @NonNull
  public final TextView tvSlowChargeText;

  /**
   * Private, so every instance comes from bind with all six children already checked for presence.
   */
  private FragmentEvDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFastCharge,
      @NonNull LinearLayout llFilterButtons, @NonNull LinearLayout llSlowCharge,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFastChargeText,
      @NonNull TextView tvSlowChargeText) {
    this.rootView = rootView;
    this.llFastCharge = llFastCharge;
    this.llFilterButtons = llFilterButtons;
    this.llSlowCharge = llSlowCharge;
    this.recyclerView = recyclerView;
    this.tvFastChargeText = tvFastChargeText;
    this.tvSlowChargeText = tvSlowChargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent, while
    // keeping the returned view the layout's own top element that bind expects.
    View root = inflater.inflate(R.layout.fragment_ev_device, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks stop at the first null, so later views are never looked up once an earlier one is
      // missing.
      id = R.id.llFastCharge;
      LinearLayout llFastCharge = ViewBindings.findChildViewById(rootView, id);
      if (llFastCharge == null) {
        break missingId;
      }

      id = R.id.llFilterButtons;
      LinearLayout llFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (llFilterButtons == null) {
        break missingId;
      }

      id = R.id.llSlowCharge;
      LinearLayout llSlowCharge = ViewBindings.findChildViewById(rootView, id);
      if (llSlowCharge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view found under this id that is not a RecyclerView makes the generic lookup throw
      // ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFastChargeText;
      TextView tvFastChargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChargeText == null) {
        break missingId;
      }

      id = R.id.tvSlowChargeText;
      TextView tvSlowChargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowChargeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element fails here instead
      // of through the missing-view path.
      return new FragmentEvDeviceBinding((LinearLayout) rootView, llFastCharge, llFilterButtons,
          llSlowCharge, recyclerView, tvFastChargeText, tvSlowChargeText);
    }
    // id still holds the last value assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
