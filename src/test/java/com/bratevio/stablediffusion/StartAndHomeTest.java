package com.bratevio.stablediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.stablediffusion.entity.HomeDetailEntity;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.DemoWelcomeActivity;
import com.bratevio.stablediffusion.ui.HomeDetailActivity;
import com.bratevio.stablediffusion.ui.HomeFragment;
import com.bratevio.stablediffusion.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.xvx.sdk.payment.db.UserLoginDb;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Jobs 1-4: start, the Home tab, sample detail and the sign-in gate. */
public class StartAndHomeTest extends AppTestBase {

    @Test
    public void launcherReachesMainWithHomeShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DemoWelcomeActivity.class.getName(), launch.getComponent().getClassName());
        DemoWelcomeActivity welcome = Robolectric.buildActivity(DemoWelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> home(main) != null && home(main).isVisible());
        ImageView ivHome = main.findViewById(R.id.iv_home);
        assertEquals(R.drawable.tab_home_selected, shadowOf(ivHome.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unparsableStoredConfigGivesToast() {
        storeConfig("{not json");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> toast() != null);
        assertEquals("应用数据初始化失败，请重新启动！", toast());
        assertNull(home(main));
    }

    @Test
    public void homeListsBannerAndCategoryGrids() {
        HomeFragment home = home(startMain());
        await(() -> list(home).getData().size() == 2 && page(home, 2) != null);
        assertEquals(3, ((Banner) home.getView().findViewById(R.id.banner)).getRealCount());
        await(() -> home.getView().getBackground() instanceof GradientDrawable); // the banner picture's colour
        SlidingTabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        String[] titles = {"风景", "人物", "动物"};
        int[] samples = {4, 3, 3};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            assertEquals(samples[i], list(page(home, i)).getItemCount());
        }
    }

    @Test
    public void homeShowsEmptyViewWithoutData() {
        storeConfig("{\"home_case_data\":\"" + StubServer.start() + "/data/missing.json\"}");
        HomeFragment home = home(startMain());
        await(() -> list(home).hasEmptyView());
        assertTrue(list(home).getData().isEmpty());
    }

    @Test
    public void bannerAndSampleOpenDetailThenCreate() {
        MainActivity main = startMain();
        HomeFragment home = home(main);
        await(() -> page(home, 0) != null);
        Banner banner = home.getView().findViewById(R.id.banner);
        View page = ((RecyclerView) banner.getViewPager2().getChildAt(0))
                .findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        String prompt = ((TextView) page.findViewById(R.id.prompt)).getText().toString();
        page.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());

        HomeDetailActivity activity = Robolectric.buildActivity(HomeDetailActivity.class, detail).setup().get();
        TextView tvPrompt = activity.findViewById(R.id.tv_prompt);
        assertEquals(prompt, tvPrompt.getText().toString());
        ImageView img = activity.findViewById(R.id.iv_img);
        await(() -> img.getDrawable() != null);
        activity.findViewById(R.id.tv_create).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiArtCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(prompt, create.getStringExtra("prompt"));

        View cell = ((RecyclerView) page(home, 0).getView().findViewById(R.id.recyclerView)).getChildAt(0);
        cell.findViewById(R.id.click_view).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((TextView) cell.findViewById(R.id.text)).getText().toString(),
                ((HomeDetailEntity) detail.getSerializableExtra("data")).getPrompt());
    }

    @Test
    public void mineAndAddAskToSignInFirst() {
        MainActivity main = startMain();
        main.findViewById(R.id.iv_mine).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag1"));
        tip.dismiss();

        main.findViewById(R.id.iv_add).performClick();
        tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserLoginDb.isLogin());
        assertFalse(tip.isShowing());

        main.findViewById(R.id.iv_add).performClick();
        assertEquals(AiArtCreateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens MainActivity (the config comes from the server unless stored) until Home shows. */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> home(main) != null && home(main).isVisible());
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tag0");
    }

    private static BaseQuickAdapter<?, ?> list(Fragment fragment) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Category page i (FragmentPagerAdapter's tag), once its view exists. */
    private static Fragment page(Fragment home, int i) {
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
        return page == null || page.getView() == null ? null : page;
    }

    /** Like waitUntil, but lets the app's clock run on (the config retry waits a second). */
    private static void await(Callable<Boolean> condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
