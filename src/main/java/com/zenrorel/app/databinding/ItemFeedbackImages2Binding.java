/*
 * Binds the item_feedback_images2 layout, a FrameLayout root with a delete ImageView and a
 * QMUIRadiusImageView. inflate creates the tree and passes it to bind. bind resolves both children
 * by id, delete icon first, and returns the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemFeedbackImages2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final QMUIRadiusImageView ivImage;

  private ItemFeedbackImages2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull QMUIRadiusImageView ivImage) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImages2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImages2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterward only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_feedback_images2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImages2Binding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        // A missing ivDelete stops the search here, so a layout lacking both views reports
        // ivDelete, not ivImage.
        break missingId;
      }

      id = R.id.ivImage;
      QMUIRadiusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a FrameLayout for the cast to
      // hold.
      return new ItemFeedbackImages2Binding((FrameLayout) rootView, ivDelete, ivImage);
    }
    // getResourceName turns the failed int id into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
