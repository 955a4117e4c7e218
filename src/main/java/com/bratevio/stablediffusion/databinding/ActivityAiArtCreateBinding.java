/*
 * Holds typed references to the views of the activity_ai_art_create layout, so callers can skip
 * repeated lookups. Creation flows from inflate into bind, which looks up each required id under
 * the given root in a fixed order and hands every result to the private constructor. The first id
 * not found stops the lookups and throws a NullPointerException that names that resource, so no
 * partly filled binding is ever returned. The root view must be a ConstraintLayout, because bind
 * casts it.
 */
package com.bratevio.stablediffusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bratevio.stablediffusion.R;

public final class ActivityAiArtCreateBinding implements ViewBinding {
    /**
     * The outermost view of the layout, reachable by callers only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is non-null, because bind builds an instance only after each lookup has
     * returned a view.
     */
    @NonNull
    public final ConstraintLayout clDesc;

    @NonNull
    public final ConstraintLayout clExecute;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHintDescTag;

    @NonNull
    public final ImageView ivHintNumTag;

    @NonNull
    public final ImageView ivHintRatioTag;

    @NonNull
    public final ImageView ivHintReferTag;

    @NonNull
    public final ImageView ivHintStyleTag;

    @NonNull
    public final LinearLayout llRecommend;

    /**
     * These five lists come from five distinct ids, which bind checks in the order Desc, Num,
     * Ratio, Refer, Style.
     */
    @NonNull
    public final RecyclerView recyclerViewDesc;

    @NonNull
    public final RecyclerView recyclerViewNum;

    @NonNull
    public final RecyclerView recyclerViewRatio;

    @NonNull
    public final RecyclerView recyclerViewRefer;

    @NonNull
    public final RecyclerView recyclerViewStyle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvClearDesc;

    @NonNull
    public final TextView tvDescCount;

    @NonNull
    public final TextView tvExecute;

    @NonNull
    public final TextView tvFreeCount;

    @NonNull
    public final TextView tvHintDesc;

    @NonNull
    public final TextView tvHintNum;

    @NonNull
    public final TextView tvHintRatio;

    @NonNull
    public final TextView tvHintRefer;

    @NonNull
    public final TextView tvHintStyle;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvWarningTip;

