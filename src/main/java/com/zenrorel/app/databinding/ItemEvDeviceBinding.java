/*
 * Gives typed access to the views of the item_ev_device layout: a CardView root holding a flexbox
 * connector container, two image views, a LinearLayout and two text views. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by id and builds an immutable
 * holder only once all six are found. The first id it cannot find ends in a NullPointerException
 * naming that id. Callers may also call bind directly on a view they inflated themselves.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenrorel.app.R;

public final class ItemEvDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout connectorContainer;

  @NonNull
  public final ImageView ivChargerType;

  @NonNull
  public final ImageView ivChargerTypeACDC;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPower;

  private ItemEvDeviceBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout connectorContainer, @NonNull ImageView ivChargerType,
      @NonNull ImageView ivChargerTypeACDC, @NonNull LinearLayout more,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPower) {
    this.rootView = rootView;
    this.connectorContainer = connectorContainer;
    this.ivChargerType = ivChargerType;
    this.ivChargerTypeACDC = ivChargerTypeACDC;
    this.more = more;
    this.tvDeviceName = tvDeviceName;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so layout params come from it. Attaching is
    // a separate step, so bind runs on the same root either way. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_ev_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvDeviceBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // Each lookup sets id before searching, so on a break id names the first required view not
    // found. For example, if only tvPower is absent, the five earlier lookups pass and the message
    // names the tvPower id.
    missingId: {
      id = R.id.connectorContainer;
      FlexboxLayout connectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectorContainer == null) {
        break missingId;
      }

      id = R.id.ivChargerType;
      ImageView ivChargerType = ViewBindings.findChildViewById(rootView, id);
      if (ivChargerType == null) {
        break missingId;
      }

      id = R.id.ivChargerTypeACDC;
      ImageView ivChargerTypeACDC = ViewBindings.findChildViewById(rootView, id);
      if (ivChargerTypeACDC == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView must be the layout's CardView root,
      // or this cast throws ClassCastException.
      return new ItemEvDeviceBinding((CardView) rootView, connectorContainer, ivChargerType,
          ivChargerTypeACDC, more, tvDeviceName, tvPower);
    }
    // getResourceName turns the int id left from the failed lookup into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
