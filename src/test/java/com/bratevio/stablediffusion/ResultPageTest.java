/*
 * Drives AiArtResultActivity on both of its start paths under Robolectric. startInBaidu hands the
 * page a task id that it polls until the pictures are ready. startInXmb hands it results that were
 * already generated. Each test signs in and loads the config, starts the page from the host
 * Activity, then follows the intent with follow. Timing is checked on the paused main looper,
 * where idleFor advances the clock and waitUntil conditions call it between checks. The static
 * helpers here (following activities, laying out list cells, tapping dialog buttons, checking buy
 * prompts and share choosers) are also imported by HistoryTest.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbFreeCountEntity;
import com.bratevio.stablediffusion.ui.AiArtResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.MakerApi;
import stubserver.StubServer;

/** Job 8: the result page, on the Baidu (polling) and XMB paths. */
public class ResultPageTest extends AppTestBase {

    /**
     * JUnit builds a new instance for each test, so each test gets its own host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The parameters ask for two pictures, which matches the two tasks and results used below.
     */
    private final AiArtParamEntity param = new AiArtParamEntity("月下的猫", "写实", "写实风格", 2, "1024*1024", "");

    @Before
    public void signInWithConfig() {
        // Runs before each test: a signed-in user and the loaded config.
        signIn();
        loadConfig();
    }

    @Test
    public void baiduPathPollsEveryThreeSecondsThenShowsAndRecordsPictures() throws Exception {
        String taskId = baiduTask();
        String token = CacheStore.getString("baidu_token");
        // Swapping the cached token for "expired" makes the first query fail, which shows as state
        // 2 on the first item. The real token is put back before the retry.
        CacheStore.putString("baidu_token", "expired");
        AiArtResultActivity.startInBaidu(host, param, taskId);
        AiArtResultActivity page = launch();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> items(list).get(0).getState() == 2);

