/*
 * Provides typed fields for the item_ai_art_style layout: an ImageView ivIcon, TextViews tvName
 * and tvPro, Views vCover and vStroke, and the outer ConstraintLayout, also exposed as root.
 * Constructing it through inflate or bind ensures all five children exist.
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

public final class ItemAiArtStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final View vStroke;

  private ItemAiArtStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout root, @NonNull TextView tvName, @NonNull TextView tvPro,
      @NonNull View vCover, @NonNull View vStroke) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvName = tvName;
    this.tvPro = tvPro;
    this.vCover = vCover;
    this.vStroke = vStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root has no parent-derived layout
    // params; attach it with suitable params if the container needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiArtStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_art_style, parent, false);
    // Attaching after inflation keeps the returned view the layout root. attachToParent true with
    // a null parent throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast is placed after the ivIcon lookup, so a missing ivIcon is reported before a
      // root-type mismatch.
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

      id = R.id.vStroke;
      View vStroke = rootView.findViewById(id);
      if (vStroke == null) {
        break missingId;
      }

      // Unlike the ratio and refer items there is no clRoot here; the constructor takes exactly
      // these seven views.
      return new ItemAiArtStyleBinding((ConstraintLayout) rootView, ivIcon, root, tvName, tvPro,
          vCover, vStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the one failed id, so a layout that lacks an id
    // this class expects is caught at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
