/*
 * Binds a layout whose LinearLayout root contains one required TextView, tvTextAlndqu. Each
 * inflate overload inflates sd_com_bratevio_stablediffusion_ui_butjtk10_activity_dclyaj9 and
 * passes the root to bind. bind looks up tv_text_alndqu under the root and either returns a
 * binding holding both views or throws a NullPointerException with the absent id's resource name.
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

public final class SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextAlndqu;

  private SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextAlndqu) {
    this.rootView = rootView;
    this.tvTextAlndqu = tvTextAlndqu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout, since bind casts the inflated root to that class.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_butjtk10_activity_dclyaj9, parent, false);
    // Attaching is done here rather than by the inflater, and only when requested; parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding bind(
      @NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_text_alndqu;
      // The found view is assigned as a TextView without a check, so a view of another class under
      // this id throws a ClassCastException.
      TextView tvTextAlndqu = rootView.findViewById(id);
      if (tvTextAlndqu == null) {
        break missingId;
      }

      return new SdComBratevioStablediffusionUiButjtk10ActivityDclyaj9Binding((LinearLayout) rootView, tvTextAlndqu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
