/*
 * Drives AiArtCreateActivity under Robolectric after signing in and loading the config. It checks
 * the option lists and the free-user flow, which fills the prompt from the internal data file and
 * stops with a membership dialog after three uses. It also checks VIP flows that start
 * AiArtResultActivity with type 2 (a taskId and the params) or type 1 (a ready list of pictures).
 * openCreatePage keeps the page and its binding in fields, and nextStarted polls the page's shadow
 * for the next started intent, so each test opens the page before clicking anything.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.databinding.ActivityAiArtCreateBinding;
import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbFreeCountEntity;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.AiArtResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.BaiduApi;

/** Jobs 5-7: the create page for a free user and for a VIP, with and without a reference image. */
public class CreateTest extends AppTestBase {

    /**
     * Set by openCreatePage; each test calls it before touching the page or its binding.
     */
    private AiArtCreateActivity page;
    private ActivityAiArtCreateBinding b;

    @Before
    public void signInWithConfig() {
        signIn();
        loadConfig();
    }

    @Test
    public void freeUserCreatesFromRandomInputUntilFreeUsesRunOut() throws Exception {
        openCreatePage();
        assertEquals(RecommendProvider.getStyleList().size(), b.recyclerViewStyle.getAdapter().getItemCount());
        assertEquals(RecommendProvider.getRatioList().size(), b.recyclerViewRatio.getAdapter().getItemCount());
        assertEquals(RecommendProvider.getNumList().size(), b.recyclerViewNum.getAdapter().getItemCount());
        assertEquals(RecommendProvider.getReferList().size(), b.recyclerViewRefer.getAdapter().getItemCount());
        // A newly signed-in free user starts with three uses left.
        assertEquals("（剩余3次免费次数）", b.tvFreeCount.getText().toString());
        // The page draws a prompt from the internal data file at once; 随机输入 draws another.
        waitUntil(() -> b.etDesc.length() > 0);
        // This is the same JSON file under stubs/data. The checks below match the prompt and the
        // image against its raw text.
        String internalData = new String(Files.readAllBytes(Paths.get("stubs/data/free_random_data.json")), "UTF-8");
        assertEquals("随机输入", b.tvRecommend.getText().toString());
        b.llRecommend.performClick();
        String prompt = b.etDesc.getText().toString();
        // The prompt must appear as a "text" value in the file, written with one space after the
        // colon.
        assertTrue(prompt, internalData.contains("\"text\": \"" + prompt + "\""));
        // A free user can't type: a tap shows the toast and the field stays unfocusable.
        b.etDesc.performClick();
        assertEquals("非会员只支持随机输入！", toast());
        assertFalse(b.etDesc.isFocusable());

        b.clExecute.performClick();
        Intent local = nextStarted();
        // Type 0 is the route this free-user tap takes.
        assertEquals(0, local.getIntExtra("type", -1));
        // The result page is built from the started intent, because Robolectric records started
        // activities rather than launching them.
        AiArtResultActivity result = Robolectric.buildActivity(AiArtResultActivity.class, local).setup().get();
        RecyclerView results = result.mBinding.recyclerView;
        // Waits until the first item reaches state 1 before its image is read.
        waitUntil(() -> data(results).size() > 0 && ((UiAiArtResultEntity) data(results).get(0)).getState() == 1);
        String img = ((UiAiArtResultEntity) data(results).get(0)).getImg();
        // Only the part from /img/ onward must appear in the file, so the host in front of it may
        // differ.
        assertTrue(img, img.contains("/img/free_") && internalData.contains(img.substring(img.indexOf("/img/"))));

        // The other two free uses, recorded as the result page records them.
        AiArtUsageCounter.recordUsage();
        AiArtUsageCounter.recordUsage();
        // Kept so a newly shown dialog can be told apart from one shown earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        b.clExecute.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("开通会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("免费次数已用完，升级为VIP可解锁特权", lastPopTip());
        // No result page is started once the free uses have run out.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void vipCreatesThroughBaiduUnlessSuperUserPicksXmb() throws Exception {
        setVip(true);
        openCreatePage();
        assertEquals("修饰词", b.tvRecommend.getText().toString());
        // A VIP gets the modifier list and a field that can take typing.
        assertTrue(b.etDesc.isFocusableInTouchMode());
        b.etDesc.setText("一只猫");
        // Tapping a modifier appends it to the typed text after a full-width comma.
        item(b.recyclerViewDesc, 0).findViewById(R.id.text).performClick();
        assertEquals("一只猫，" + RecommendProvider.getDescList().get(0), b.etDesc.getText().toString());

        b.clExecute.performClick();
        Intent baidu = nextStarted();
        // The type 2 intent carries a taskId and the param, whose prompt is exactly the text in
        // the field.
        assertEquals(2, baidu.getIntExtra("type", -1));
        assertNotNull(baidu.getStringExtra("taskId"));
        assertEquals(b.etDesc.getText().toString(), ((AiArtParamEntity) baidu.getSerializableExtra("param")).getPrompt());

        // The first tap only starts the count; seven more within 500 ms each switch it on.
        for (int i = 0; i < 8; i++) {
            // The taps fall well within 500 ms of each other, since they run back to back on the
            // test thread.
            b.vTopRight.performClick();
        }
        assertEquals("超级用户已开启，当前为小目标请求", toast());
        b.clExecute.performClick();
        // With the switch on, the same tap gives a type 1 result instead.
        assertXmbResult(nextStarted());
    }

