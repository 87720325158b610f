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
     * The binding is inflated on first use only, without locking, so it must be touched on the
     * main thread.
     */
    private final Lazy<SupportBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContactUsBindingFactory(this));

    private final SupportBinding getBinding() {
        return binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        final ContactUs contactUs = this;
        getBinding().imgClose.setOnClickListener(view -> onCloseClick(contactUs, view));
        // Both support values are read once here; the click handlers capture these copies, so
        // later preference changes are not seen.
        final String string = AppPref.getString("supportemail");
        final String string2 = AppPref.getString("supportnumber");
        getBinding().tvSupportEmail.setText(string);
        getBinding().tvSupportMobile.setText(string2);
        getBinding().imgCall.setOnClickListener(view -> onCallClick(contactUs, string2, view));
        final String string3 = AppPref.getString("user_mobile");
        final String string4 = AppPref.getString("user_name");
        // The email client takes its recipients as an array; this holds just the support address.
        final String[] strArr = {string};
        // Subject names the user and mobile number the ticket comes from
        final String subject = "Ticket From : " + string4 + " (" + string3 + ")";
        // The body text is passed as fixed text for the user to replace.
        getBinding().imgEmail.setOnClickListener(view -> onEmailClick(contactUs, strArr, subject, "Ticket Description", view));
    }

    private static final void onCloseClick(ContactUs this$0, View view) {
        this$0.goBack();
    }

    private static final void onCallClick(ContactUs this$0, String supportMobile, View view) {
        IntentHelper.dial(this$0, supportMobile);
    }

    private static final void onEmailClick(ContactUs this$0, String[] supporEmail, String subject, String message, View view) {
        IntentHelper.composeEmail(this$0, supporEmail, subject, message);
    }

    @Override
    public void setupListeners() {
    }
}
