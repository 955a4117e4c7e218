/*
 * Shows one saved history entry full screen and lets the user enlarge, download, share, delete or
 * re-create it. initView reads a HistoryEntity from the launching intent, sizes the result view
 * from the first result's orientation and loads that image. It also starts loadBg, which fetches
 * the same image to tint the page. Download, share and the viewer's download button first check
 * OrderBeanV2.hasPayNoViP and open the purchase screen when it is true. Downloads then ask for a
 * grant and storage permission, fetch the bitmap with Glide on an IO thread and save it through
 * ImageCache. Sharing goes through cachePic, which yields a cached or freshly saved file for
 * shareFile, and deleting removes the cache and the record before closing the screen.
 */
package com.bratevio.stablediffusion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.PopTip;
import com.bratevio.stablediffusion.R;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityHistoryDetailBinding;
import com.bratevio.stablediffusion.entity.HistoryEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.ImageColorUtils;
import com.bratevio.stablediffusion.PermissionCallback;
import com.bratevio.stablediffusion.ClipboardUtils;
import com.bratevio.stablediffusion.ImageDetailDialog;
import com.bratevio.stablediffusion.DrawableUtils;
import com.bratevio.stablediffusion.DensityUtils;
import com.bratevio.stablediffusion.ImageLoader;
import com.bratevio.stablediffusion.ResultCallback;
import com.bratevio.stablediffusion.ImageCache;
import com.bratevio.stablediffusion.CopyListDialog;
import com.bratevio.stablediffusion.JsonUtils;
import com.bratevio.stablediffusion.PermissionHelper;
import com.bratevio.stablediffusion.ShareHelper;
import com.bratevio.stablediffusion.ScreenUtils;
import com.bratevio.stablediffusion.GrantCallback;
import com.bumptech.glide.Glide;
import com.bratevio.stablediffusion.FileUtils;
import com.bratevio.stablediffusion.HistoryManager;
import com.bratevio.stablediffusion.ColorLuminance;
import com.bratevio.stablediffusion.FileProviderUtils;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryDetailActivity extends BaseFullScreenActivity<ActivityHistoryDetailBinding> {

    /**
     * The entity travels as a Serializable extra under the key "data", which initView reads back
     * with getSerializableExtra, so both sides must use the same key.
     */
    public static void start(Context context, HistoryEntity historyEntity) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra("data", historyEntity);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The activity draws under the status bar, so the back button is pushed down by the status
        // bar height to stay tappable.
        addTopMargin(mBinding.ivBack, UltimateBarX.getStatusBarHeight());
        HistoryEntity historyEntity = (HistoryEntity) getIntent().getSerializableExtra("data");
        // Only the first result is shown. A missing extra, a null or empty result list, or a null
        // first element takes the error branch, where no listener is set and share and re-create
        // are never enabled here.
        if (historyEntity != null &&
                historyEntity.getResults() != null &&
                historyEntity.getResults().size() >= 1 &&
                historyEntity.getResults().get(0) != null) {
            UiAiArtResultEntity entity = historyEntity.getResults().get(0);
            ViewGroup.LayoutParams layoutParams = mBinding.ivResult.getLayoutParams();
            //外层view左右margin
            layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp(20.0F) * 2;
            // The height follows the orientation code: 1 gives a 1.5 ratio, -1 gives 0.67 and
            // anything else is square. For a 1000 px width that is 1500, 670 or 1000 px high.
            int imgOrientation = entity.getOrientation();
            switch (imgOrientation) {
                case 1:
                    //竖图
                    layoutParams.height = (int) (layoutParams.width * 1.5f);
                    break;
                case -1:
                    //横图
                    layoutParams.height = (int) (layoutParams.width * 0.67f);
                    break;
                case 0:
                default:
                    //方图
                    layoutParams.height = layoutParams.width;
                    break;
            }
            // The params object was changed in place, and setting it back makes the view lay
            // itself out again at the new size.
            mBinding.ivResult.setLayoutParams(layoutParams);
            // Each listener captures the entity objects from this call, so every button acts on
            // the same result the screen was built from.
            mBinding.ivResult.setOnClickListener((v) -> onImageClick(entity, v));
            mBinding.ivDownload.setOnClickListener((v) -> onDownloadClick(entity, v));
            mBinding.ivDelete.setOnClickListener((v) -> onDeleteClick(historyEntity, entity, v));
            mBinding.tvShare.setEnabled(true);
            mBinding.tvShare.setOnClickListener((v) -> onShareClick(entity, v));
            mBinding.tvReCreate.setEnabled(true);
            mBinding.tvReCreate.setOnClickListener((v) -> onReCreateClick(historyEntity, v));
            // The icon starts as the check mark when the image is already in the primary cache,
            // otherwise as the normal download icon.
            showDownloadState(ImageCache.isCached(entity.getImg()) ? 1 : 0);
            // The background tint and the visible image fetch the same URL separately, and they
            // can finish in either order.
            loadBg(entity.getImg());
            ImageLoader.getInstance().loadImage(context,
                    entity.getImg(),
                    mBinding.ivResult, DensityUtils.dp(25f));
            // A null or empty prompt shows as blank text.
            mBinding.tvResult.setText(TextUtils.isEmpty(entity.getPrompt()) ? "" : entity.getPrompt());
            // A long press on the title offers the whole entity, serialized to JSON, as the only
            // entry of a copy list. Picking it copies that text to the clipboard unless it is
            // empty.
            mBinding.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(JsonUtils.toJson(historyEntity));
                    new CopyListDialog.Builder().bind(context, titles, new CopyListDialog.OnItemClickListener() {
                        @Override
                        public void onClick(String title) {
                            if (!TextUtils.isEmpty(title)) {
                                ClipboardUtils.copyText(title);
                                ToastUtils.showShort("复制成功!");
                            }
                        }
                    }).show();
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        } else {
            ToastUtils.showShort("数据加载出错!");
        }

    }

    /**
     * The viewer's download follows downloadPic's purchase and permission steps, but it skips the
     * cached check and the loading indicator. It reports with a toast instead of a PopTip and
     * leaves the download icon unchanged.
     */
    private void showImgDetail(String imgUrl) {
        new ImageDetailDialog.Builder().bind(context, imgUrl, new ImageDetailDialog.OnDownloadListener() {
            @Override
            public void onDownload() {
                if (OrderBeanV2.hasPayNoViP()) {
                    PayUtils.gotoBuyViPUI(HistoryDetailActivity.this);
                    return;
                }
                PermissionHelper.requestGrant(getActivity(), new GrantCallback() {
                    @Override
                    public void onNext() {
                        PermissionHelper.requestStorage(new PermissionCallback() {
                            @Override
                            public void onDenied(List<String> list) {
                                popPermissionHint("权限提示", getPermissionsHint(list));
                            }

                            @Override
                            public void onSuccess() {
                                // Glide's submit().get() blocks until the bitmap is ready, so it
                                // runs on an IO thread, and the result comes back in onSuccess,
                                // where toasts are shown.
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                                    @Override
                                    public Bitmap doInBackground() throws Throwable {
                                        return Glide.with(context)
                                                .asBitmap()
                                                .load(imgUrl)
                                                .submit()
                                                .get();
                                    }

                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        // The save counts as failed whenever saveBitmap returns a
                                        // null or empty path.
                                        String savePath = ImageCache.saveBitmap(imgUrl, bitmap);
                                        boolean downloadFail = TextUtils.isEmpty(savePath);
                                        ToastUtils toastUtils = ToastUtils.make();
                                        toastUtils.setTopIcon(downloadFail ? R.drawable.ic_tip_error : R.drawable.ic_tip_success);
                                        toastUtils.show(downloadFail ? "保存失败!" : "保存成功!");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_detail;
    }


    /**
     * 删除历史记录
     */
    private void deleteHistory(HistoryEntity historyEntity, String imgUrl) {
        // The record is touched only after the user confirms, and the cancel listener is empty.
        showDefaultAlert("是否删除该创作？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading indicator covers the IO work and is dismissed as soon as the result
                // arrives.
                showLoading();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        // The cached image file is removed before the record, whether or not the
                        // record removal then succeeds.
                        ImageCache.deleteCacheIfExist(imgUrl);
                        return HistoryManager.removeHistory(historyEntity);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        dismissLoading();
                        if (result) {
                            // Listeners on "TagUpdateHistory" are notified, and the screen closes
                            // only after a successful removal. On failure it stays open.
                            BusUtils.post("TagUpdateHistory");
                            ToastUtils.showShort("删除成功！");
                            finish();
                        } else {
                            ToastUtils.showShort("删除失败！");
                        }
                    }
                });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * 展示保存状态
     */
    private void showDownloadState(int state) {
        // State 1 shows the check mark, 2 the error icon, and any other value the normal download
        // icon.
        mBinding.ivDownload.setImageDrawable(ContextCompat.getDrawable(context, state == 1 ? R.drawable.bg_round_check : (state == 2 ? R.drawable.icon_download_error : R.drawable.icon_download_normal)));
    }

    /**
     * 重新创作
     */
    private void onReCreateClick(HistoryEntity historyEntity, View view) {
        // Opens the creation screen with the saved parameters and closes this one, so going back
        // does not return here.
        AiArtCreateActivity.start(context, historyEntity.getAiArtParamEntity());
        finish();
    }

    /**
     * 分享
     */
    private void onShareClick(UiAiArtResultEntity uiAiArtResultEntity, View view) {
        sharePic(uiAiArtResultEntity.getImg());
    }

    private void sharePic(String imgUrl) {
        // When hasPayNoViP is true, the user is sent to the purchase screen and nothing is shared.
        if (OrderBeanV2.hasPayNoViP()) {
            PayUtils.gotoBuyViPUI(this);
            return;
        }
        // shareFile runs only when cachePic delivers a file. Failures inside cachePic end with a
        // toast and no share.
        cachePic(imgUrl, (res) -> shareFile(res));
    }

    /**
     * 下载
     */
    private void onDownloadClick(UiAiArtResultEntity uiAiArtResultEntity, View view) {
        downloadPic(uiAiArtResultEntity.getImg());
    }

    /**
     * 图片点击，显示大图
     */
    private void onImageClick(UiAiArtResultEntity uiAiArtResultEntity, View view) {
        showImgDetail(uiAiArtResultEntity.getImg());
    }

    /**
     * 删除
     */
    private void onDeleteClick(HistoryEntity historyEntity, UiAiArtResultEntity uiAiArtResultEntity, View view) {
        deleteHistory(historyEntity, uiAiArtResultEntity.getImg());
    }

    private void downloadPic(String imgUrl) {
        if (OrderBeanV2.hasPayNoViP()) {
            PayUtils.gotoBuyViPUI(this);
            return;
        }
        PermissionHelper.requestGrant(getActivity(), new GrantCallback() {
            @Override
            public void onNext() {
                PermissionHelper.requestStorage(new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> list) {
                        popPermissionHint("权限提示", getPermissionsHint(list));
                    }

                    @Override
                    public void onSuccess() {
                        // The cache is checked only after permission is granted. An image already
                        // saved just shows "图片已下载" and starts no fetch.
                        if (ImageCache.isCached(imgUrl)) {
                            PopTip.show(R.drawable.ic_tip_success, "图片已下载").setTintIcon(false);
                        } else {
                            showLoading();
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                                @Override
                                public Bitmap doInBackground() throws Throwable {
                                    // An empty URL returns a null bitmap, which is still handed to
                                    // saveBitmap, so the outcome is judged only by the path
                                    // saveBitmap returns.
                                    if (TextUtils.isEmpty(imgUrl)) return null;
                                    return Glide.with(context)
                                            .asBitmap()
                                            .load(imgUrl)
                                            .submit()
                                            .get();
                                }

                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    // The indicator is dismissed before saving, so the save itself
                                    // runs without it.
                                    dismissLoading();
                                    String savePath = ImageCache.saveBitmap(imgUrl, bitmap);
                                    boolean downloadFailed = TextUtils.isEmpty(savePath);
                                    PopTip.show(downloadFailed ? R.drawable.ic_tip_error : R.drawable.ic_tip_success, downloadFailed ? "下载失败!" : "下载成功!")
                                            .setTintIcon(false);
                                    // The icon switches to 2 on a failed save and to 1 on success,
                                    // so a later tap on an already saved image hits the cached
                                    // branch.
                                    showDownloadState(downloadFailed ? 2 : 1);
                                }

                                @Override
                                public void onFail(Throwable t) {
                                    // A failed fetch ends as a missing bitmap does: 下载失败.
                                    onSuccess(null);
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    /**
     * The file is chosen in order: the primary cache file, then the secondary cache file, and
     * otherwise a fresh fetch. For example, an image downloaded earlier is delivered at once from
     * the primary cache without showing the loading indicator. delivery.onNext runs only with a
     * file, and failures only show a toast.
     */
    private void cachePic(String imgUrl, ResultCallback<File> delivery) {
        if (ImageCache.isCached(imgUrl)) {
            delivery.onNext(ImageCache.getCacheFile(imgUrl));
        } else {
            if (ImageCache.isSecondaryCached(imgUrl)) {
                delivery.onNext(ImageCache.getSecondaryCacheFile(imgUrl));
            } else {
                showLoading();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                    @Override
                    public Bitmap doInBackground() throws Throwable {
                        if (TextUtils.isEmpty(imgUrl)) return null;
                        return Glide.with(context)
                                .asBitmap()
                                .load(imgUrl)
                                .submit()
                                .get();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        dismissLoading();
                        // A fresh fetch is stored in the secondary cache, so the next share finds
                        // it through isSecondaryCached and skips the network.
                        String savePath = ImageCache.saveBitmapSecondary(imgUrl, bitmap);
                        File file = new File(savePath);
                        // The tip shows the absolute path of the file just saved.
                        PopTip.show("history:" + file.getAbsolutePath()).iconSuccess();
                        // The file is also saved to the album, and it is delivered for sharing
                        // only if that succeeds. Otherwise "分享失败" is shown.
                        if (!FileUtils.saveToAlbum(file)) {
                            ToastUtils.showShort("分享失败");
                        } else {
                            delivery.onNext(file);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        dismissLoading();
                        ToastUtils.showShort("分享失败");
                    }
                });
            }
        }
    }

    private void loadBg(String imgUrl) {
        // The image is fetched again on an IO thread and reduced to its dominant color. That color
        // becomes a gradient fading to white behind the whole page.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .submit()
                        .get();
                return ImageColorUtils.getDominantColor(bitmap);
            }

            @Override
            public void onSuccess(Integer color) {
                dismissLoading();
                mBinding.getRoot().setBackground(DrawableUtils.createGradient(new int[]{color, Color.WHITE}, 0));
                // The title turns black on a light dominant color and white on a dark one, so it
                // stays readable against the gradient.
                mBinding.tvTitle.setTextColor(ColorLuminance.isLight(color) ? Color.BLACK : Color.WHITE);
            }
        });
    }

    private void shareFile(File file) {
        ShareHelper.Builder shareHelper = new ShareHelper.Builder(getActivity());
        shareHelper.setType("image/*");
        shareHelper.setStream(FileProviderUtils.getUri(file, true));
        shareHelper.build().share();
    }
}