        CacheStore.putString("baidu_token", token);
        // The clock when each waiting time shows (the loading animation's frames also move it on).
        List<Long> shown = new ArrayList<>();
        ((TextView) page.findViewById(R.id.tv_hint)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChangeFinish(Editable s) {
                shown.add(SystemClock.uptimeMillis());
            }
        });
        // Tapping the failed item queries again at once, moving it back to state 0.
        item(list, 0).findViewById(R.id.rlImage).performClick(); // the retry item queries again
        assertEquals(0, items(list).get(0).getState());
        waitUntil(() -> hint(page).endsWith("预计还需等待 6s"));
        waitUntil(() -> idleFor(100) && hint(page).endsWith("预计还需等待 3s"));
        // A gap of at least 3000 ms between recorded hint changes shows the page never polls
        // sooner than three seconds.
        assertTrue(shown.get(1) - shown.get(0) >= 3000); // no poll before three seconds
        waitUntil(() -> idleFor(100) && items(list).get(0).getState() == 1);
        assertTrue(shown.get(2) - shown.get(1) >= 3000);
        // Both pictures of the task are shown, and the second one's URL carries the task id.
        assertEquals(2, items(list).size());
        assertTrue(items(list).get(1).getImg().contains("/img/ernie_" + taskId + "_2.png"));
        assertEquals("", hint(page));

        // Once the pictures arrive, the page saves the task to history, uploads a record naming
        // the task, and the free count reaches 1. The last two happen later, so they are polled.
        assertEquals(taskId, String.valueOf(HistoryManager.loadHistory().get(0).getResults().get(0).getTaskId()));
        waitUntil(() -> MakerApi.UPLOADS.stream().anyMatch(json -> json.contains("\"taskId\":" + taskId)));
        waitUntil(() -> {
            XmbFreeCountEntity count = call(FreeCountHelper::getFreeCount);
            return count != null && count.getTotalCount() == 1;
        });
        // The pictures are done, so back leaves at once with no confirmation dialog.
        page.onBackPressed(); // done creating: no confirmation
        assertTrue(page.isFinishing());
    }

    @Test
    public void xmbResultsOfferLargeViewVipSaveAndShareCopyAndReCreate() throws Exception {
        // The XMB path generates the results up front, so the page's hint starts from "2s" instead
        // of polling.
        List<XmbAiArtResultEntity> results = call(cb -> AiArtRepository.getInstance().generateArt("月下的猫", "写实风格", "1024*1024", 2, cb));
        AiArtResultActivity.startInXmb(host, param, new ArrayList<>(results));
        AiArtResultActivity page = launch();
        assertTrue(hint(page).endsWith("预计还需等待 2s"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> items(list).get(0).getState() == 1);
        String img = items(list).get(0).getImg();

        // The second item is a VIP picture, so tapping it while unpaid shows the buy prompt.
        item(list, 1).findViewById(R.id.rlImage).performClick(); // a VIP picture, unpaid
        assertBuyPrompt();
        item(list, 0).findViewById(R.id.rlImage).performClick();
        downloadFromLargeView();
        assertBuyPrompt();
        page.findViewById(R.id.iv_share).performClick();
        assertBuyPrompt();

        setVipWithStorage();
        item(list, 0).findViewById(R.id.rlImage).performClick();
        downloadFromLargeView();
        agreeToStorage();
        // Saving from the large view puts the picture in ImageCache, and the share below runs
        // after that.
        waitUntil(() -> ImageCache.isCached(img));
        page.findViewById(R.id.iv_share).performClick();
        assertShared();

        String copied = copyLastFromTitle(page);
        // The last row of the copy list holds the JSON of the last item, here position 1.
        assertEquals(items(list).get(1).getImg(), JsonUtils.fromJson(copied, UiAiArtResultEntity.class).getImg());

        page.findViewById(R.id.tv_re_create).performClick();
        assertTrue(page.isFinishing());

        // The title reads black on a light first picture, white on a dark one (the stand-in colours
        // a picture by its name: "a" is light, "b" dark).
        assertEquals(Color.BLACK, titleColourOn("a"));
        assertEquals(Color.WHITE, titleColourOn("b"));
    }

    @Test
    public void leavingWhileCreatingAsksFirst() throws Exception {
        AiArtResultActivity.startInBaidu(host, param, baiduTask());
        AiArtResultActivity page = launch();
        // The "6s" hint shows the page is still waiting on the task, so back must ask first.
        waitUntil(() -> hint(page).endsWith("6s"));
        page.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the page open and closes the dialog. The positive button on a
        // second try finishes the page.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(confirm.isShowing() || page.isFinishing());
        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(page.isFinishing());
        // Forty rounds advance the looper by 4 s, past the 3 s poll interval, and sleep 1 s of
        // real time so a reply could arrive. The unchanged "6s" hint shows nothing polled after
        // leaving.
        for (int i = 0; i < 40; i++) { // past the next poll's time, with time for its answer
            idleFor(100);
            Thread.sleep(25);
        }
        assertTrue(hint(page).endsWith("6s")); // no poll after leaving
    }

    @Test
    public void failedPictureFetchTellsOfFailedSaveAndShare() throws Exception {
        setVipWithStorage();
        // The picture URL points at a StubServer path this test expects to fail. The item still
        // reaches state 1, so the failure shows only when saving and sharing.
        XmbAiArtResultEntity missing = new XmbAiArtResultEntity(1, StubServer.start() + "/img/missing", "", "", "写实风格", "月下的猫", 0, 1, 1);
        AiArtResultActivity.startInXmb(host, param, new ArrayList<>(Collections.singletonList(missing)));
        AiArtResultActivity page = launch();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> items(list).get(0).getState() == 1);
        item(list, 0).findViewById(R.id.rlImage).performClick();
        downloadFromLargeView();
        agreeToStorage();
        waitUntil(() -> "保存失败!".equals(toast()));
        page.findViewById(R.id.iv_share).performClick();
        waitUntil(() -> "分享失败".equals(toast()));
    }

    /** A Baidu task of two pictures, its access token cached. */
    private static String baiduTask() {
        // The access token is fetched and cached first, so startForecast can use it. The <String>
        // witness fixes call's type, since the token is not used here.
        AppTestBase.<String>call(cb -> AiArtRepository.getInstance().fetchAccessToken(null, cb));
        return call(cb -> ErnieImageClient.getInstance().startForecast("月下的猫", "写实风格", "1024*1024", 2, null, cb));
    }

    private AiArtResultActivity launch() {
        return follow(host, AiArtResultActivity.class);
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean idleFor(long millis) {
        // Returning true lets this step run inside a waitUntil condition, as in idleFor(100) &&
        // condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    /** The result page's title colour once it is chosen from the first picture, the named one. */
    private int titleColourOn(String picture) {
        XmbAiArtResultEntity result = new XmbAiArtResultEntity(1, StubServer.start() + "/img/" + picture + ".png?w=64&h=64",
                "", "", "写实风格", "月下的猫", 0, 1, 1);
        AiArtResultActivity.startInXmb(host, param, new ArrayList<>(Collections.singletonList(result)));
        TextView title = launch().findViewById(R.id.tv_title);
        int layoutColour = title.getCurrentTextColor();
        // The colour is chosen after the picture loads, so the test waits for it to differ from
        // the layout's starting colour.
        waitUntil(() -> title.getCurrentTextColor() != layoutColour);
        return title.getCurrentTextColor();
    }

    @SuppressWarnings("unchecked")
    private static List<UiAiArtResultEntity> items(RecyclerView list) {
        return ((BaseQuickAdapter<UiAiArtResultEntity, ?>) list.getAdapter()).getData();
    }

    static View item(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x1920 so its holders exist. Without the layout,
        // findViewHolderForAdapterPosition returns null and the call throws.
        idleFor(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip. An empty clipboard makes this
        // throw.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Long-presses the title and taps the last JSON row of the copy list. */
    static String copyLastFromTitle(Activity page) {
        page.findViewById(R.id.tv_title).performLongClick();
        // The copy list's rows sit two levels inside the dialog's content view. The last row
        // copies JSON.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        return clipboard();
    }

    /** Taps the download button of the large view the page shows. */
    static void downloadFromLargeView() {
        Dialog large = ShadowDialog.getLatestDialog();
        assertTrue(large instanceof ImageDetailDialog && large.isShowing());
        ((ViewGroup) ((ViewGroup) large.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
    }

    /** Answers the storage explanation with 同意. */
    static void agreeToStorage() {
        // Each download while paid shows the storage explanation first, and the positive button
        // agrees to it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The share chooser the page started, of an image ACTION_SEND. */
    static void assertShared() {
        // Sharing starts its chooser through the application, so the test waits until the
        // application's queue holds an intent and then takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and type are joined so a single assertion checks both.
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
    }

    private static String hint(AiArtResultActivity page) {
        return ((TextView) page.findViewById(R.id.tv_hint)).getText().toString();
    }

    static void assertBuyPrompt() {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("开通会员", shadowOf(prompt).getTitle().toString());
        // Dismissing matters because the next assertBuyPrompt checks isShowing on the latest
        // dialog. It passes only if a new prompt has appeared since.
        prompt.dismiss();
    }

    /**
     * Paid, storage granted, and (as on a device, unlike Robolectric's default) the public
     * Pictures folder inside external storage, so the FileProvider can share saved pictures.
     */
    static void setVipWithStorage() throws Exception {
        setVip(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two getParentFile calls climb from StorageDirs.primaryDir to the directory two
        // levels above it, which becomes external storage.
        ShadowEnvironment.setExternalStorageDirectory(StorageDirs.primaryDir.getParentFile().getParentFile().toPath());
    }
}
