/*
 * Maps the item_ai_art_result layout to typed fields: three constraintlayout Groups, two
 * ImageViews, a LottieAnimationView, two TextViews and the outer ConstraintLayout. A Group's
 * visibility applies to every view it references, so the Group fields let callers switch whole
 * sets of views at once. inflate produces the view tree and bind validates it, so an instance
 * exists only when all eight looked-up views were found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bratevio.stablediffusion.R;

public final class ItemAiArtResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupSuccessLock;

  @NonNull
  public final Group groupSuccessUnlock;

  @NonNull
  public final Group groupUnSuccess;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLock;

  private ItemAiArtResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSuccessLock, @NonNull Group groupSuccessUnlock,
      @NonNull Group groupUnSuccess, @NonNull ImageView ivExpand, @NonNull ImageView ivImg,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout root,
      @NonNull TextView tvDesc, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.groupSuccessLock = groupSuccessLock;
    this.groupSuccessUnlock = groupSuccessUnlock;
    this.groupUnSuccess = groupUnSuccess;
    this.ivExpand = ivExpand;
    this.ivImg = ivImg;
    this.lottieView = lottieView;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiArtResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_art_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupSuccessLock;
      // A Group is a helper view that carries its own id in the layout. findViewById returns it
      // like any other view, so a missing Group fails bind just as a missing widget does.
      Group groupSuccessLock = rootView.findViewById(id);
      if (groupSuccessLock == null) {
        break missingId;
      }

      id = R.id.groupSuccessUnlock;
      Group groupSuccessUnlock = rootView.findViewById(id);
      if (groupSuccessUnlock == null) {
        break missingId;
      }

      id = R.id.groupUnSuccess;
      Group groupUnSuccess = rootView.findViewById(id);
      if (groupUnSuccess == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The lookup assigns the result to the Lottie library type, so a view with this id but of
      // another class causes ClassCastException rather than the missing-view error.
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // root is cast after six lookups, so a wrong root type surfaces only when those six children
      // exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order; root sits between lottieView
      // and tvDesc there too.
      return new ItemAiArtResultBinding((ConstraintLayout) rootView, groupSuccessLock,
          groupSuccessUnlock, groupUnSuccess, ivExpand, ivImg, lottieView, root, tvDesc, tvLock);
    }
    // When several ids are missing, only the first in lookup order is reported, starting with
    // groupSuccessLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
