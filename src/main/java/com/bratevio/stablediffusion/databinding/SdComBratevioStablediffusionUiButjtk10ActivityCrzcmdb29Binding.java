/*
 * Wraps a LinearLayout-rooted layout and its one required TextView, tvTextBpjevi, in an immutable
 * binding. Inflation of sd_com_bratevio_stablediffusion_ui_butjtk10_activity_crzcmdb29 always ends
 * in bind. bind searches the root for tv_text_bpjevi and either builds the binding or throws a
 * NullPointerException that names the absent id.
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

public final class SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextBpjevi;

  private SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextBpjevi) {
    this.rootView = rootView;
    this.tvTextBpjevi = tvTextBpjevi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater never attaches; the explicit addView below runs only
    // for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.sd_com_bratevio_stablediffusion_ui_butjtk10_activity_crzcmdb29, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding bind(
      @NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_text_bpjevi;
      TextView tvTextBpjevi = rootView.findViewById(id);
      if (tvTextBpjevi == null) {
        break missingId;
      }

      // Lookup succeeded; the cast needs the layout's root element to be a LinearLayout.
      return new SdComBratevioStablediffusionUiButjtk10ActivityCrzcmdb29Binding((LinearLayout) rootView, tvTextBpjevi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
