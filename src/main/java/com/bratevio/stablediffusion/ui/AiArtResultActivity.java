/*
 * Shows the outcome of one AI drawing request and lets the user view, share or save the images.
 * One of three static starters puts a type, the drawing parameters and type-specific data into the
 * Intent. initView reads them and calls queryData, which waits off the main thread for a
 * type-dependent delay and then loads local results, converts the passed-in list, or polls a task
 * id. The result callbacks move the page between creating, success and failure through
 * creatingState and the list delegate. Success enables sharing, a copy list on title long-press
 * and a background color taken from the first image, while sharing and saving first pass VIP and
 * permission checks.
 */
package com.bratevio.stablediffusion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bratevio.stablediffusion.ClipboardUtils;
import com.bratevio.stablediffusion.ColorLuminance;
import com.bratevio.stablediffusion.CopyListDialog;
import com.bratevio.stablediffusion.DrawableUtils;
import com.bratevio.stablediffusion.FileProviderUtils;
import com.bratevio.stablediffusion.FileUtils;
import com.bratevio.stablediffusion.FreeCountHelper;
import com.bratevio.stablediffusion.GrantCallback;
import com.bratevio.stablediffusion.ImageCache;
import com.bratevio.stablediffusion.ImageColorUtils;
import com.bratevio.stablediffusion.ImageDetailDialog;
import com.bumptech.glide.Glide;
import com.bratevio.stablediffusion.InternalDataHelper;
import com.bratevio.stablediffusion.JsonUtils;
import com.bratevio.stablediffusion.PermissionCallback;
import com.bratevio.stablediffusion.PermissionHelper;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.ResultCallback;
import com.bratevio.stablediffusion.ShareHelper;
import com.bratevio.stablediffusion.AiArtRepository;
import com.bratevio.stablediffusion.AiArtUsageCounter;
import com.bratevio.stablediffusion.AppConfigManager;
import com.bratevio.stablediffusion.ErnieImageClient;
import com.bratevio.stablediffusion.HistoryManager;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityAiArtResultBinding;
import com.bratevio.stablediffusion.delegate.AiArtResultDelegate;
import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.valsavia.aidrawing.entity.BaiduAiArtQueryTaskEntityV2;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc : AI绘画结果页面
 */
public class AiArtResultActivity extends BaseFullScreenActivity<ActivityAiArtResultBinding> {

    /**
     * Read from the "param" extra in initView; a null value finishes the page before anything else
     * runs.
     */
    private AiArtParamEntity mParamEntity;
    /**
     * Owns the list shown on the page: a single loading item, a single failure item, or the result
     * images.
     */
    private AiArtResultDelegate mDelegate;
    /**
     * Selects the data source in queryData: 0 for local text results, 1 for the "datas" list
     * passed in, and 2 for polling a task id. Any other value takes the local path with no forced
     * delay.
     */
    private int mType;
    /**
     * 创作状态。0：创作中；1：创作成功；-1：创作失败
     */
    private int creatingState;

