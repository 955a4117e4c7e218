/*
 * Holds typed references to the seven required views of the activity_ai_art_result layout plus its
 * ConstraintLayout root. inflate inflates the layout without attaching, attaches it to the parent
 * if asked, and passes the root to bind. bind looks up each id in order and, on the first one
 * missing, throws a NullPointerException naming it instead of building a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;

public final class ActivityAiArtResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvReCreate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this constructor; four parameters are TextViews, so bind's argument order
     * alone decides which field gets which view.
     */
    private ActivityAiArtResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                       @NonNull ImageView ivShare, @NonNull RecyclerView recyclerView,
                                       @NonNull TextView tvHint, @NonNull TextView tvPrompt,
                                       @NonNull TextView tvReCreate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.recyclerView = recyclerView;
        this.tvHint = tvHint;
        this.tvPrompt = tvPrompt;
        this.tvReCreate = tvReCreate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAiArtResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiArtResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root itself. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_ai_art_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiArtResultBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that a break leads to an error naming exactly that
        // view.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = rootView.findViewById(id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_re_create;
            TextView tvReCreate = rootView.findViewById(id);
            if (tvReCreate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise, even when all seven ids were found.
            return new ActivityAiArtResultBinding((ConstraintLayout) rootView, ivBack, ivShare, recyclerView, tvHint,
                    tvPrompt, tvReCreate, tvTitle);
        }
        // Converts the missing numeric id to its resource name for the exception message; a
        // missing tv_title, for example, is reported as an id/tv_title entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
