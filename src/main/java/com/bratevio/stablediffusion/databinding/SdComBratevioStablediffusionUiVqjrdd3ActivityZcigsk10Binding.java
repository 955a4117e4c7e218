/*
 * Gives typed access to a layout built from a LinearLayout root with one required TextView inside.
 * The two inflate overloads both pass the new root to bind, and bind also accepts views inflated
 * elsewhere. When the text view cannot be found, bind throws a NullPointerException that names its
 * resource id.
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

public final class SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextLwifut;

  private SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextLwifut) {
    this.rootView = rootView;
    this.tvTextLwifut = tvTextLwifut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off, inflate returns the inflated root rather than the parent, and the parent's
    // layout params are still applied; the manual addView below handles attaching.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_vqjrdd3_activity_zcigsk10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding bind(
      @NonNull View rootView) {
    int id;
    // A failed findViewById leaves this labeled block with id unchanged, so the thrown message
    // reports that id's resource name.
    missingId: {
      id = R.id.tv_text_lwifut;
      TextView tvTextLwifut = rootView.findViewById(id);
      if (tvTextLwifut == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type makes the cast throw ClassCastException.
      return new SdComBratevioStablediffusionUiVqjrdd3ActivityZcigsk10Binding((LinearLayout) rootView,
          tvTextLwifut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
