/*
 * Shows the app's about and profile screen by placing a fragment from the about library into this
 * activity's container view. initView builds an anonymous AboutFragmentProvider that supplies
 * three things: the fragment instance, a callback object for each tappable row, and a style built
 * from theme colors, the launcher icon and the package version. Callers open the screen through
 * start. Most callbacks hand off to a helper. These cover update checks, email or in-app feedback,
 * remote or bundled HTML pages, the personal-data screen, clipboard copies of contact ids read
 * from remote config with built-in fallbacks, and sharing the cached log together with device
 * info.
 */
package com.bratevio.stablediffusion.ui;

import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bratevio.stablediffusion.R;
import com.kongzue.dialogx.dialogs.PopTip;
import com.bratevio.stablediffusion.AboutFragmentCallback;
import com.bratevio.stablediffusion.AboutFragmentProvider;
import com.bratevio.stablediffusion.CacheStore;
import com.bratevio.stablediffusion.ClipboardUtils;
import com.bratevio.stablediffusion.RemoteConfig;
import com.bratevio.stablediffusion.ShareHelper;
import com.bratevio.stablediffusion.base.BaseFullScreenActivity;
import com.bratevio.stablediffusion.databinding.ActivityProfileBinding;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.uiabout.base.BaseAboutFragment;
import com.valsavia.uiabout.entity.AboutFragmentStyle;
import com.valsavia.uiabout.fragment.AboutFragment_four;
import com.xvx.sdk.payment.utils.PayUtils;

/**
 * The binding type parameter ties this screen to ActivityProfileBinding, and the layout id comes
 * from getLayoutId below.
 */
public class UserProfileActivity extends BaseFullScreenActivity<ActivityProfileBinding> {


    /**
     * Reads versionName for this app's own package from the package manager. If the lookup throws,
     * the stack trace is printed and the catch path returns an empty string, so the header shows a
     * blank version rather than crashing.
     */
    private String getVersionName() {
        String versionName;
        try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Launches this screen with a plain explicit intent that carries no extras, so the caller
     * passes nothing but a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replaces whatever sits in R.id.container with the fragment that createAboutFragment builds
     * from the provider below. commit is asynchronous, so the fragment is attached after initView
     * returns, not during it.
     */
    @Override
    public void initView() {
        //添加AboutFragment
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BaseAboutFragment.createAboutFragment(
                new AboutFragmentProvider() {
                    // A new AboutFragment_four is created on each call, so no fragment instance is
                    // shared between builds.
                    @Override
                    public BaseAboutFragment getFragment() {
                        return new AboutFragment_four();
                    }

                    // Each method of the returned callback runs when its row is tapped, and
                    // getActivity() supplies the host activity for the helpers.
                    @Override
                    public AboutFragmentCallback getFragmentFunction() {
                        return new AboutFragmentCallback() {
                            @Override
                            public void onCheckForUpdatesClick() {
                                BaseUtils.checkForUpdates(getActivity(), true);
                            }

                            @Override
                            public void onElderModelClick() {
                            }

                            @Override
                            public void onEmailFeedBackClick() {
                                BaseUtils.sendEmailFeedback(getActivity());
                            }

                            // Loads a remote page with a title from string resources, whereas the
                            // privacy policy and user agreement rows render HTML held in string
                            // resources.
                            @Override
                            public void onInfoCollectionListClick() {
                                WebHtmlActivity.openWebPage(getActivity(), true, getString(R.string.privacy_info_collection_list), "http://privacy.example/privacy_policy/personal_info_list.html");
                            }

                            @Override
                            public void onMachineCodeClick() {
                                BaseUtils.getMachineCode();
                            }

                            @Override
                            public void onPersonalCenterClick() {
                                PayUtils.gotoPersonalDataUI(getActivity());
                            }

                            @Override
                            public void onPrivacyPolicyClick() {
                                // Both the title and the page body come from string resources, so
                                // this text ships with the app rather than being fetched.
                                WebHtmlActivity.openHtml(getActivity(), getString(R.string.privacy_policy), getString(R.string.privacy_html));
                            }

                            @Override
                            public void onQQClick() {
                                // The id is looked up in remote config under a key taken from the
                                // ad switch enum, and the literal fallback is copied when the key
                                // has no value. setTintIcon(false) keeps the tip icon's own
                                // colors.
                                ClipboardUtils.copyText(RemoteConfig.getConfig(AdSwitchUtils.Vs.kf_qq.value, "123456789"));
                                PopTip.show(R.drawable.icon_ele_woman,"QQ号已经复制成功，请手动切换QQ并添加好友")
                                        .setTintIcon(false);
                            }

                            @Override
                            public void onShowLogLongClick() {
                                // Builds one text in a fixed order: the cached log, then a blank
                                // line, then device info. It is passed to the share helper and is
                                // reached by a long press rather than a tap.
                                String shareText = CacheStore.getLog();
                                shareText += "\n\n";
                                shareText += BaseUtils.getDeviceInfo(getActivity());

                                ShareHelper.shareText(getActivity(), shareText);
                            }

                            @Override
                            public void onSuggestFeedBackClick() {
                                FeedbackUIV2.start(getActivity(), "意见反馈");
                            }

                            @Override
                            public void onThirdPartyDataSharingClick() {
                                WebHtmlActivity.openWebPage(getActivity(), true, getString(R.string.privacy_third_party_data_sharing), "http://privacy.example/privacy_policy/info_share.html");
                            }

                            @Override
                            public void onUserAgreementClick() {
                                WebHtmlActivity.openHtml(getActivity(), getString(R.string.agreement_of_services), getString(R.string.agreement_html));
                            }

                            @Override
                            public void onWechatClick() {
                                // Same flow as onQQClick, with a different config key and fallback
                                // id.
                                ClipboardUtils.copyText(RemoteConfig.getConfig(AdSwitchUtils.Vs.kf_wx.value, "example_wx_id"));
                                PopTip.show(R.drawable.icon_ele_woman,"微信号已经复制成功，请手动切换微信并添加好友")
                                        .setTintIcon(false);

                            }
                        };
                    }

                    @Override
                    public AboutFragmentStyle getFragmentStyle() {
                        // Two background colors come from color resources through the activity's
                        // context. The version string comes from getVersionName, and the
                        // record-number string is drawn in a fixed blue. showYXFK and showJQM are
                        // turned on and showZBMS is turned off.
                        return new AboutFragmentStyle.Builder()
                                .setBgColors(new int[]{
                                        ContextCompat.getColor(context, R.color.gray_dark),
                                        ContextCompat.getColor(context, R.color.gray_extra_dark)
                                })
                                .setTopStyle(3)
                                .setAppIconRes(R.mipmap.ic_launcher_foreground)
                                .setVersionStr(getVersionName())
                                .showYXFK(true)
                                .showJQM(true)
                                .showZBMS(false)
                                .setBeiAnHaoStr(getString(R.string.beian))
                                .setBeiAnHaoStrColor(Color.parseColor("#1c95f6"))
                                .build();
                    }
                }
        )).commit();
    }

    /**
     * Supplies the layout id to the base class, and that layout must contain the view with id
     * container that initView replaces.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }
}
