/*
 * Gives item code typed access to the item_ai_art_ratio layout: a nested ConstraintLayout clRoot,
 * an ImageView ivIcon, TextViews tvName and tvPro, a View vCover, and the outer ConstraintLayout.
 * inflate and bind either yield a fully populated instance or throw, and root and getRoot return
 * the same view.
 */
package com.bratevio.stablediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;

public final class ItemAiArtRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final View vCover;

  private ItemAiArtRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ConstraintLayout root,
      @NonNull TextView tvName, @NonNull TextView tvPro, @NonNull View vCover) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvName = tvName;
    this.tvPro = tvPro;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiArtRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params from it.
    // Attaching here instead would make inflate return the parent, so bind would run against the
    // wrong view.
    View root = inflater.inflate(R.layout.item_ai_art_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clRoot;
      // clRoot is looked up by id like any child, while root below comes from casting rootView
      // itself.
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The outer layout needs no lookup since it is the view passed in. The cast runs only after
      // clRoot and ivIcon were found, so a missing one of those is reported before a wrong root
      // type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.vCover;
      View vCover = rootView.findViewById(id);
      if (vCover == null) {
        break missingId;
      }

      return new ItemAiArtRatioBinding((ConstraintLayout) rootView, clRoot, ivIcon, root, tvName,
          tvPro, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
