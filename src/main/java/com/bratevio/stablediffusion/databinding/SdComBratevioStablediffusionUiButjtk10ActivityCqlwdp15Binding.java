/*
 * Gives typed access to the single required TextView, tvTextPxhpdc, of a layout rooted in a
 * LinearLayout. The inflate overloads create
 * sd_com_bratevio_stablediffusion_ui_butjtk10_activity_cqlwdp15 and hand the root to bind. bind
 * resolves tv_text_pxhpdc once and fails with a NullPointerException carrying the id's resource
 * name when the view is not there.
 */
package com.bratevio.stablediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;

public final class SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextPxhpdc;

  private SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextPxhpdc) {
    this.rootView = rootView;
    this.tvTextPxhpdc = tvTextPxhpdc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach, so the root has no container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done below and only on
    // request, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_butjtk10_activity_cqlwdp15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding bind(
      @NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_text_pxhpdc;
      TextView tvTextPxhpdc = rootView.findViewById(id);
      if (tvTextPxhpdc == null) {
        break missingId;
      }

      // The TextView was found; the root must be a LinearLayout for this cast to succeed.
      return new SdComBratevioStablediffusionUiButjtk10ActivityCqlwdp15Binding((LinearLayout) rootView, tvTextPxhpdc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
