/*
 * Kotlin zero-argument function that inflates the contact screen's SupportBinding with the given
 * activity's LayoutInflater. ContactUs hands it to a lazy, so inflation waits for the first
 * binding access.
 */
package com.app.onstopmoney.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.databinding.SupportBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactUsBindingFactory extends Lambda<SupportBinding> implements Function0<SupportBinding> {
    final Activity activity;

    public ContactUsBindingFactory(Activity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final SupportBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return SupportBinding.inflate(layoutInflater);
    }
}
