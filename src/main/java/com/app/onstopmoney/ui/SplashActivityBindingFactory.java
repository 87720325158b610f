/*
 * Kotlin zero-argument function that inflates the splash layout's SplashBinding with the given
 * activity's LayoutInflater. SplashActivity hands it to a lazy, so inflation waits for the first
 * binding access.
 */
package com.app.onstopmoney.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.databinding.SplashBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivityBindingFactory extends Lambda<SplashBinding> implements Function0<SplashBinding> {
    final Activity activity;

    public SplashActivityBindingFactory(Activity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final SplashBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return SplashBinding.inflate(layoutInflater);
    }
}
