/*
 * Wraps an inflated refresh_listview_view, a SmartRefreshLayout root containing one RecyclerView.
 * inflate inflates the layout and hands the root to bind. bind looks up only the RecyclerView,
 * because the refresh layout is the root itself, and throws a NullPointerException naming the id
 * if the list is missing.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrorel.app.R;

/**
 * Binding for refresh_listview_view, a SmartRefreshLayout holding one RecyclerView. The root is
 * also exposed as mRefreshView, the id RefreshViewHelper looks up.
 */
public final class RefreshListviewViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Found by id among the root's descendants; never null once an instance is built.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The same object as rootView and getRoot().
   */
  @NonNull
  public final SmartRefreshLayout mRefreshView;

  private RefreshListviewViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshView = mRefreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_listview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no id check; a root of another
      // type throws ClassCastException here.
      SmartRefreshLayout mRefreshView = (SmartRefreshLayout) rootView;

      return new RefreshListviewViewBinding((SmartRefreshLayout) rootView, mRecyclerView,
          mRefreshView);
    }
    // Only reached after the list lookup fails, so id is R.id.mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