    /**
     * Type 0: results are loaded from the prompt after a fixed 6 second wait.
     */
    public static void startInLocal(Context context, AiArtParamEntity paramEntity) {
        Intent intent = new Intent(context, AiArtResultActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("param", paramEntity);
        context.startActivity(intent);
    }

    /**
     * Type 1: the caller supplies the results, which are converted after a wait set by the app
     * config.
     */
    public static void startInXmb(Context context, AiArtParamEntity paramEntity, ArrayList<XmbAiArtResultEntity> result) {
        Intent intent = new Intent(context, AiArtResultActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("param", paramEntity);
        intent.putParcelableArrayListExtra("datas", result);
        context.startActivity(intent);
    }

    /**
     * Type 2: only a task id is passed, and the page polls it with no forced wait.
     */
    public static void startInBaidu(Context context, AiArtParamEntity paramEntity, String taskId) {
        Intent intent = new Intent(context, AiArtResultActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("param", paramEntity);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_art_result;
    }

    @Override
    public void initView() {
        // Pushes the back button below the status bar, because the activity is full screen.
        addTopMargin(mBinding.ivBack, UltimateBarX.getStatusBarHeight());
        // The starters pass the entity through putExtra, and it is read back here as a
        // Serializable.
        mParamEntity = (AiArtParamEntity) getIntent().getSerializableExtra("param");
        if (mParamEntity == null) {
            ToastUtils.showShort("初始化失败!");
            finish();
            return;
        }

        // The delegate is sized from the requested image count and resolution.
        mDelegate = new AiArtResultDelegate(this, mParamEntity.getNum(), mParamEntity.getResolution(), new AiArtResultDelegate.OnAiArtResultListener() {
            @Override
            public void onClick(UiAiArtResultEntity ass) {
                // State 2 is the failure item, so tapping it retries the whole query. State 1 is a
                // result, which non-VIP users cannot open if it is marked VIP. State 0, the
                // loading item, ignores taps.
                switch (ass.getState()) {
                    case 2:
                        queryData();
                        break;
                    case 1:
                        if (ass.isVip() && !OrderBeanV2.hasViP()) {
                            PayUtils.gotoBuyViPUI(AiArtResultActivity.this);
                        } else {
                            showImgDetail(ass.getImg());
                        }
                        break;
                    default:
                        break;

                }
            }

            // Expanding opens the detail dialog without the VIP check that onClick applies.
            @Override
            public void onExpand(UiAiArtResultEntity uiAiArtResultEntity) {
                showImgDetail(uiAiArtResultEntity.getImg());
            }
        });

        // Read before queryData, which switches on it both before and after the wait.
        mType = getIntent().getIntExtra("type", 0);
        queryData();
    }

    private void queryData() {
        // For an unknown type this stays 0, so the local path runs at once.
        long delayMillis = 0L;
        switch (mType) {
            case 0:
                delayMillis = 6000L;
                break;
            case 1:
                // Used directly as milliseconds by Thread.sleep below.
                delayMillis = AppConfigManager.getInstance().getAppConfig().getXmb_ai_paiting_waiting_time();
                break;
            case 2:
                delayMillis = 0L;
                break;
            default:
                break;

        }
        // On repeated polls this leaves an existing loading item in place instead of rebuilding
        // the list.
        showDelegateLoading();

        if (mType != 2) {//强制等待，显示一段时间的loading界面
            // Integer division gives whole seconds: 6000 ms shows "6s", and 2500 ms would show
            // "2s".
            showLoadingWaiting(delayMillis / 1000 + "s");
        }
        // The anonymous task can only capture an effectively final copy of the delay.
        long finalDelayMillis = delayMillis;
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The forced wait runs off the main thread; onSuccess handles the result after it.
                Thread.sleep(finalDelayMillis);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Case 0 shares its code with default, so any unexpected type loads local results.
                switch (mType) {
                    case 0:
                    default:
                        InternalDataHelper.loadResultsForText(mParamEntity.getPrompt(), new ResultCallback<ArrayList<UiAiArtResultEntity>>() {
                            @Override
                            public void onNext(ArrayList<UiAiArtResultEntity> results) {
                                if (results == null || results.size() == 0) {
                                    showResultError();
                                } else {
                                    showResultSuccess(results);
                                    // Only the local path records usage, and only after a
                                    // non-empty result.
                                    AiArtUsageCounter.recordUsage();
                                }
                            }
                        });
                        break;
                    case 1:
                        // Read again on every call, so a retry after failure converts the same
                        // passed-in list.
                        ArrayList<XmbAiArtResultEntity> results = getIntent().getParcelableArrayListExtra("datas");
                        AiArtRepository.getInstance().convertResults(results, new ResultCallback<ArrayList<UiAiArtResultEntity>>() {
                            @Override
                            public void onNext(ArrayList<UiAiArtResultEntity> results) {
                                if (results == null || results.size() == 0) {
                                    showResultError();
                                } else {
                                    showResultSuccess(results);
                                }
                            }
                        });
                        break;
                    case 2:
                        // Each poll asks again with the same task id taken from the Intent.
                        String taskId = getIntent().getStringExtra("taskId");
                        ErnieImageClient.getInstance().generateImages(taskId, new ErnieImageClient.ImageTaskCallback() {
                            @Override
                            public void onLoading(String tip) {
                                // Reports that the task is still running. showResultLoading
                                // schedules the next queryData, so this starts the polling loop.
                                showResultLoading(tip);
                            }

                            @Override
                            public void onSuccess(BaiduAiArtQueryTaskEntityV2 result, ArrayList<UiAiArtResultEntity> list) {
                                // Unlike the other two paths, the list is shown without a null or
                                // empty check here.
                                showResultSuccess(list);
                                // After success the task result is uploaded with no callback, and
                                // the free-use count is increased.
                                AiArtRepository.getInstance().uploadTaskResult(result, null);
                                FreeCountHelper.incrementFreeCount();
                            }

                            @Override
                            public void onFail() {
                                showResultError();
                            }
                        });
                        break;

                }
            }
        });

    }

