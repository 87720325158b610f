/*
 * Support screen that shows the stored support email and phone number and lets the user call,
 * email or close. Everything is read from AppPref once in onCreate, and each click lambda captures
 * those values. A pref changed later only shows after the activity is created again. The layout
 * binding is built lazily by ContactUsBindingFactory the first time getBinding runs, and
 * setContentView calls it first.
 */
package com.app.onstopmoney.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.app.onstopmoney.base.BaseActivity;

import app.databinding.SupportBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import pref.AppPref;
import utils.IntentHelper;

@SuppressLint("CustomSplashScreen")
public final class ContactUs extends BaseActivity {

    /**
     * NONE mode skips locking, so the binding must only be reached from one thread. Here every
     * access is in main-thread callbacks.
     */
    private final Lazy<SupportBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContactUsBindingFactory(this));

    private final SupportBinding getBinding() {
        return binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        getBinding().imgClose.setOnClickListener(view -> onCloseClick(this, view));
        final String supportEmail = AppPref.getString("supportemail");
        final String supportMobile = AppPref.getString("supportnumber");
        getBinding().tvSupportEmail.setText(supportEmail);
        getBinding().tvSupportMobile.setText(supportMobile);
        getBinding().imgCall.setOnClickListener(view -> onCallClick(this, supportMobile, view));
        final String userMobile = AppPref.getString("user_mobile");
        final String userName = AppPref.getString(AppPref.PREF_USERNAME);
        // A single recipient: the support address read above, in the array form the email helper
        // takes.
        final String[] recipients = {supportEmail};
        // Subject names the user and mobile number the ticket comes from
        final String subject = "Ticket From : " + userName + " (" + userMobile + ")";
        // The message body is the fixed text "Ticket Description"; the user fills in the real
        // details.
        getBinding().imgEmail.setOnClickListener(view -> onEmailClick(this, recipients, subject, "Ticket Description", view));
    }

    private static final void onCloseClick(ContactUs activity, View view) {
        activity.goBack();
    }

    private static final void onCallClick(ContactUs activity, String supportMobile, View view) {
        IntentHelper.dial(activity, supportMobile);
    }

    private static final void onEmailClick(ContactUs activity, String[] recipients, String subject, String message, View view) {
        IntentHelper.composeEmail(activity, recipients, subject, message);
    }

    /**
     * Left empty because all listeners are set in onCreate, once the support values are known.
     */
    @Override
    public void setupListeners() {
    }
}
