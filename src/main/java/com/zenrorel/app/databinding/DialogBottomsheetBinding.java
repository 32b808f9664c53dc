/*
 * Binds the dialog_bottomsheet layout, a FrameLayout root with three TextView children, to final
 * fields. The inflate overloads build the tree and pass its root to bind. bind finds btnCancel,
 * btnChooseByAlbum and btnChooseByCamera in that order, then either builds the binding with all
 * three or throws a NullPointerException naming the first missing id.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class DialogBottomsheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, matching the type bind assigns each lookup to. A view under this id of
   * an unrelated type fails that assignment with ClassCastException; once the binding exists, each
   * of the three is non-null.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnChooseByAlbum;

  @NonNull
  public final TextView btnChooseByCamera;

  private DialogBottomsheetBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnChooseByAlbum, @NonNull TextView btnChooseByCamera) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChooseByAlbum = btnChooseByAlbum;
    this.btnChooseByCamera = btnChooseByCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back for bind. An attach, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if btnChooseByAlbum is absent, btnCancel is found first. id is then
    // R.id.btnChooseByAlbum at the break, btnChooseByCamera is never looked up, and the message
    // names btnChooseByAlbum.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChooseByAlbum;
      TextView btnChooseByAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseByAlbum == null) {
        break missingId;
      }

      id = R.id.btnChooseByCamera;
      TextView btnChooseByCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseByCamera == null) {
        break missingId;
      }

      return new DialogBottomsheetBinding((FrameLayout) rootView, btnCancel, btnChooseByAlbum,
          btnChooseByCamera);
    }
    // id still holds the failed lookup, because every break leaves it set. getResourceName turns
    // it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
