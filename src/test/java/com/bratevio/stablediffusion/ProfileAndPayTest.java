/*
 * Checks the user profile screen's rows and the pay flow under Robolectric. Before each test, a
 * PayResults instance is registered on BusUtils, and it is unregistered after. It notes the what
 * code of each PayBusUtils message delivered to updateVipDiff, then lets the app's own handling
 * run. Rows are found by a view tag equal to their title. Started intents are taken from the
 * shadow activity's queue, so each check consumes the intent the row before it started.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.UserProfileActivity;
import com.talvedex.sdk.pay.WeiXinPayResultActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xvx.sdk.payment.db.UserLoginDb;
import com.xvx.sdk.payment.utils.PayBusUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 10 (profile / about rows) and job 11 (paying: billing stand-in, WeChat pay results, VIP change). */
public class ProfileAndPayTest extends AppTestBase {

    /** Notes each pay result that reaches the app's subscriber, AiArtCreateActivity.updateVipDiff. */
    public static class PayResults extends AiArtCreateActivity {
        /**
         * A copy-on-write list lets the test poll and print the codes while updateVipDiff may
         * still be adding to them.
         */
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Override
        public void updateVipDiff(PayBusUtils.Msg msg) {
            // The code is noted before the app's handler runs, so it is kept however that handler
            // responds.
            codes.add(msg.what);
            super.updateVipDiff(msg);
        }
    }

    /**
     * This instance is never built as an activity. It serves only as a bus subscriber.
     */
    private final PayResults payResults = new PayResults();

    @Before
    public void subscribe() {
        // Registering before each test means every pay result posted during the test reaches the
        // recorder.
        BusUtils.register(payResults);
    }

    @After
    public void unsubscribe() {
        // Unregistering keeps this test's subscriber from receiving posts made by later tests.
        BusUtils.unregister(payResults);
    }

    @Test
    public void profileRowsEachDoTheirThing() {
        UserLoginDb.login("424242", "token424242", "138****4242");
        // Signing in and loading the server config first gives the profile rows the user id and
        // the version data they read.
        loadConfig();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // idle runs all posted work, so the rows are bound before they are tapped.
        idle();

        // Server's latest version (17) is the app's own: the check says so.
        row(profile, "检查更新").performClick();
        waitUntil(() -> "当前已是最新版本".equals(toast()));

        row(profile, "邮件反馈").performClick();
        // The email row opens a chooser. chosen unwraps the SENDTO intent inside it.
        Intent email = chosen(profile);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        row(profile, "隐私政策").performClick();
        // The two policy rows pass their page as HTML text in the "html" extra. The two list rows
        // pass a URL in the "url" extra.
        assertEquals(profile.getString(R.string.privacy_html), webPage(profile).getStringExtra("html"));
        row(profile, "用户协议").performClick();
        assertEquals(profile.getString(R.string.agreement_html), webPage(profile).getStringExtra("html"));
        row(profile, "个人信息收集清单").performClick();
        assertTrue(webPage(profile).getStringExtra("url").endsWith("/personal_info_list.html"));
        row(profile, "第三方信息共享清单").performClick();
        assertTrue(webPage(profile).getStringExtra("url").endsWith("/info_share.html"));

        row(profile, "个人中心").performClick();
        // The personal centre row shows a dialog whose message includes the signed-in id.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("424242"));

        row(profile, "QQ客服").performClick();
        // The two support rows copy their contact values to the clipboard.
        assertEquals("10001234", ClipboardUtils.getText().toString());
        row(profile, "微信客服").performClick();
        assertEquals("sd_demo_kf", ClipboardUtils.getText().toString());
        row(profile, "机器码").performClick();
        assertTrue(toast().startsWith("机器码已复制"));

        // The log row acts on a long press. performLongClick returns true only if it was handled.
        assertTrue(row(profile, "分享日志").performLongClick());
        Intent log = chosen(profile);
        assertEquals(Intent.ACTION_SEND, log.getAction());
        assertTrue(log.getStringExtra(Intent.EXTRA_TEXT).contains("设备型号"));

        row(profile, "意见反馈").performClick();
        // The feedback row starts FeedbackUIV2 directly rather than through a chooser.
        assertEquals(FeedbackUIV2.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatPayResultsArePostedAndFinishTheActivity() {
        // Success is checked with the server, which answers unpaid: 2001 progress, then 1402.
        assertTrue(payResult(0).isFinishing());
        // errCode 0 triggers a server check. The test waits until 1402 arrives, then checks that
        // 2001 came first and that the user is still not VIP.
        waitUntil(() -> payResults.codes.contains(1402));
        assertEquals(2001, (int) payResults.codes.get(0));
        assertFalse(OrderBeanV2.hasViP());

        // The list is cleared between cases, so each assertion sees only the codes from one onResp
        // call.
        payResults.codes.clear();
        assertTrue(payResult(-1).isFinishing());
        // errCode -1 posts 1402 alone, with no 2001 before it.
        assertEquals("[1402]", payResults.codes.toString());

        payResults.codes.clear();
        assertTrue(payResult(-2).isFinishing());
        // errCode -2 posts 1403.
        assertEquals("[1403]", payResults.codes.toString());
    }

    @Test
    public void buyingIsRefusedAndAVipChangeReachesTheCreatePage() throws Exception {
        // The finally block unregisters this page from BusUtils, so later posts don't reach an
        // activity left over from this test.
        AiArtCreateActivity create = Robolectric.buildActivity(AiArtCreateActivity.class).setup().get();
        try {
            idle();
            // An unpaid user tapping the prompt field is sent to buying, which the billing stand-in refuses.
            create.mBinding.etDesc.performClick();
            AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("此版本不支持购买会员。", shadowOf(buy).getMessage().toString());
            buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertFalse(OrderBeanV2.hasViP());
            assertNotEquals("立即创作", create.mBinding.tvExecute.getText().toString());

            setVip(true);
            // 1401 is posted with VIP already set. The page must then relabel the execute button
            // and make the prompt field editable by touch.
            PayBusUtils.post(1401, null);
            idle();
            assertEquals("立即创作", create.mBinding.tvExecute.getText().toString());
            assertTrue(create.mBinding.etDesc.isFocusableInTouchMode());
        } finally {
            BusUtils.unregister(create);
        }
    }

    private static WeiXinPayResultActivity payResult(int errCode) {
        // The intent names the WeiXinPayResultActivity component in the app's package. onResp is
        // then called directly with the given errCode, and the activity is returned so the caller
        // can check that it finishes.
        WeiXinPayResultActivity activity = Robolectric.buildActivity(WeiXinPayResultActivity.class,
                new Intent().setClassName("com.bratevio.stablediffusion", WeiXinPayResultActivity.class.getName()))
                .setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = "code " + errCode;
        activity.onResp(resp);
        return activity;
    }

    private static View row(Activity activity, String title) {
        // findViewWithTag returns null for an unknown title, and the caller's click would then
        // throw.
        return activity.getWindow().getDecorView().findViewWithTag(title);
    }

    /** The intent inside the chooser the activity started last. */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Each row that shares something must wrap its intent in a chooser. EXTRA_INTENT holds the
        // inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent webPage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each web row must open WebHtmlActivity. The caller then reads the html or url extra.
        assertEquals(WebHtmlActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        // Runs every task due on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
