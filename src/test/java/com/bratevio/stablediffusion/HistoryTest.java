/*
 * Checks the Mine tab's history list, the history detail page and HistoryManager's per-user
 * storage under Robolectric, with pictures served by StubServer. Records are written through the
 * private save helpers, which call HistoryManager.saveHistory, so a test must sign in first (or
 * switch user with UserLoginDb.login) for the record to be kept. The list tests read the adapter's
 * data list and poll it with waitUntil, because reloads after a refresh, save or delete land later
 * on the main looper. The statically imported ResultPageTest helpers (follow, item, idleFor,
 * assertBuyPrompt and others) do the activity following and dialog tapping.
 */
package com.bratevio.stablediffusion;

import static com.bratevio.stablediffusion.ResultPageTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.HistoryEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.HistoryDetailActivity;
import com.bratevio.stablediffusion.ui.MainActivity;
import com.bratevio.stablediffusion.ui.MineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xvx.sdk.payment.db.UserLoginDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** Job 9: the Mine tab's history and the history detail page; HistoryManager's per-user rules. */
public class HistoryTest extends AppTestBase {

    @Test
    public void mineTabListsHistoryAndReloadsAfterRefreshSaveAndDelete() {
        // Signing in must come before save: historyIsKeptPerSignedInUser shows that a save with
        // nobody signed in leaves loadHistory empty.
        signIn();
        save("月下的猫");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each round advances the main looper clock by 100 ms. Clicking the tab before it has a
        // listener would do nothing, so the test waits for that first.
        waitUntil(() -> idleFor(100) && main.findViewById(R.id.iv_mine).hasOnClickListeners());
        main.findViewById(R.id.iv_mine).performClick();
        // idleFor(0) runs the work already posted without moving the clock, so the tab's fragment
        // is attached before the search below.
        idleFor(0);
        Fragment mine = null;
        // The loop keeps the last MineFragment it finds. If none is attached, mine stays null and
        // the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // The waits below poll this list, so each reload is checked when it arrives rather than at
        // one fixed moment.
        List<HistoryEntity> shown = entries(list);
        waitUntil(() -> shown.size() == 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TextView name = adapter.getHeaderLayout().findViewById(R.id.tv_user_name);
        // The header card shows the masked name from UserLoginDb, not the raw login.
        assertEquals(UserLoginDb.getHideUserName(), name.getText().toString());
        // The user card's switch: the first tap opens it, the next closes it.
        ImageView toggle = adapter.getHeaderLayout().findViewById(R.id.iv_preload_toggle);
        View preload = adapter.getHeaderLayout().findViewById(R.id.preload_container);
        preload.performClick();
        // getCreatedFromResId tells which mipmap the toggle's current drawable was loaded from, so
        // each tap's switch image can be checked exactly.
        assertEquals(R.mipmap.switch_opened, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        preload.performClick();
        assertEquals(R.mipmap.switch_closed, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        SmartRefreshLayout refresh = mine.getView().findViewById(R.id.refreshLayout);
        // The clock is read before the pull so that the time the refresh takes can be bounded
        // below.
        long pulled = SystemClock.uptimeMillis();
        pullDown(refresh);
        // RefreshReleased means the drag went far enough to start a refresh.
        assertEquals(RefreshState.RefreshReleased, refresh.getState());
        // The refresh is over once the layout returns to None. Rounds of 10 ms let the end time be
        // measured closely.
        waitUntil(() -> idleFor(10) && refresh.getState() == RefreshState.None);
        assertTrue(SystemClock.uptimeMillis() - pulled < 3000); // ended by the reload, not the layout's 3 s fallback

        save("雪中的狗");
        waitUntil(() -> shown.size() == 2);
        // Position 1 is the first entry because the header takes position 0; the rebind below
        // pairs position 1 with shown.get(0). That entry is "月下的猫", so deleting it leaves "雪中的狗".
        item(list, 1).findViewById(R.id.layer).performClick();
        HistoryDetailActivity detail = follow(main, HistoryDetailActivity.class);
        detail.findViewById(R.id.iv_delete).performClick();
        // The delete button asks first. The positive button confirms the removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail page finishes after deleting. The Mine list then reloads down to one entry.
        waitUntil(detail::isFinishing);
        waitUntil(() -> shown.size() == 1);
        assertEquals("雪中的狗", shown.get(0).getAiArtParamEntity().getPrompt());
        // This checks the stored history as well as the shown list.
        assertEquals(1, HistoryManager.loadHistory().size());

        // A cell bound again to an entry without pictures keeps nothing of the one before.
        RecyclerView.ViewHolder cell = list.getChildViewHolder(item(list, 1));
        // The entry is replaced with one that has no results and a null parameter entity, so the
        // rebind must clear both the prompt text and the tap listener.
        shown.set(0, new HistoryEntity(0, new Date(), new ArrayList<>(), null));
        ((RecyclerView.Adapter) adapter).onBindViewHolder(cell, 1);
        assertEquals("", ((TextView) cell.itemView.findViewById(R.id.prompt)).getText().toString());
        assertFalse(cell.itemView.findViewById(R.id.layer).hasOnClickListeners());
    }

    @Test
    public void detailShowsLargeViewDownloadsSharesCopiesAndReCreates() throws Exception {
        signIn();
        save("月下的猫");
        // get(0) is the one entry this user has just saved.
        HistoryEntity entry = HistoryManager.loadHistory().get(0);
        // A bare Activity hosts start(), so the intent it sends can be followed into the detail
        // page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryDetailActivity.start(host, entry);
        HistoryDetailActivity detail = follow(host, HistoryDetailActivity.class);
        // The picture's URL is used later to check both the cache and the copied JSON.
        String img = entry.getResults().get(0).getImg();

        // Unpaid, each of the three routes (the large view's download, the download button, the
        // share button) must show the buy prompt. assertBuyPrompt dismisses the prompt each time.
        detail.findViewById(R.id.iv_result).performClick();
        downloadFromLargeView();
        assertBuyPrompt();
        detail.findViewById(R.id.iv_download).performClick();
        assertBuyPrompt();
        detail.findViewById(R.id.tv_share).performClick();
        assertBuyPrompt();

        setVipWithStorage();
        detail.findViewById(R.id.iv_download).performClick();
        // Once the user is paid, the download first shows the storage explanation, which must be
        // accepted before the picture is fetched.
        agreeToStorage();
        // The share below is attempted only after the picture is in ImageCache.
        waitUntil(() -> ImageCache.isCached(img));
        detail.findViewById(R.id.tv_share).performClick();
        assertShared();
        // The last row of the title's copy list copies the entry as JSON. Parsing it back must
        // give the same picture URL.
        HistoryEntity copied = JsonUtils.fromJson(copyLastFromTitle(detail), HistoryEntity.class);
        assertEquals(img, copied.getResults().get(0).getImg());

        detail.findViewById(R.id.tv_re_create).performClick();
        // Re-create finishes the detail page and starts the create page. That page's prompt field
        // fills in later, so it is polled in 100 ms rounds.
        assertTrue(detail.isFinishing());
        TextView prompt = follow(detail, AiArtCreateActivity.class).findViewById(R.id.et_desc);
        waitUntil(() -> idleFor(100) && "月下的猫".equals(prompt.getText().toString()));
    }

    @Test
    public void detailTellsOfAFailedDownloadAndShare() throws Exception {
        signIn();
        // The picture URL is a StubServer path that this test expects to fail, so both the
        // download and the share take their error paths.
        save("月下的猫", StubServer.start() + "/img/missing");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryDetailActivity.start(host, HistoryManager.loadHistory().get(0));
        HistoryDetailActivity detail = follow(host, HistoryDetailActivity.class);
        setVipWithStorage();
        detail.findViewById(R.id.iv_download).performClick();
        agreeToStorage();
        waitUntil(() -> "下载失败!".equals(lastPopTip()));
        // Besides the pop tip, the download icon switches to its error drawable.
        assertEquals(R.drawable.icon_download_error, shadowOf(((ImageView) detail.findViewById(R.id.iv_download)).getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.tv_share).performClick();
        waitUntil(() -> "分享失败".equals(toast()));
    }

    @Test
    public void historyIsKeptPerSignedInUser() {
        // Nobody is signed in, so this save is not kept.
        save("无人登录");
        assertTrue(HistoryManager.loadHistory().isEmpty());
        // login takes an id, a token and a masked phone number. Switching the id switches whose
        // history loadHistory returns.
        UserLoginDb.login("1001", "tok", "138****1001");
        save("甲的画");
        HistoryEntity first = HistoryManager.loadHistory().get(0);
        UserLoginDb.login("1002", "tok", "138****1002");
        // User 1002 sees none of user 1001's entries.
        assertTrue(HistoryManager.loadHistory().isEmpty());
        save("乙的画");

        UserLoginDb.login("1001", "tok", "138****1001");
        assertEquals(1, HistoryManager.loadHistory().size());
        // Removal finds an entry by its date. A date of 0 matches nothing, so false comes back. A
        // fresh entity with the same timestamp, no results and a null parameter entity does remove
        // the entry.
        assertFalse(HistoryManager.removeHistory(new HistoryEntity(0, new Date(0), new ArrayList<>(), null)));
        HistoryEntity sameDate = new HistoryEntity(0, new Date(first.getDate().getTime()), new ArrayList<>(), null);
        assertTrue(HistoryManager.removeHistory(sameDate));
        assertTrue(HistoryManager.loadHistory().isEmpty());
        UserLoginDb.login("1002", "tok", "138****1002");
        // Removing user 1001's entry leaves user 1002's untouched.
        assertEquals("乙的画", HistoryManager.loadHistory().get(0).getAiArtParamEntity().getPrompt());
    }

    /** Saves a one-picture result of the prompt, as the result page does. */
    private static void save(String prompt) {
        // System.nanoTime gives each save its own picture URL, so two saves never share one.
        save(prompt, StubServer.start() + "/img/h" + System.nanoTime() + ".png?w=64&h=64");
    }

    private static void save(String prompt, String img) {
        // The result is wrapped in a one-item list, as saveHistory takes the whole set of results.
        List<UiAiArtResultEntity> results = Collections.singletonList(new UiAiArtResultEntity(
                1, 1, 0, 0, img, "2024-01-01 00:00:00", prompt, "写实风格", 0, 1, "", false));
        HistoryManager.saveHistory(results, new AiArtParamEntity(prompt, "写实", "写实风格", 1, "1024*1024", ""));
    }

    /** A finger dragging the list down from its top. */
    private static void pullDown(View view) {
        // Twenty-one events run from y=10 to y=610 in 30 px steps: DOWN at 10, MOVE at 40 through
        // 580, UP at 610. Each event is stamped y ms after t, a 600 px drag over 600 ms.
        long t = SystemClock.uptimeMillis();
        for (int y = 10; y <= 610; y += 30) {
            int action = y == 10 ? MotionEvent.ACTION_DOWN : y == 610 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 100, y, 0));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<HistoryEntity> entries(RecyclerView list) {
        // The unchecked cast holds because the Mine list's adapter holds HistoryEntity items.
        return ((BaseQuickAdapter<HistoryEntity, ?>) list.getAdapter()).getData();
    }
}