    /**
     * Typed as a plain View, so any widget class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View vTopRight;

    /**
     * Only bind calls this constructor. Many parameters share a type, so two TextViews swapped in
     * bind's call would still compile but would fill the wrong fields; argument order must match
     * the field list.
     */
    private ActivityAiArtCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDesc,
                                       @NonNull ConstraintLayout clExecute, @NonNull EditText etDesc,
                                       @NonNull ImageView ivBack, @NonNull ImageView ivHintDescTag,
                                       @NonNull ImageView ivHintNumTag, @NonNull ImageView ivHintRatioTag,
                                       @NonNull ImageView ivHintReferTag, @NonNull ImageView ivHintStyleTag,
                                       @NonNull LinearLayout llRecommend, @NonNull RecyclerView recyclerViewDesc,
                                       @NonNull RecyclerView recyclerViewNum, @NonNull RecyclerView recyclerViewRatio,
                                       @NonNull RecyclerView recyclerViewRefer, @NonNull RecyclerView recyclerViewStyle,
                                       @NonNull ScrollView scrollView, @NonNull TextView tvClearDesc,
                                       @NonNull TextView tvDescCount, @NonNull TextView tvExecute,
                                       @NonNull TextView tvFreeCount, @NonNull TextView tvHintDesc,
                                       @NonNull TextView tvHintNum, @NonNull TextView tvHintRatio,
                                       @NonNull TextView tvHintRefer, @NonNull TextView tvHintStyle,
                                       @NonNull TextView tvRecommend, @NonNull TextView tvWarningTip, @NonNull View vTopRight) {
        this.rootView = rootView;
        this.clDesc = clDesc;
        this.clExecute = clExecute;
        this.etDesc = etDesc;
        this.ivBack = ivBack;
        this.ivHintDescTag = ivHintDescTag;
        this.ivHintNumTag = ivHintNumTag;
        this.ivHintRatioTag = ivHintRatioTag;
        this.ivHintReferTag = ivHintReferTag;
        this.ivHintStyleTag = ivHintStyleTag;
        this.llRecommend = llRecommend;
        this.recyclerViewDesc = recyclerViewDesc;
        this.recyclerViewNum = recyclerViewNum;
        this.recyclerViewRatio = recyclerViewRatio;
        this.recyclerViewRefer = recyclerViewRefer;
        this.recyclerViewStyle = recyclerViewStyle;
        this.scrollView = scrollView;
        this.tvClearDesc = tvClearDesc;
        this.tvDescCount = tvDescCount;
        this.tvExecute = tvExecute;
        this.tvFreeCount = tvFreeCount;
        this.tvHintDesc = tvHintDesc;
        this.tvHintNum = tvHintNum;
        this.tvHintRatio = tvHintRatio;
        this.tvHintRefer = tvHintRefer;
        this.tvHintStyle = tvHintStyle;
        this.tvRecommend = tvRecommend;
        this.tvWarningTip = tvWarningTip;
        this.vTopRight = vTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, cast to ConstraintLayout.
        return this.rootView;
    }

    /**
     * Passes no parent and no attaching, which leaves the caller to place getRoot() in the
     * hierarchy.
     */
    @NonNull
    public static ActivityAiArtCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiArtCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params
        // for the XML root, and inflate returns that root rather than the parent; the actual
        // attaching is done below.
        View root = inflater.inflate(R.layout.activity_ai_art_create, parent, false);
        // A true flag with a null parent reaches addView on null, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiArtCreateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error can name the one
        // view that was missing.
        int id;
        // The labelled block ends only through its return or a break, and every break lands on the
        // throw after the block.
        missingId:
        {
            // findViewById searches the root and its descendants; the first id missing stops all
            // later lookups.
            id = R.id.cl_desc;
            ConstraintLayout clDesc = rootView.findViewById(id);
            if (clDesc == null) {
                break missingId;
            }

            id = R.id.cl_execute;
            ConstraintLayout clExecute = rootView.findViewById(id);
            if (clExecute == null) {
                break missingId;
            }

            id = R.id.et_desc;
            EditText etDesc = rootView.findViewById(id);
            if (etDesc == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_hint_desc_tag;
            ImageView ivHintDescTag = rootView.findViewById(id);
            if (ivHintDescTag == null) {
                break missingId;
            }

            id = R.id.iv_hint_num_tag;
            ImageView ivHintNumTag = rootView.findViewById(id);
            if (ivHintNumTag == null) {
                break missingId;
            }

            id = R.id.iv_hint_ratio_tag;
            ImageView ivHintRatioTag = rootView.findViewById(id);
            if (ivHintRatioTag == null) {
                break missingId;
            }

            id = R.id.iv_hint_refer_tag;
            ImageView ivHintReferTag = rootView.findViewById(id);
            if (ivHintReferTag == null) {
                break missingId;
            }

            id = R.id.iv_hint_style_tag;
            ImageView ivHintStyleTag = rootView.findViewById(id);
            if (ivHintStyleTag == null) {
                break missingId;
            }

            id = R.id.ll_recommend;
            LinearLayout llRecommend = rootView.findViewById(id);
            if (llRecommend == null) {
                break missingId;
            }

            // Each required view repeats the same look-up-then-check block; a new required view
            // needs one more block in this form, plus a matching field and constructor argument.
            id = R.id.recyclerViewDesc;
            RecyclerView recyclerViewDesc = rootView.findViewById(id);
            if (recyclerViewDesc == null) {
                break missingId;
            }

            id = R.id.recyclerViewNum;
            RecyclerView recyclerViewNum = rootView.findViewById(id);
            if (recyclerViewNum == null) {
                break missingId;
            }

            id = R.id.recyclerViewRatio;
            RecyclerView recyclerViewRatio = rootView.findViewById(id);
            if (recyclerViewRatio == null) {
                break missingId;
            }

            id = R.id.recyclerViewRefer;
            RecyclerView recyclerViewRefer = rootView.findViewById(id);
            if (recyclerViewRefer == null) {
                break missingId;
            }

            id = R.id.recyclerViewStyle;
            RecyclerView recyclerViewStyle = rootView.findViewById(id);
            if (recyclerViewStyle == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_clear_desc;
            TextView tvClearDesc = rootView.findViewById(id);
            if (tvClearDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc_count;
            TextView tvDescCount = rootView.findViewById(id);
            if (tvDescCount == null) {
                break missingId;
            }

            id = R.id.tv_execute;
            TextView tvExecute = rootView.findViewById(id);
            if (tvExecute == null) {
                break missingId;
            }

            id = R.id.tv_free_count;
            TextView tvFreeCount = rootView.findViewById(id);
            if (tvFreeCount == null) {
                break missingId;
            }

            id = R.id.tv_hint_desc;
            TextView tvHintDesc = rootView.findViewById(id);
            if (tvHintDesc == null) {
                break missingId;
            }

            id = R.id.tv_hint_num;
            TextView tvHintNum = rootView.findViewById(id);
            if (tvHintNum == null) {
                break missingId;
            }

            id = R.id.tv_hint_ratio;
            TextView tvHintRatio = rootView.findViewById(id);
            if (tvHintRatio == null) {
                break missingId;
            }

            id = R.id.tv_hint_refer;
            TextView tvHintRefer = rootView.findViewById(id);
            if (tvHintRefer == null) {
                break missingId;
            }

            id = R.id.tv_hint_style;
            TextView tvHintStyle = rootView.findViewById(id);
            if (tvHintStyle == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = rootView.findViewById(id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_warning_tip;
            TextView tvWarningTip = rootView.findViewById(id);
            if (tvWarningTip == null) {
                break missingId;
            }

            // This is the last required lookup; reaching the return below means all 28 views were
            // found.
            id = R.id.v_top_right;
            View vTopRight = rootView.findViewById(id);
            if (vTopRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every id was found; any view tree that has these ids under a ConstraintLayout root
            // binds successfully.
            return new ActivityAiArtCreateBinding((ConstraintLayout) rootView, clDesc, clExecute, etDesc, ivBack,
                    ivHintDescTag, ivHintNumTag, ivHintRatioTag, ivHintReferTag, ivHintStyleTag, llRecommend,
                    recyclerViewDesc, recyclerViewNum, recyclerViewRatio, recyclerViewRefer, recyclerViewStyle,
                    scrollView, tvClearDesc, tvDescCount, tvExecute, tvFreeCount, tvHintDesc, tvHintNum, tvHintRatio,
                    tvHintRefer, tvHintStyle, tvRecommend, tvWarningTip, vTopRight);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing
        // et_desc is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the resource name, raised instead of
        // returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
