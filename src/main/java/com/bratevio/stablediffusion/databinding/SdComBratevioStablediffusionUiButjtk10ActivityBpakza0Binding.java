/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, tvTextHnzdei. Both
 * inflate overloads inflate sd_com_bratevio_stablediffusion_ui_butjtk10_activity_bpakza0 and pass
 * the root to bind. bind looks up tv_text_hnzdei once and either returns a binding holding the
 * root and that view or throws a NullPointerException naming the absent id.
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

public final class SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextHnzdei;

  private SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextHnzdei) {
    this.rootView = rootView;
    this.tvTextHnzdei = tvTextHnzdei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the only attach is the addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_butjtk10_activity_bpakza0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding bind(
      @NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_text_hnzdei;
      TextView tvTextHnzdei = rootView.findViewById(id);
      if (tvTextHnzdei == null) {
        break missingId;
      }

      // The lookup succeeded; the cast requires the layout's root element to be a LinearLayout.
      return new SdComBratevioStablediffusionUiButjtk10ActivityBpakza0Binding((LinearLayout) rootView, tvTextHnzdei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
