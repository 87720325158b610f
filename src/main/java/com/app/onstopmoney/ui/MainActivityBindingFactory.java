/*
 * Kotlin zero-argument function that inflates the home screen's HomeMainBinding with the given
 * activity's LayoutInflater. MainActivity hands it to a lazy, so inflation waits for the first
 * binding access.
 */
package com.app.onstopmoney.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.databinding.HomeMainBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityBindingFactory extends Lambda<HomeMainBinding> implements Function0<HomeMainBinding> {
    final Activity activity;

    public MainActivityBindingFactory(Activity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final HomeMainBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return HomeMainBinding.inflate(layoutInflater);
    }
}
