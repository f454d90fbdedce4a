package com.evdazo.tracking.mvp.ui.activity;

/**
 * 隐私政策页面: the same page as UserAgreementActivity, which loads the privacy policy.
 */
public class PrivacyPolicyActivity extends UserAgreementActivity {
}
