/*
 * Binds the four views of activity_home_detail to typed fields. inflate builds the layout and
 * hands its root to bind. bind looks up each view by id and returns a binding only when all four
 * are found; otherwise it throws naming a missing id.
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

/**
 * Holds the views of the activity_home_detail layout: the sample picture, its prompt and the
 * button that creates with that prompt.
 */
public final class ActivityHomeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPrompt;

  private ActivityHomeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivImg, @NonNull TextView tvCreate, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.tvCreate = tvCreate;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent is touched and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeDetailBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first missing view in lookup order.
    missingId: {
      // Lookups run in the order iv_back, iv_img, tv_create, tv_prompt. If both iv_img and
      // tv_prompt are absent, the error names iv_img.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // All four views were found to reach here. A root that is not a ConstraintLayout still fails
      // at this cast with ClassCastException.
      return new ActivityHomeDetailBinding((ConstraintLayout) rootView, ivBack, ivImg, tvCreate,
          tvPrompt);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_prompt is reported
    // as package:id/tv_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
