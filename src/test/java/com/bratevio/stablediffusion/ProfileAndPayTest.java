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
import android.widget.EditText;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.UserProfileActivity;
import com.nil.vvv.utils.AdSwitchUtils;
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

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 10 (profile / about rows) and job 11 (paying: billing stand-in, WeChat pay results, VIP change). */
public class ProfileAndPayTest extends AppTestBase {

    static {
        // BusUtils dispatches only to registered subscribers: register onPayResult the way StartApp does.
        try {
            Method register = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            register.setAccessible(true);
            register.invoke(null, PayBusUtils.TAG_PAY, ProfileAndPayTest.class.getName(), "onPayResult",
                    PayBusUtils.Msg.class.getName(), "msg", false, "POSTING", 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Integer> payPosts = new CopyOnWriteArrayList<>();

    @BusUtils.Bus(tag = PayBusUtils.TAG_PAY, threadMode = BusUtils.ThreadMode.POSTING)
    public void onPayResult(PayBusUtils.Msg msg) {
        payPosts.add(msg.what);
    }

    @Before
    public void subscribe() {
        BusUtils.register(this);
    }

    @After
    public void unsubscribe() {
        BusUtils.unregister(this);
    }

    @Test
    public void profileRowsEachDoTheirThing() {
        UserLoginDb.login("424242", "token424242", "138****4242");
        AppConfigManager.getInstance().loadAppConfig(config -> { });
        waitUntil(() -> !AdSwitchUtils.getInstance(null).getString("kf_qq").isEmpty());
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        idle();

        // Server's latest version (17) is the app's own: the check says so.
        row(profile, "检查更新").performClick();
        waitUntil(() -> "当前已是最新版本".equals(toast()));

        row(profile, "邮件反馈").performClick();
        Intent email = chosen(profile);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        row(profile, "隐私政策").performClick();
        assertEquals(profile.getString(R.string.privacy_html), webPage(profile).getStringExtra("html"));
        row(profile, "用户协议").performClick();
        assertEquals(profile.getString(R.string.agreement_html), webPage(profile).getStringExtra("html"));
        row(profile, "个人信息收集清单").performClick();
        assertTrue(webPage(profile).getStringExtra("url").endsWith("/personal_info_list.html"));
        row(profile, "第三方信息共享清单").performClick();
        assertTrue(webPage(profile).getStringExtra("url").endsWith("/info_share.html"));

        row(profile, "个人中心").performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("424242"));

        row(profile, "QQ客服").performClick();
        assertEquals("10001234", ClipboardUtils.getText().toString());
        row(profile, "微信客服").performClick();
        assertEquals("sd_demo_kf", ClipboardUtils.getText().toString());
        row(profile, "机器码").performClick();
        assertTrue(ClipboardUtils.getText().toString().matches("[0-9A-F]{16}"));

        assertTrue(row(profile, "分享日志").performLongClick());
        Intent log = chosen(profile);
        assertEquals(Intent.ACTION_SEND, log.getAction());
        assertTrue(log.getStringExtra(Intent.EXTRA_TEXT).contains("设备型号"));

        // Suggestion feedback: its screen sends the text to the server.
        row(profile, "意见反馈").performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(FeedbackUIV2.class.getName(), started.getComponent().getClassName());
        FeedbackUIV2 feedback = Robolectric.buildActivity(FeedbackUIV2.class, started).setup().get();
        EditText content = feedback.getWindow().getDecorView().findViewWithTag("content");
        content.setText("画面很好看 424242");
        feedback.getWindow().getDecorView().findViewWithTag("send").performClick();
        // The screen closes only on the server's 200.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void weChatPayResultsArePostedAndFinishTheActivity() {
        // Success is checked with the server, which answers unpaid: 2001 progress, then 1402.
        assertTrue(payResult(0).isFinishing());
        waitUntil(() -> payPosts.contains(1402));
        assertEquals(2001, (int) payPosts.get(0));
        assertFalse(OrderBeanV2.hasViP());

        payPosts.clear();
        assertTrue(payResult(-1).isFinishing());
        assertEquals("[1402]", payPosts.toString());

        payPosts.clear();
        assertTrue(payResult(-2).isFinishing());
        assertEquals("[1403]", payPosts.toString());
    }

    @Test
    public void buyingIsRefusedAndAVipChangeReachesTheCreatePage() throws Exception {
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
            PayBusUtils.post(1401, null);
            idle();
            assertEquals("立即创作", create.mBinding.tvExecute.getText().toString());
            assertTrue(create.mBinding.etDesc.isFocusableInTouchMode());
        } finally {
            BusUtils.unregister(create);
        }
    }

    private static WeiXinPayResultActivity payResult(int errCode) {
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
        return activity.getWindow().getDecorView().findViewWithTag(title);
    }

    /** The intent inside the chooser the activity started last. */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent webPage(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebHtmlActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
