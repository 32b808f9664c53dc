/*
 * Binds the fragment_dashborad layout, whose top view is itself a SmartRefreshLayout, to typed
 * fields for that layout and its WebView. inflate builds the tree, and bind resolves the web view
 * by id before the private constructor stores both references.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDashboradBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final WebView webView;

  private FragmentDashboradBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashborad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboradBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants, never the root itself. A root of another class throws ClassCastException
      // here, outside the missing-view path.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      // The web view is the only child that is looked up, so it is the only id this error path can
      // ever report.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and refreshView are the same object, so getRoot and refreshView return one view.
      return new FragmentDashboradBinding((SmartRefreshLayout) rootView, refreshView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
