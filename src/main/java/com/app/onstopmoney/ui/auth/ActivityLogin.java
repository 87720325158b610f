/*
 * Signs a user in. The hooks set up the view model, then the button listener, then the observers.
 * A click checks both fields and requests the login, and the returned data is stored before the
 * main screen starts and this one finishes.
 */
package com.app.onstopmoney.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.app.onstopmoney.base.BaseActivity;

import org.json.JSONObject;

import app.databinding.ActivityLoginBinding;
import app.payment.PaymentViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import pref.AppPref;
import utils.ViewUtils;

/**
 * Sign-in with mobile and password. The signed-in user's details are stored for the other screens,
 * then the main screen opens and this one closes.
 */
public final class ActivityLogin extends BaseActivity {
    // Opened by name: the main screen is started, never referenced otherwise.
    private static final String MAIN_ACTIVITY = "com.app.onstopmoney.ui.MainActivity";

    /**
     * Created lazily through Kotlin's Lazy without locking, so the first getBinding call in
     * onCreate inflates it.
     */
    private final Lazy<ActivityLoginBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> ActivityLoginBinding.inflate(getLayoutInflater()));
    private PaymentViewModel viewModel;

    private ActivityLoginBinding getBinding() {
        return binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    @Override
    public void initViewModel() {
        // Must come first, because setupListeners and observeViewModel both use viewModel and
        // BaseActivity runs initViewModel before them.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    @Override
    public void setupListeners() {
        getBinding().btnLogin.setOnClickListener(view -> onLoginClick());
    }

    @Override
    public void observeViewModel() {
        // A refused login (wrong password, unknown mobile) shows the server's message.
        observeViewModel(viewModel, true);
        viewModel.loginData().observe(this, this::onLoggedIn);
    }

    private void onLoginClick() {
        String mobile = ViewUtils.getText(getBinding().etMobile);
        String password = ViewUtils.getText(getBinding().etPassword);
        // Mobile is checked before password, so at most one warning toast shows per click; the
        // login is requested only when both fields are filled.
        if (mobile.isEmpty()) {
            showToast("Please enter mobile number", 2);
        } else if (password.isEmpty()) {
            showToast("Please enter password", 2);
        } else {
            viewModel.login(mobile, password);
        }
    }

    private void onLoggedIn(JSONObject data) {
        // optString gives an empty string for a missing key, so every key is still written; token
        // and user_id are the keys BaseActivity reads in getToken and userId.
        AppPref.put("token", data.optString("token"));
        AppPref.put("user_id", data.optString("user_id"));
        AppPref.put(AppPref.PREF_USERNAME, data.optString("name"));
        AppPref.put("user_mobile", data.optString("mobile"));
        AppPref.put("address", data.optString("address"));
        AppPref.put("supportemail", data.optString("supportemail"));
        AppPref.put("supportnumber", data.optString("supportnumber"));
        AppPref.put("user_logged_in", "true");
        // Started after the details are stored so the main screen can read them; finish takes the
        // login screen off the back stack.
        startActivity(new Intent().setClassName(this, MAIN_ACTIVITY));
        finish();
    }
}
