/*
 * Screen where the user writes an image prompt, picks style, count, aspect ratio and an optional
 * reference image, then starts a generation. initView builds one delegate per option list; their
 * callbacks store the user's choice in the cur* fields, and getParamEntity later reads those
 * fields into an AiArtParamEntity. updateVipDiff runs at the end of initView and again on each
 * payment bus message; it switches the prompt input between free typing and random-only, refills
 * every list, and resets the selections to the first items. createAiArtTask branches on the same
 * paid-but-not-VIP check: one path only counts usage and opens a local result, the other uploads
 * the reference image and then calls one of two generation clients.
 */
package com.bratevio.stablediffusion.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.PopTip;
import com.bratevio.stablediffusion.AiArtRepository;
import com.bratevio.stablediffusion.AiArtUsageCounter;
import com.bratevio.stablediffusion.AnalyticsHelper;
import com.bratevio.stablediffusion.AppConfigManager;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ErnieImageClient;
import com.bratevio.stablediffusion.FreeCountHelper;
import com.bratevio.stablediffusion.InternalDataHelper;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.RecommendProvider;
import com.bratevio.stablediffusion.ReferImageUploader;
import com.bratevio.stablediffusion.ReferenceImagePicker;
import com.bratevio.stablediffusion.ResultCallback;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.SimpleTextWatcher;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityAiArtCreateBinding;
import com.bratevio.stablediffusion.delegate.AiArtDescDelegate;
import com.bratevio.stablediffusion.delegate.AiArtNumDelegate;
import com.bratevio.stablediffusion.delegate.AiArtRatioDelegate;
import com.bratevio.stablediffusion.delegate.AiArtReferDelegate;
import com.bratevio.stablediffusion.delegate.AiArtStyleDelegate;
import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.UiAiArtNumEntity;
import com.bratevio.stablediffusion.entity.UiAiArtRatioEntity;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;
import com.bratevio.stablediffusion.entity.UiAiArtStyleEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.xvx.sdk.payment.utils.PayBusUtils;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

/**
 * The three static start overloads launch it with no extra, a "prompt" string or a serialized
 * "param" entity; updateVipDiff reads both extras.
 */
public class AiArtCreateActivity extends BaseFullScreenActivity<ActivityAiArtCreateBinding> {

    /**
     * Each delegate owns one RecyclerView from the binding and is created once in initView, before
     * updateVipDiff fills it.
     */
    private AiArtDescDelegate mAiArtDescDelegate;
    private AiArtStyleDelegate mAiArtStyleDelegate;
    private AiArtNumDelegate mAiArtNumDelegate;
    private AiArtRatioDelegate mAiArtRatioDelegate;
    private AiArtReferDelegate mAiArtReferDelegate;

