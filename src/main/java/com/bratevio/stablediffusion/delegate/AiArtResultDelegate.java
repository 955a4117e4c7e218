/*
 * Shows AI art generation results in a one- or two-column grid, where each card reflects the
 * result's state: a loading or failure animation with the prompt text, or the finished image with
 * one of two overlay panels. The constructor hands the base class a grid layout manager and a
 * spacing decoration, and keeps the column count, the requested image size and the click listener
 * for binding. createAdapter binds each card. It sizes the image and animation from imageSize,
 * chooses panels by item.getState(), and routes taps on the card or its expand button to the
 * listener.
 */
package com.bratevio.stablediffusion.delegate;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.base.BaseRecyclerViewManager;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class AiArtResultDelegate extends BaseRecyclerViewManager {

    /**
     * Callbacks for taps on a result card: onClick for the card's image area and onExpand for its
     * expand button.
     */
    public interface OnAiArtResultListener {
        void onClick(UiAiArtResultEntity entity);

        void onExpand(UiAiArtResultEntity entity);
    }

    /**
     * Either 1 or 2, derived from the constructor's col argument. convert reads it to choose text
     * sizes, vertical biases and the animation width.
     */
    private final int spanCount;

    /**
     * Compared exactly against "720*1280" and "1280*720". Any other value, including null, gets
     * the square layout.
     */
    private String imageSize;
    private OnAiArtResultListener listener;

    public AiArtResultDelegate(Activity activity, int col, String imageSize, OnAiArtResultListener listener) {
        // Any col above 1 gives a two-column grid and any other value gives one column. col 3
        // still yields 2 spans.
        super(activity, new GridLayoutManager(activity, col > 1 ? 2 : 1), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // In two columns, even positions get 5dp on the right and odd positions 5dp on the
                // left, so the two cards sit 10dp apart. A single column gets no side padding.
                if (col > 1) {
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = DensityUtils.dp(5.0f);
                    } else {
                        outRect.left = DensityUtils.dp(5.0f);
                    }
                }
                // Every card, including the first row, gets 10dp above it.
                outRect.top = DensityUtils.dp(10.0f);
            }
        });
        this.spanCount = col > 1 ? 2 : 1;
        this.imageSize = imageSize;
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<UiAiArtResultEntity, BaseViewHolder>(R.layout.item_ai_art_result, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UiAiArtResultEntity item) {
                ImageView ivImage = helper.getView(R.id.ivImage);
                LottieAnimationView lottieView = helper.getView(R.id.lottieView);
                TextView tvTip = helper.getView(R.id.tvTip);
                ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();
                ConstraintLayout.LayoutParams lottieLayoutParams = (ConstraintLayout.LayoutParams) lottieView.getLayoutParams();
                ConstraintLayout.LayoutParams tvTipLayoutParams = (ConstraintLayout.LayoutParams) tvTip.getLayoutParams();
                // ConstraintLayout reads a single-number dimensionRatio as width over height. With
                // "0.67", a 300px-wide image is about 448px tall, and with "1.5" it is 200px tall.
                // The animation gets the same ratio as the image so both fill the same box.
                if (TextUtils.equals(imageSize, "720*1280")) {
                    imageLayoutParams.dimensionRatio = "0.67";
                    lottieLayoutParams.dimensionRatio = "0.67";
                    // In one column the animation is limited to 75% of its constraint width. The
                    // tip's vertical bias differs per ratio and column count to place the text
                    // under the animation.
                    if (spanCount == 1) {
                        lottieLayoutParams.matchConstraintPercentWidth = 0.75f;
                        tvTipLayoutParams.verticalBias = 0.75f;
                    } else {
                        tvTipLayoutParams.verticalBias = 0.8f;
                    }
                } else if (TextUtils.equals(imageSize, "1280*720")) {
                    imageLayoutParams.dimensionRatio = "1.5";
                    lottieLayoutParams.dimensionRatio = "1.5";
                    if (spanCount == 1) {
                        lottieLayoutParams.matchConstraintPercentWidth = 0.75f;
                        tvTipLayoutParams.verticalBias = 0.85f;
                    } else {
                        tvTipLayoutParams.verticalBias = 0.95f;
                    }
                } else {
                    imageLayoutParams.dimensionRatio = "1";
                    lottieLayoutParams.dimensionRatio = "1";
                    if (spanCount == 1) {
                        lottieLayoutParams.matchConstraintPercentWidth = 0.75f;
                        tvTipLayoutParams.verticalBias = 0.8f;
                    } else {
                        tvTipLayoutParams.verticalBias = 0.85f;
                    }
                }
                // The mutated params are set back so the image and animation views take the new
                // ratio and width.
                ivImage.setLayoutParams(imageLayoutParams);
                lottieView.setLayoutParams(lottieLayoutParams);
                // 1 = finished, 2 = failed, anything else is still in progress
                switch (item.getState()) {
                    case 1:
                        ivImage.setVisibility(View.VISIBLE);
                        // Recycled holders may still show a loading or failure layout, so the
                        // finished state hides the loading frame and stops the animation.
                        helper.getView(R.id.flLoading).setVisibility(View.GONE);
                        lottieView.cancelAnimation();
                        // The rlVip panel is shown only when the item is VIP and
                        // OrderBeanV2.hasPayNoViP() is true. In every other case rlNoVip shows,
                        // and the image loads through the overload that takes an extra 12dp
                        // argument.
                        if (item.isVip() && OrderBeanV2.hasPayNoViP()) {
                            helper.getView(R.id.rlVip).setVisibility(View.VISIBLE);
                            helper.getView(R.id.rlNoVip).setVisibility(View.GONE);
                            if (spanCount == 1) {
                                setLargeTextSize(helper.getView(R.id.tvExpand));
                            }
                            ImageLoader.getInstance().loadImage(AiArtResultDelegate.this.context, item.getImg(), ivImage);
                        } else {
                            helper.getView(R.id.rlVip).setVisibility(View.GONE);
                            helper.getView(R.id.rlNoVip).setVisibility(View.VISIBLE);
                            if (spanCount == 1) {
                                adjustWidth(helper.getView(R.id.ivExpand));
                            }
                            ImageLoader.getInstance().loadImage(AiArtResultDelegate.this.context, item.getImg(), ivImage, DensityUtils.dp(12.0f));
                        }
                        break;
                    // This covers every state other than 1 and 2. Java still matches case 2 to its
                    // own label even though default is written first. Each branch ends in break,
                    // so none falls through.
                    default:
                        ivImage.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.flLoading).setVisibility(View.VISIBLE);
                        helper.getView(R.id.rlVip).setVisibility(View.GONE);
                        helper.getView(R.id.rlNoVip).setVisibility(View.GONE);
                        // A repeat count of INFINITE makes the loading animation loop until state
                        // 1 cancels it.
                        setupLottie(lottieView, "lottie/ani_loading.json", ValueAnimator.INFINITE);
                        if (spanCount == 1) {
                            tvTip.setTextSize(20.0f);
                        }
                        helper.setTextColor(R.id.tvTip, Color.parseColor("#17212a"));
                        // A null or empty prompt is shown as "", so text from a recycled holder is
                        // cleared.
                        helper.setText(R.id.tvTip, !TextUtils.isEmpty(item.getPrompt()) ? item.getPrompt() : "");
                        break;
                    case 2:
                        ivImage.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.flLoading).setVisibility(View.VISIBLE);
                        helper.getView(R.id.rlVip).setVisibility(View.GONE);
                        helper.getView(R.id.rlNoVip).setVisibility(View.GONE);
                        setupLottie(lottieView, "lottie/ani_fail.json", 0);
                        if (spanCount == 1) {
                            tvTip.setTextSize(20.0f);
                        }
                        helper.setText(R.id.tvTip, !TextUtils.isEmpty(item.getPrompt()) ? item.getPrompt() : "");
                        helper.setTextColor(R.id.tvTip, Color.parseColor("#7f909f"));
                        break;
                }
                // Both listeners are set again on every bind so they capture the item now bound to
                // this holder and not a recycled one. A null listener makes the taps do nothing.
                helper.getView(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onExpand(item);
                        }
                    }
                });
                helper.getView(R.id.rlImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(item);
                        }
                    }
                });
            }
        };
    }

    /**
     * Repeat mode REVERSE makes a repeating animation play forward and then backward. With a
     * repeat count of 0, as for the failure animation, it plays once and the mode has no effect.
     */
    private void setupLottie(LottieAnimationView lottieView, String assetName, int repeatCount) {
        lottieView.setAnimation(assetName);
        lottieView.setRepeatCount(repeatCount);
        lottieView.setRepeatMode(ValueAnimator.REVERSE);
        lottieView.playAnimation();
    }

    private void setLargeTextSize(TextView textView) {
        textView.setTextSize(20);
    }

    private void adjustWidth(View ivExpand) {
        ViewGroup.LayoutParams layoutParams = ivExpand.getLayoutParams();
        // Sets the expand icon to 9% of the screen width, truncated. On a 1080px screen, 1080 ×
        // 0.09 = 97.2 becomes 97px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.09f);
        ivExpand.setLayoutParams(layoutParams);
    }
}
