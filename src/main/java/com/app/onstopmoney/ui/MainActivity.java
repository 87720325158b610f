/*
 * Home screen with a bottom navigation bar whose tabs swap fragments in R.id.container. init gets
 * the WalletViewModel and shows ServicesFragment. setupListeners sends bar taps to selectTab and
 * the floating button to the affiliate tab. selectTab and the back path keep selectedTab in step
 * with the fragment shown. Back on any other tab returns to home, and back on home asks before
 * closing. onCreate also asks for the notification permission on API 33 and up.
 */
package com.app.onstopmoney.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.app.onstopmoney.R;
import com.app.onstopmoney.base.BaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.HomeMainBinding;

import app.home.AccountFragment;
import app.home.AffiliateCustomerFragment;
import app.home.AffiliateFragment;
import app.home.HomeFragment;
import app.home.ServicesFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.payment.WalletViewModel;

import utils.ProductNameFormatter;

public final class MainActivity extends BaseActivity {
    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private WalletViewModel viewModel;
    /**
     * Tab codes: 0 home, 1 customer, 2 affiliate, 3 service, 4 more. Only 0 changes what back
     * does.
     */
    private int selectedTab;
    private final Lazy<HomeMainBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainActivityBindingFactory(this));

    private final HomeMainBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Returning true lets the bar show the tapped item as selected, even for affiliate, where
     * selectTab(…, false) does nothing.
     */
    private static final boolean onNavItemSelected(MainActivity activity, MenuItem item) {
        activity.selectTab(item.getItemId(), false);
        return true;
    }

    /**
     * setSelectedItemId goes through the item-selected listener, so selectTab runs without force
     * and ignores affiliate. The tab code and fragment are therefore set here directly.
     */
    private static final void onAffiliateClick(MainActivity activity, View view) {
        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.affiliate);
        activity.selectedTab = 2;
        activity.showFragment(AffiliateFragment.Companion.newInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        ProductNameFormatter.setProductName("ipay_general");
        // Notification posting needs a runtime grant only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    @Override
    public void init() {
        this.viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // selectedTab keeps its default 0, matching the home tab that ServicesFragment belongs to.
        showFragment(ServicesFragment.Companion.newInstance());
    }

    @Override
    public void setupListeners() {
        getBinding().bottomNavigationView.setOnItemSelectedListener(item -> onNavItemSelected(this, item));
        getBinding().fabButton.setOnClickListener(view -> onAffiliateClick(this, view));
    }

    /**
     * Maps a menu id to a tab code and fragment, replacing the container's contents. For example,
     * R.id.service sets 3 and shows HomeFragment. An id matching no branch changes nothing.
     */
    public final void selectTab(int tabId, boolean force) {
        if (tabId == R.id.affiliate) {
            // The affiliate tab only opens when forced (from the floating button)
            if (force) {
                // Marks the item checked directly instead of through setSelectedItemId, which
                // would route through the listener again.
                getBinding().bottomNavigationView.getMenu().findItem(R.id.affiliate).setChecked(true);
                this.selectedTab = 2;
                showFragment(AffiliateFragment.Companion.newInstance());
                return;
            }
            return;
        }
        if (tabId == R.id.customer) {
            this.selectedTab = 1;
            showFragment(AffiliateCustomerFragment.Companion.newInstance());
            return;
        }
        if (tabId == R.id.home) {
            this.selectedTab = 0;
            showFragment(ServicesFragment.Companion.newInstance());
        } else if (tabId == R.id.more) {
            this.selectedTab = 4;
            showFragment(AccountFragment.Companion.newInstance());
        } else if (tabId == R.id.service) {
            this.selectedTab = 3;
            showFragment(HomeFragment.Companion.newInstance());
        }
    }

    /** The home sections' "more" link: the tab without force. */
    public final void selectTab(int tabId) {
        // the bar marks the tab shown, as a tap on it does
        getBinding().bottomNavigationView.getMenu().findItem(tabId).setChecked(true);
        // Passes no force, so an affiliate id is marked on the bar but shows no fragment.
        selectTab(tabId, false);
    }

    @Override
    public boolean handleBackPressed() {
        showExitDialog();
        return false;
    }

    // Back from another tab returns to home; from home it asks before exiting
    private final void showExitDialog() {
        // setSelectedItemId(R.id.home) runs the listener. selectTab then shows ServicesFragment
        // and sets the code to 0 again.
        if (this.selectedTab != 0) {
            this.selectedTab = 0;
            getBinding().bottomNavigationView.setSelectedItemId(R.id.home);
        } else {
            // Not cancelable, so touching outside or pressing back cannot dismiss it; only Yes or
            // Cancel close it.
            new MaterialAlertDialogBuilder(this).setTitle("Confirmation").setMessage("Really want to exit form app?")
                    .setPositiveButton("Yes", (dialog, which) -> onExitConfirmed(this, dialog, which))
                    .setNegativeButton("Cancel", (dialog, which) -> onExitCancelled(dialog, which))
                    .setCancelable(false).create().show();
        }
    }

    private static final void onExitConfirmed(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    private static final void onExitCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * replace drops whatever fragment the container holds. commit schedules the change rather than
     * running it at once. With no back stack entry, back presses reach the activity.
     */
    private final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
