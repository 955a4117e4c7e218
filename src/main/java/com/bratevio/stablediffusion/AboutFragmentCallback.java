package com.bratevio.stablediffusion;

/**
 * Handlers of the about screen rows, one per row.
 */
public interface AboutFragmentCallback {

    void onCheckForUpdatesClick();

    void onElderModelClick();

    void onEmailFeedBackClick();

    void onInfoCollectionListClick();

    void onMachineCodeClick();

    void onPersonalCenterClick();

    void onPrivacyPolicyClick();

    void onQQClick();

    /** Called on a long click of the share-log row. */
    void onShowLogLongClick();

    void onSuggestFeedBackClick();

    void onThirdPartyDataSharingClick();

    void onUserAgreementClick();

    void onWechatClick();
}
