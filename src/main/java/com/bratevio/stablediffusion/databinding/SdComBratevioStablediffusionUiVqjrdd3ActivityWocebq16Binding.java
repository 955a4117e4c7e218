/*
 * Binds one layout whose root is a LinearLayout containing a single required TextView, and exposes
 * both views through typed fields. Both inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere. When the text view is not found, bind throws a NullPointerException carrying
 * that view's resource name.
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

public final class SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextBqoxol;

  private SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextBqoxol) {
    this.rootView = rootView;
    this.tvTextBqoxol = tvTextBqoxol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root instead of the parent, while
    // the parent still provides layout params; the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_vqjrdd3_activity_wocebq16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding bind(
      @NonNull View rootView) {
    int id;
    // Breaking out of the labeled block on a null lookup skips construction and leaves id pointing
    // at the missing view for the message below.
    missingId: {
      id = R.id.tv_text_bqoxol;
      TextView tvTextBqoxol = rootView.findViewById(id);
      if (tvTextBqoxol == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SdComBratevioStablediffusionUiVqjrdd3ActivityWocebq16Binding((LinearLayout) rootView,
          tvTextBqoxol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
