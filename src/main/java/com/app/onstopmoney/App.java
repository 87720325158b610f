package com.app.onstopmoney;

import android.app.Application;

import pref.AppPref;
import network.RetrofitClient;

/**
 * Application class: opens the preference store and sets the server address from the base_url
 * string resource.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so screens find both ready.
        AppPref.init(this);
        RetrofitClient.init(this);
    }
}
