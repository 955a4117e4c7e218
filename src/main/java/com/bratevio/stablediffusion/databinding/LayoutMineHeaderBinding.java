/*
 * Exposes the six required children of layout_mine_header as typed final fields: two
 * ConstraintLayout containers, two ImageViews and two TextViews. inflate creates the layout and
 * calls bind. bind resolves the ids in a fixed sequence (cl_mode, cl_setting, iv_mode, iv_user,
 * tv_empty, tv_user) and aborts at the first one not found. The binding is built only once all six
 * lookups return non-null views.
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

public final class LayoutMineHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvUser;

  private LayoutMineHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clSetting,
      @NonNull ImageView ivMode, @NonNull ImageView ivUser, @NonNull TextView tvEmpty,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.clMode = clMode;
    this.clSetting = clSetting;
    this.ivMode = ivMode;
    this.ivUser = ivUser;
    this.tvEmpty = tvEmpty;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only contributes layout params, since attachToRoot is false; attaching is
    // done explicitly next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Because id is overwritten before each lookup, a layout lacking both iv_user and tv_user
    // reports iv_user, the first of the two that is checked.
    missingId: {
      id = R.id.cl_mode;
      ConstraintLayout clMode = rootView.findViewById(id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = rootView.findViewById(id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // All six views were found; casting the root requires layout_mine_header's top element to be
      // a ConstraintLayout.
      return new LayoutMineHeaderBinding((ConstraintLayout) rootView, clMode, clSetting, ivMode,
          ivUser, tvEmpty, tvUser);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
