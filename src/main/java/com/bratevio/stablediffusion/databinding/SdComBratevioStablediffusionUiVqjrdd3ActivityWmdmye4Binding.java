/*
 * Binds one layout resource whose root is a LinearLayout holding a single required TextView, and
 * gives typed access to both views. The inflate overloads funnel into bind, and bind can also be
 * called on a root that is already inflated. bind fails fast with a NullPointerException naming
 * the missing id when the text view is absent.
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

public final class SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextItxwgj;

  private SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextItxwgj) {
    this.rootView = rootView;
    this.tvTextItxwgj = tvTextItxwgj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, and the returned view
    // is the inflated root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_vqjrdd3_activity_wmdmye4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding bind(
      @NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set, so the error path can
    // name the exact view that is missing.
    missingId: {
      id = R.id.tv_text_itxwgj;
      TextView tvTextItxwgj = rootView.findViewById(id);
      if (tvTextItxwgj == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; on any other root, bind throws
      // ClassCastException.
      return new SdComBratevioStablediffusionUiVqjrdd3ActivityWmdmye4Binding((LinearLayout) rootView,
          tvTextItxwgj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