    @Test
    public void vipOverFreeCountCreatesThroughXmb() throws Exception {
        setVip(true);
        int limit = AppConfigManager.getInstance().getLimitCount();
        // Today's counts are stored at the config limit, which puts the VIP over the free count
        // and routes the tap to type 1.
        storeFreeCount(new XmbFreeCountEntity(limit, limit, DateUtils.format(new Date(), "yyyy_MM_dd")));
        openCreatePage();
        b.etDesc.setText("一只猫");
        b.clExecute.performClick();
        assertXmbResult(nextStarted());
    }

    @Test
    public void vipPicksReferenceImageThatGoesWithTheBaiduRequest() throws Exception {
        setVip(true);
        // A three-byte temporary file; its bytes are checked later as the image the request
        // carried.
        File picked = File.createTempFile("refer", ".jpg");
        picked.deleteOnExit();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        openCreatePage();
        item(b.recyclerViewRefer, 0).performClick();
        // Without storage permission, the first tap shows a dialog explaining why the permission
        // is needed.
        assertEquals("需要存储权限用于保存和选择图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Permissions are granted before the positive button is pressed, so pressing it opens the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent gallery = nextStarted();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        // The picker's static result listener is called directly with one picked item.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        List<?> refers = data(b.recyclerViewRefer);
        // The pick is added after the one existing item and marked as chosen.
        assertEquals(2, refers.size());
        assertTrue(((UiAiArtReferEntity) refers.get(1)).isChoose());

        b.etDesc.setText("一只猫");
        b.clExecute.performClick();
        Intent baidu = nextStarted();
        assertEquals(2, baidu.getIntExtra("type", -1));
        assertNotNull(baidu.getStringExtra("taskId"));
        assertEquals(picked.getPath(), ((AiArtParamEntity) baidu.getSerializableExtra("param")).getReferImg());
        // The bytes recorded for this task by BaiduApi must be exactly the file's three bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, BaiduApi.referenceImage(baidu.getStringExtra("taskId")));
    }

    private void openCreatePage() {
        page = Robolectric.buildActivity(AiArtCreateActivity.class).setup().get();
        b = page.mBinding;
        // Runs the main-looper tasks due in the first 100 ms so the lists and labels are in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The intent is assigned inside the condition so the polled value is kept, because
        // getNextStartedActivity takes it off the queue.
        waitUntil(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertXmbResult(Intent xmb) {
        assertEquals(1, xmb.getIntExtra("type", -1));
        // Type 1 carries its pictures ready-made in the datas extra: exactly one, with an xmb_
        // image path.
        ArrayList<XmbAiArtResultEntity> pictures = xmb.getParcelableArrayListExtra("datas");
        assertEquals(1, pictures.size());
        assertTrue(pictures.get(0).getImg().contains("/img/xmb_"));
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out; the
        // tests use only position 0.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<?> data(RecyclerView list) {
        // Casts to the BaseQuickAdapter behind these lists to read their items.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
