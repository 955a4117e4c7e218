/*
 * Wraps a layout made of a LinearLayout root and one required TextView in typed fields. Callers
 * inflate through either inflate overload, both of which end in bind, or pass an existing root
 * straight to bind. A missing text view aborts with a NullPointerException whose message holds the
 * view's resource name.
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

public final class SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextMenmcy;

  private SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextMenmcy) {
    this.rootView = rootView;
    this.tvTextMenmcy = tvTextMenmcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the new root itself and still applies the parent's layout
    // params; attaching, if requested, is a separate addView call.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_vqjrdd3_activity_ycrkcp15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding bind(
      @NonNull View rootView) {
    int id;
    // On a null lookup, control jumps past the constructor to the throw, and id still holds the id
    // of the missing view.
    missingId: {
      id = R.id.tv_text_menmcy;
      TextView tvTextMenmcy = rootView.findViewById(id);
      if (tvTextMenmcy == null) {
        break missingId;
      }

      // This cast holds only if the layout root is a LinearLayout; otherwise bind throws
      // ClassCastException.
      return new SdComBratevioStablediffusionUiVqjrdd3ActivityYcrkcp15Binding((LinearLayout) rootView,
          tvTextMenmcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
