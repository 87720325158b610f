/*
 * Splash screen that waits briefly and then opens either the login screen or MainActivity. init
 * posts one delayed task to a main-looper handler. That task reads the stored login flag, starts
 * the chosen screen and finishes the splash. onDestroy clears the handler so a pending task cannot
 * start a screen afterwards.
 */
package com.app.onstopmoney.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.os.HandlerCompat;

import com.app.onstopmoney.base.BaseActivity;
import com.app.onstopmoney.ui.auth.ActivityLogin;

import app.databinding.SplashBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import pref.AppPref;
import utils.StringUtils;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {

    private final Lazy<SplashBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SplashActivityBindingFactory(this));
    /**
     * Wait in milliseconds before leaving the splash: 2000, so two seconds.
     */
    private final long delay;
    private Handler handler;

    public SplashActivity() {
        delay = 2000L;
    }

    private final SplashBinding getBinding() {
        return binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    @Override
    public void init() {
        handler = HandlerCompat.createAsync(getMainLooper());
        // The posted task is removed when the user leaves first (onDestroy).
        handler.postDelayed(() -> openNextScreen(this), delay);
    }

    // Opens the login screen when no login is stored, otherwise the main screen
    private static final void openNextScreen(SplashActivity activity) {
        String loggedIn = AppPref.getString("user_logged_in");
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // StringUtils.isEmpty decides. Any non-empty stored value leads to MainActivity, and
        // mainIntent is built in both cases.
        Intent nextIntent = StringUtils.isEmpty(loggedIn) ? new Intent(activity, ActivityLogin.class) : mainIntent;
        activity.startActivity(nextIntent);
        // Finishing removes the splash from the task, so back from the next screen does not return
        // here.
        activity.finish();
    }

    @Override
    public void setupListeners() {
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