    /**
     * Current selections, written by the delegate callbacks and reset by updateVipDiff; a null
     * value makes getParamEntity use its default, and a null curAiArtReferEntity means no
     * reference image.
     */
    private UiAiArtStyleEntity curAiArtStyleEntity;
    private UiAiArtNumEntity curAiArtNumEntity;
    private UiAiArtRatioEntity curAiArtRatioEntity;
    private UiAiArtReferEntity curAiArtReferEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_art_create;
    }

    /**
     * Tap tracking for initSuperUser; isSuperUser and curRequestTypeIsXmb are read only by
     * restrictVipLimit.
     */
    private int superUserClickCount;
    private long preClickDate;
    private boolean isSuperUser;
    private boolean curRequestTypeIsXmb;

    @Override
    public void initView() {
        BusUtils.register(this);
        // Bottom padding is 0.9 × 0.125 of the screen height plus 20dp; on a 2400px-tall screen
        // that is 270px plus dp(20).
        mBinding.scrollView.setPadding(0, 0, 0, (int) (ScreenUtils.getScreenHeight() * 0.9f * 0.125f) + DensityUtils.dp(20.0f));
        addTopMargin(mBinding.ivBack, UltimateBarX.getStatusBarHeight());
        mBinding.tvClearDesc.setOnClickListener(this::clearDesc);

        mBinding.etDesc.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChangeFinish(Editable s) {
                // Shows 100 minus the current length as the remaining count, and enables the
                // execute button only while there is text; getParamEntity separately cuts the
                // trimmed prompt to 100 characters.
                mBinding.tvDescCount.setText(String.valueOf(100 - s.length()));
                mBinding.clExecute.setEnabled(s.length() > 0);
            }
        });

        // Tapping a description suggestion appends it to the prompt through appendDesc.
        mAiArtDescDelegate = new AiArtDescDelegate(this, mBinding.recyclerViewDesc, this::appendDesc);

        mAiArtStyleDelegate = new AiArtStyleDelegate(this, mBinding.recyclerViewStyle, new AiArtStyleDelegate.OnAiArtStyleListener() {
            @Override
            public void onItemClick(UiAiArtStyleEntity entity) {
                curAiArtStyleEntity = entity;
            }

            @Override
            public void openVip() {
                PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
            }
        });

        mAiArtRatioDelegate = new AiArtRatioDelegate(this, mBinding.recyclerViewRatio, new AiArtRatioDelegate.RatioListener() {
            @Override
            public void onItemClick(UiAiArtRatioEntity entity) {
                curAiArtRatioEntity = entity;
            }

            @Override
            public void openVip() {
                PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
            }
        });

        mAiArtNumDelegate = new AiArtNumDelegate(this, mBinding.recyclerViewNum, new AiArtNumDelegate.ItemActionListener() {
            @Override
            public void onItemClick(UiAiArtNumEntity entity) {
                curAiArtNumEntity = entity;
            }

            @Override
            public void openVip() {
                PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
            }
        });

        mAiArtReferDelegate = new AiArtReferDelegate(this, mBinding.recyclerViewRefer, new AiArtReferDelegate.ReferListener() {
            @Override
            public void onItemChoose(UiAiArtReferEntity entity) {
                // The picker reports the outcome: a default choice clears the reference, a picked
                // image is added to the list and selected, and denied permissions produce a hint
                // dialog.
                ReferenceImagePicker.pickReferenceImage(AiArtCreateActivity.this, entity, new ReferenceImagePicker.ReferenceChooseListener() {
                    @Override
                    public void onDefaultChoose(UiAiArtReferEntity entity) {
                        curAiArtReferEntity = null;
                    }

                    @Override
                    public void onDefaultChooseDenied(List<String> denied) {
                        popPermissionHint("权限提示", getPermissionsHint(denied));
                    }

                    @Override
                    public void onDefaultChooseResult(UiAiArtReferEntity chooseEntity) {
                        curAiArtReferEntity = chooseEntity;
                        if (mAiArtReferDelegate != null) {
                            mAiArtReferDelegate.addItem(chooseEntity);
                        }
                    }

                    @Override
                    public void onRecommendChoose(UiAiArtReferEntity chooseEntity) {
                        // Stores the tapped list item (the outer entity) as the reference, not the
                        // callback argument.
                        curAiArtReferEntity = entity;
                    }
                });
            }

            @Override
            public void onItemRemove(UiAiArtReferEntity entity) {
                // Removing an item clears the selection only when it is the selected one, compared
                // with equals.
                if (entity.equals(curAiArtReferEntity)) {
                    curAiArtReferEntity = null;
                }
            }

            @Override
            public void openVip() {
                PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
            }
        });

        // Stays disabled until the text watcher sees at least one character.
        mBinding.clExecute.setEnabled(false);
        mBinding.clExecute.setOnClickListener(this::createAiArtTask);

        // Message code 1401 runs the same refill as a payment event; this must follow the delegate
        // construction above, because updateVipDiff fills those delegates and reads their first
        // items.
        updateVipDiff(new PayBusUtils.Msg(1401, null));
        initSuperUser();
    }

    /**
     * Two paths: paid-but-not-VIP users get a usage-limit check and a local result screen, while
     * everyone else goes through reference upload, then restrictVipLimit picks the generation
     * client.
     */
    private void createAiArtTask(View view) {
        AnalyticsHelper.checkFastClick(view, 1500L);
        // This path never uploads the reference image or calls a generation client; after the
        // limit check it opens the result screen in local mode with the current parameters.
        if (OrderBeanV2.hasPayNoViP()) {
            showLoading();
            restrictNoVipLimit(new ResultCallback<Boolean>() {
                @Override
                public void onNext(Boolean isLimited) {
                    if (isLimited) {
                        dismissLoading();
                        // When the retry limit is reached, the tip is shown and the purchase
                        // screen opened instead of a result.
                        PopTip.show(R.drawable.icon_launcher_round, "免费次数已用完，升级为VIP可解锁特权").setTintIcon(false);
                        PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
                    } else {
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() throws Throwable {
                                // Keeps the loading indicator up for one second on an IO thread
                                // before onSuccess dismisses it on the main thread.
                                Thread.sleep(1000L);
                                return true;
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                dismissLoading();
                                AiArtResultActivity.startInLocal(context, getParamEntity());
                            }
                        });
                    }
                }
            });
        } else {
            showLoading();
            // The upload runs first even when curAiArtReferEntity is null; the limit check and
            // generation happen only inside its callback.
            ReferImageUploader.uploadReferImage(this, curAiArtReferEntity, new ResultCallback<String>() {
                @Override
                public void onNext(String bitmapUrl) {
                    restrictVipLimit(new ResultCallback<Boolean>() {
                        @Override
                        public void onNext(Boolean isLimited) {
                            AiArtParamEntity entity = getParamEntity();
                            // A true flag sends the request to AiArtRepository.generateArt without
                            // the reference; false sends it to ErnieImageClient.startForecast with
                            // curAiArtReferEntity. In super user mode the flag is
                            // curRequestTypeIsXmb, so the hidden toggle chooses the client.
                            if (isLimited) {
                                AiArtRepository.getInstance()
                                        .generateArt(entity.getPrompt(), entity.getStyleParam(), entity.getResolution(), entity.getNum(),
                                                new ResultCallback<List<XmbAiArtResultEntity>>() {
                                                    @Override
                                                    public void onNext(List<XmbAiArtResultEntity> list) {
                                                        dismissLoading();
                                                        // Loading is dismissed before the null check, so a
                                                        // null list ends the wait without navigating.
                                                        if (list != null) {
                                                            AiArtResultActivity.startInXmb(context, entity, new ArrayList<>(list));
                                                        }
                                                    }
                                                });
                            } else {
                                ErnieImageClient.getInstance()
                                        .startForecast(entity.getPrompt(), entity.getStyleParam(), entity.getResolution(), entity.getNum(), 
                                                curAiArtReferEntity, new ResultCallback<String>() {
                                                    @Override
                                                    public void onNext(String taskId) {
                                                        dismissLoading();
                                                        // An empty task id likewise just closes the loading
                                                        // indicator.
                                                        if (!TextUtils.isEmpty(taskId)) {
                                                            AiArtResultActivity.startInBaidu(context, entity, taskId);
                                                        }
                                                    }
                                                });
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds request parameters from the prompt and selections, filling gaps with defaults: style
     * name and style param fall back to a fixed style, count to 1, ratio to "1024*1024", reference
     * path to an empty string. For example, a selected count entity with param "4" yields num 4.
     */
    private AiArtParamEntity getParamEntity() {
        String descStr = mBinding.etDesc.getText().toString().trim();
        if (descStr.length() > 100) {
            descStr = descStr.substring(0, 100);
        }
        String styleStr = (curAiArtStyleEntity == null || TextUtils.isEmpty(curAiArtStyleEntity.getName()))
                ? "古风" : curAiArtStyleEntity.getName();
        String styleParam = (curAiArtStyleEntity == null || TextUtils.isEmpty(curAiArtStyleEntity.getParam()))
                ? "古风" : curAiArtStyleEntity.getParam();
        int numInt = Integer.parseInt((curAiArtNumEntity == null || TextUtils.isEmpty(curAiArtNumEntity.getParam()))
                ? "1" : curAiArtNumEntity.getParam());
        String ratioStr = (curAiArtRatioEntity == null || TextUtils.isEmpty(curAiArtRatioEntity.getParam()))
                ? "1024*1024" : curAiArtRatioEntity.getParam();
        String referStr = (curAiArtReferEntity == null) ? "" : curAiArtReferEntity.getPath();
        return new AiArtParamEntity(descStr, styleStr, styleParam, numInt, ratioStr, referStr);
    }

    // Rapid taps on the top-right corner switch on super user mode and toggle the request backend;
    // a long press switches it off again.
    private void initSuperUser() {
        // A tap resets the counter after a gap over 2000ms and adds one only after a gap under
        // 500ms; gaps between 500 and 2000ms leave it unchanged. From idle, the first tap leaves
        // it at 0 and seven more quick taps reach 7, which is over 6, so eight rapid taps trigger.
        mBinding.vTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowDate = System.currentTimeMillis();
                if (nowDate - preClickDate > 2000) {
                    superUserClickCount = 0;
                }
                if (nowDate - preClickDate < 500) {
                    superUserClickCount += 1;
                }
                if (superUserClickCount > 6) {
                    isSuperUser = true;
                    // Each trigger flips the backend flag and resets the counter, so another
                    // series of quick taps flips it back.
                    curRequestTypeIsXmb = !curRequestTypeIsXmb;
                    String client = curRequestTypeIsXmb ? "小目标" : "百度";
                    ToastUtils.showShort("超级用户已开启，当前为" + client + "请求");
                    superUserClickCount = 0;
                }
                preClickDate = nowDate;
            }
        });
        mBinding.vTopRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only isSuperUser is cleared; curRequestTypeIsXmb keeps its value. Returning
                // false does not consume the long press.
                isSuperUser = false;
                ToastUtils.showShort("超级用户已关闭");
                return false;
            }
        });
    }

    private void restrictNoVipLimit(ResultCallback<Boolean> result) {
        // Limited once the used count reaches the retry limit, e.g. limit 3 and 3 uses gives true.
        AiArtUsageCounter.queryUsedCount(count -> result.onNext(count >= AppConfigManager.getInstance().getRetryLimit()));
    }

    private void restrictVipLimit(ResultCallback<Boolean> result) {
        // Super user mode skips the count query and returns the backend flag directly.
        if (isSuperUser) {
            result.onNext(curRequestTypeIsXmb);
        } else {
            // Otherwise true when the remaining count is at least the configured limit count.
            FreeCountHelper.getRemainingCount(count -> result.onNext(count >= AppConfigManager.getInstance().getLimitCount()));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AiArtCreateActivity.class));
    }

    private void appendDesc(String descStr) {
        // A full-width comma separates an appended phrase from existing text; an empty field gets
        // the phrase alone.
        mBinding.etDesc.append(!TextUtils.isEmpty(mBinding.etDesc.getText().toString()) ? "，" + descStr : descStr);
    }

    private void polishDescClick(View view) {
        // The random text arrives through the callback and replaces the whole prompt via
        // setDescText.
        InternalDataHelper.randomOtherText(mBinding.etDesc.getText().toString().trim(), this::setDescText);
    }

    private void showRecommendClick(View view) {
        mAiArtDescDelegate.addAllAndNotify(RecommendProvider.getDescList());
    }

    private void setDescText(String result) {
        mBinding.etDesc.setText(result);
    }

    private void clearDesc(View view) {
        mBinding.etDesc.setText("");
    }

    /**
     * Runs on the main thread for every payment bus message, but only code 1401 does anything; the
     * binding check guards calls made while no layout is bound.
     */
    @BusUtils.Bus(tag = PayBusUtils.TAG_PAY, threadMode = BusUtils.ThreadMode.MAIN)
    public void updateVipDiff(PayBusUtils.Msg msg) {
        if (null == msg) return;

        if (msg.what == 1401) {

            if (null == mBinding) return;

            // Paid-but-not-VIP users cannot type: the field loses focus, a tap shows a toast and
            // opens the purchase screen, and the recommend button becomes random input.
            // performClick fills a random prompt at once.
            if (OrderBeanV2.hasPayNoViP()) {
                mBinding.etDesc.setFocusable(false);
                mBinding.etDesc.setFocusableInTouchMode(false);
                mBinding.etDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort("非会员只支持随机输入！");
                        PayUtils.gotoBuyViPUI(AiArtCreateActivity.this);
                    }
                });

                mBinding.tvRecommend.setText("随机输入");
                mBinding.llRecommend.setOnClickListener(this::polishDescClick);
                mBinding.llRecommend.performClick();
            } else {
                // Other users get typing back, the click handler removed and the suggestion list
                // refilled.
                mBinding.etDesc.setFocusable(true);
                mBinding.etDesc.setFocusableInTouchMode(true);
                mBinding.etDesc.setOnClickListener(null);

                mAiArtDescDelegate.clearData();
                mAiArtDescDelegate.addAllAndNotify(RecommendProvider.getDescList());

                mBinding.tvRecommend.setText("修饰词");
                mBinding.llRecommend.setOnClickListener(this::showRecommendClick);

            }

            if (mAiArtStyleDelegate != null) {
                mAiArtStyleDelegate.clearData();
                mAiArtStyleDelegate.addAllAndNotify(RecommendProvider.getStyleList());
                // Selection resets to the first item, which requires the provider list to be
                // non-empty.
                curAiArtStyleEntity = (UiAiArtStyleEntity) mAiArtStyleDelegate.getDataList().get(0);
            }
            if (mAiArtNumDelegate != null) {
                mAiArtNumDelegate.clearData();
                mAiArtNumDelegate.addAllAndNotify(RecommendProvider.getNumList());
                curAiArtNumEntity = (UiAiArtNumEntity) mAiArtNumDelegate.getDataList().get(0);
            }
            if (mAiArtRatioDelegate != null) {
                mAiArtRatioDelegate.clearData();
                mAiArtRatioDelegate.addAllAndNotify(RecommendProvider.getRatioList());
                curAiArtRatioEntity = (UiAiArtRatioEntity) mAiArtRatioDelegate.getDataList().get(0);
            }
            if (mAiArtReferDelegate != null) {
                mAiArtReferDelegate.clearData();
                mAiArtReferDelegate.addAllAndNotify(RecommendProvider.getReferList());
            }
            // Refreshes the execute label for the new membership state.
            updateTvExecuteState();

            // Intent extras are applied after the refill so they override the reset; when both are
            // present, "param" runs last and its prompt wins.
            String prompt = getIntent().getStringExtra("prompt");
            if (!TextUtils.isEmpty(prompt)) {
                mBinding.etDesc.setText(prompt);
            }

            AiArtParamEntity paramEntity = (AiArtParamEntity) getIntent().getSerializableExtra("param");

            if (paramEntity != null) {
                mBinding.etDesc.setText(TextUtils.isEmpty(paramEntity.getPrompt()) ? "" : paramEntity.getPrompt());
                // Relies on initView having built the delegates, since these calls are not
                // null-checked.
                mAiArtStyleDelegate.selectStyle(paramEntity.getStyleName());
                mAiArtNumDelegate.selectByParam(paramEntity.getNum());
                mAiArtRatioDelegate.selectByParam(paramEntity.getResolution());
            }
        }
    }

    /**
     * For paid-but-not-VIP users the label shows the remaining free uses, retry limit minus used
     * count: limit 5 and 2 used shows 3. Zero or less swaps in the membership prompt and hides the
     * count.
     */
    public void updateTvExecuteState() {
        if (null == mBinding) return;
        if (OrderBeanV2.hasPayNoViP()) {
            AiArtUsageCounter.queryUsedCount(new ResultCallback<Integer>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onNext(Integer count) {
                    int num = AppConfigManager.getInstance().getRetryLimit() - count;
                    if (num > 0) {
                        mBinding.tvExecute.setText("免费创作");
                        mBinding.tvFreeCount.setVisibility(View.VISIBLE);
                        mBinding.tvFreeCount.setText("（剩余" + num + "次免费次数）");
                    } else {
                        mBinding.tvExecute.setText("开通会员，无限创作");
                        mBinding.tvFreeCount.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mBinding.tvExecute.setText("立即创作");
            mBinding.tvFreeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the prompt as the "prompt" extra, which updateVipDiff writes into the prompt field.
     */
    public static void start(Context context, String prompt) {
        Intent intent = new Intent(context, AiArtCreateActivity.class);
        intent.putExtra("prompt", prompt);
        context.startActivity(intent);
    }

    /**
     * Passes the whole entity as the "param" extra, restoring prompt, style, count and ratio.
     */
    public static void start(Context context, AiArtParamEntity paramEntity) {
        Intent intent = new Intent(context, AiArtCreateActivity.class);
        intent.putExtra("param", paramEntity);
        context.startActivity(intent);
    }
}
