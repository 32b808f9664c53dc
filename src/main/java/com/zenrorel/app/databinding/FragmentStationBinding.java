/*
 * Holds typed references to the search row of the fragment_station layout, whose root is a
 * LinearLayout holding an EditText and three image views for clear, search and filter. inflate
 * creates the tree and hands it to bind, which looks up the four children in a fixed order and
 * throws on the first missing one, so a returned instance always has every field set.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class FragmentStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etSearch;

  private FragmentStationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull ImageView btnFilter, @NonNull ImageView btnSearch, @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added with addView instead, so a
    // true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; id then still names the lookup that
    // returned null.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the cast to that type happens only after the four
      // lookups.
      return new FragmentStationBinding((LinearLayout) rootView, btnClear, btnFilter, btnSearch,
          etSearch);
    }
    // Converts the failing numeric id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
