/*
 * Binds the fragment_message_list layout, a LinearLayout root holding a SwipeMenuRecyclerView and
 * a SmartRefreshLayout, to typed fields. inflate creates the tree, and bind looks up both views by
 * id in order. It either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.zenrorel.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match the layout ids mRecyclerView and mRefreshView that bind looks up.
   */
  @NonNull
  public final SwipeMenuRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshView;

  private FragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuRecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshView = mRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout root that bind casts; parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The recycler view is looked up first, so if both views are absent the message names
      // mRecyclerView.
      id = R.id.mRecyclerView;
      SwipeMenuRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshView;
      SmartRefreshLayout mRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshView == null) {
        break missingId;
      }

      // Both children are found by searching below the root, so how they nest relative to each
      // other does not affect the lookup.
      return new FragmentMessageListBinding((LinearLayout) rootView, mRecyclerView, mRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