    /**
     * Replaces the list with one loading item unless that is already what it shows.
     */
    private void showDelegateLoading() {
        List<UiAiArtResultEntity> datas = mDelegate.getDataList();
        if (datas.size() == 1 && datas.get(0).getState() == 0) {
            //已经是loading，不需要进行loading处理
        } else {
            mDelegate.clearData();
            mDelegate.addItem(new UiAiArtResultEntity(0, "创作中..."));
        }
    }

    private void showResultLoading(String tip) {
        // Keeps a back press asking for confirmation while polling goes on.
        creatingState = 0;
        showDelegateLoading();
        // Shows the tip string in the hint, with the tip itself highlighted.
        showLoadingWaiting(tip);
        // Polls again 3000 ms later. Type 2 has no forced delay in queryData, so the polls are
        // about three seconds apart until onSuccess or onFail, or leaving the page, ends the loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // No further poll once the page is left.
                if (isFinishing() || isDestroyed()) return;
                queryData();
            }
        }, 3000);
    }

    /**
     * Expects a non-empty list, because the first item's image drives sharing and the page colors.
     */
    private void showResultSuccess(ArrayList<UiAiArtResultEntity> result) {
        creatingState = 1;
        mDelegate.clearData();
        // An empty string clears the waiting hint.
        showLoadingWaiting("");
        mDelegate.addItems(result);
        // Stores the results together with the parameters that produced them.
        HistoryManager.saveHistory(result, mParamEntity);
        enableUi(result.get(0).getImg());
        // Each success replaces the previous listener, so the copy list always shows the latest
        // results.
        mBinding.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ArrayList<String> jsonItems = new ArrayList<>();
                for (UiAiArtResultEntity item : result) {
                    // One JSON string per result, shown in the dialog as copyable entries.
                    jsonItems.add(JsonUtils.toJson(item));
                }
                new CopyListDialog.Builder().bind(context, jsonItems, new CopyListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(String item) {
                        if (!TextUtils.isEmpty(item)) {
                            ClipboardUtils.copyText(item);
                            ToastUtils.showShort("复制成功!");
                        }
                    }
                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * creatingState -1 lets the back key leave without confirmation.
     */
    private void showResultError() {
        creatingState = -1;
        mDelegate.clearData();
        showLoadingWaiting("");
        // Created with 2, the value onClick treats as "retry".
        mDelegate.addItem(new UiAiArtResultEntity(2, "创作失败"));
    }

    /**
     * 显示带等待数据的loading
     */
    private void showLoadingWaiting(String waitingStr) {
        // An empty or null argument clears the hint, which is how the success and failure paths
        // hide it.
        if (TextUtils.isEmpty(waitingStr)) {
            mBinding.tvHint.setText("");
        } else {
            String start = "请勿退出，否则获取不到作品结果！\n预计还需等待 ";
            SpannableString ss = new SpannableString(start + waitingStr);
            // The span runs from the end of the fixed prefix to the end of the text, so only the
            // waiting value, such as "6s", is highlighted.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_highlight)), start.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Bold covers the same range as the color span.
            ss.setSpan(new StyleSpan(Typeface.BOLD), start.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvHint.setText(ss);
        }
    }

    /**
     * Called only from showResultSuccess, with the first result's image.
     */
    private void enableUi(String img) {
        mBinding.ivShare.setVisibility(View.VISIBLE);
        mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                if (!OrderBeanV2.hasViP()) {
                    PayUtils.gotoBuyViPUI(AiArtResultActivity.this);
                } else {
                    // The share sheet opens only after cachePic delivers a file, which may come
                    // straight from a cache or after a download.
                    cachePic(img, file -> shareImage(file));
                }
            }

            private void shareImage(File file) {
                ShareHelper.Builder builder = new ShareHelper.Builder(getActivity());
                builder.setType("image/*");
                // The file goes out as a FileProvider content Uri, not a raw path.
                builder.setStream(FileProviderUtils.getUri(file, true));
                builder.build().share();
            }
        });

        mBinding.tvReCreate.setVisibility(View.VISIBLE);
        // Recreating only finishes this page, returning to the previous screen.
        mBinding.tvReCreate.setOnClickListener(this::exitPage);

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                // The blocking Glide get is allowed here because the task runs on an IO thread.
                Bitmap bitmap = Glide.with(context).asBitmap().load(img).submit().get();
                return ImageColorUtils.getDominantColor(bitmap);
            }

            @Override
            public void onSuccess(Integer mainColor) {
                dismissLoading();
                // The title text color is chosen from the luminance of the main color: black when
                // ColorLuminance.isLight reports the color as light, white otherwise.
                mBinding.tvTitle.setTextColor(ColorLuminance.isLight(mainColor) ? Color.BLACK : Color.WHITE);
                // The background is a gradient from the image's dominant color to white.
                mBinding.getRoot().setBackground(DrawableUtils.createGradient(new int[]{mainColor, Color.WHITE}, 0));
                // Shows an empty string when the prompt is empty.
                mBinding.tvPrompt.setText(TextUtils.isEmpty(mParamEntity.getPrompt()) ? "" : mParamEntity.getPrompt());
            }
        });
    }

    /**
     * Matches the View.OnClickListener shape, so it can be passed as a method reference.
     */
    private void exitPage(View view) {
        finish();
    }

    /**
     * 缓存图片，并返回了文件
     */
    private void cachePic(String imgUrl, ResultCallback<File> delivery) {
        // The primary cache is checked first, then the secondary one. Only when both miss is the
        // image downloaded, and only that path shows a loading dialog.
        if (ImageCache.isCached(imgUrl)) {
            delivery.onNext(ImageCache.getCacheFile(imgUrl));
        } else if (ImageCache.isSecondaryCached(imgUrl)) {
            delivery.onNext(ImageCache.getSecondaryCacheFile(imgUrl));
        } else {
            showLoading();
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                @Override
                public Bitmap doInBackground() throws Throwable {
                    // An empty URL skips the download, and onSuccess then receives null.
                    if (TextUtils.isEmpty(imgUrl)) return null;
                    return Glide.with(context).asBitmap().load(imgUrl).submit().get();
                }

                @Override
                public void onSuccess(Bitmap result) {
                    dismissLoading();
                    // The downloaded bitmap is saved under its URL so the next share finds it
                    // through isCached.
                    File cacheFile = new File(ImageCache.saveBitmap(imgUrl, result));
                    // The file is delivered only if FileUtils.prepareFile succeeds; otherwise a
                    // share-failed toast is shown.
                    if (FileUtils.prepareFile(cacheFile)) {
                        delivery.onNext(cacheFile);
                    } else {
                        ToastUtils.showShort("分享失败");
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    // A failed fetch ends as a missing bitmap does: 分享失败.
                    onSuccess(null);
                }
            });
        }
    }

    /**
     * Download from the detail dialog passes these steps in order: VIP check, the grant dialog,
     * the storage permission, then fetching and saving the bitmap.
     */
    private void showImgDetail(String img) {
        new ImageDetailDialog.Builder().bind(context, img, new ImageDetailDialog.OnDownloadListener() {
            @Override
            public void onDownload() {
                if (!OrderBeanV2.hasViP()) {
                    PayUtils.gotoBuyViPUI(AiArtResultActivity.this);
                } else {
                    // Storage permission is requested only after the grant callback's onNext.
                    PermissionHelper.requestGrant(getActivity(), new GrantCallback() {
                        @Override
                        public void onNext() {
                            PermissionHelper.requestStorage(new PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                                        @Override
                                        public Bitmap doInBackground() throws Throwable {
                                            // Always refetches through Glide, even when the image
                                            // is already cached.
                                            return Glide.with(context).asBitmap().load(img).submit().get();
                                        }

                                        @Override
                                        public void onSuccess(Bitmap result) {
                                            String savePath = ImageCache.saveBitmap(img, result);
                                            // An empty save path is the only failure signal; it
                                            // picks the error icon and message.
                                            boolean saveFailed = TextUtils.isEmpty(savePath);
                                            ToastUtils utils = ToastUtils.make();
                                            utils.setTopIcon(saveFailed ? R.drawable.toast_error : R.drawable.toast_success);
                                            utils.show(saveFailed ? "保存失败!" : "保存成功!");
                                        }

                                        @Override
                                        public void onFail(Throwable t) {
                                            // A failed fetch ends as a missing bitmap does: 保存失败.
                                            onSuccess(null);
                                        }
                                    });
                                }

                                @Override
                                public void onDenied(List<String> permissionList) {
                                    // The denied permission names go into the hint dialog.
                                    popPermissionHint("权限提示", getPermissionsHint(permissionList));
                                }
                            });
                        }
                    });
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // State 0 covers the whole time before a result, including the start, because the field
        // defaults to 0.
        if (creatingState == 0) {
            showDefaultAlert("AI正在创作需要一些时间，请耐心等待。现在退出将无法拿到创作结果！", "离开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaving drops the pending result, since polling stops once the page is
                    // finishing.
                    finish();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                // Cancel does nothing here, so the user stays on the page.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            // Once the task has succeeded or failed, back works normally.
            super.onBackPressed();
        }
    }
}
