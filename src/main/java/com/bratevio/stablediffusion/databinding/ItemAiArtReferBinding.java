/*
 * Binds the item_ai_art_refer layout: three ImageViews, two TextViews, two plain Views, a nested
 * clRoot and the outer ConstraintLayout. bind checks eight ids in a fixed sequence and constructs
 * the binding only when every one resolves, so code using ivRemove, vStroke or the others can rely
 * on them without null checks.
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

public final class ItemAiArtReferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vStroke;

  private ItemAiArtReferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHint, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRemove, @NonNull ConstraintLayout root, @NonNull TextView tvHint,
      @NonNull TextView tvPro, @NonNull View vCover, @NonNull View vStroke) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHint = ivHint;
    this.ivIcon = ivIcon;
    this.ivRemove = ivRemove;
    this.root = root;
    this.tvHint = tvHint;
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
  public static ItemAiArtReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiArtReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fields below must match ids in this layout, or bind throws on the first id not found.
    View root = inflater.inflate(R.layout.item_ai_art_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtReferBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // resolved on the error path.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // root is the cast rootView, not a lookup, so there is no id to check for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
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

      // vStroke is the last lookup; if it alone is missing, the message names R.id.vStroke after
      // seven successful lookups.
      id = R.id.vStroke;
      View vStroke = rootView.findViewById(id);
      if (vStroke == null) {
        break missingId;
      }

      // The first argument and root are the same object, each cast from rootView.
      return new ItemAiArtReferBinding((ConstraintLayout) rootView, clRoot, ivHint, ivIcon, ivRemove,
          root, tvHint, tvPro, vCover, vStroke);
    }
    // Reached only via break; the resource name rather than the raw integer goes into the
    // exception text so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
