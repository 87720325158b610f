/*
 * Drives the app's main flows end to end under Robolectric against a local stub server: splash
 * routing, login, bottom tabs and back handling, the home screen's balances, and the sheets and
 * screens behind wallet, payout, Micro ATM, AEPS and service taps. Each test starts the stub on a
 * free port and points the HTTP client at it, and signIn fills preferences with a token the stub
 * issued plus fixed user data. Activities are built through open so teardown can destroy any still
 * alive, then the looper is drained before the stub stops. waitFor advances the main looper clock
 * and sleeps in turn, so both delayed UI work and replies from network threads can land.
 */
package com.app.onstopmoney.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.onstopmoney.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pref.AppPref;
import com.app.onstopmoney.ui.auth.ActivityLogin;
import com.app.onstopmoney.ui.reciept.TransactionReceipt;

import app.home.AccountFragment;
import app.home.AffiliateCustomerFragment;
import app.home.AffiliateFragment;
import app.home.HomeFragment;
import app.home.ServicesFragment;
import app.payment.WalletViewModel;
import ipayaeps.mobile.sdk.ui.IPayAepsMainActivity;
import pritelio.mobile.sdk.ui.XMatmTxn;
import network.RetrofitClient;
import stubserver.ServerStub;

/** The app shell: splash, the main screen's tabs, the home screen's wallet card, sections and service taps. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The stub keeps state within a test, so the balances, users and transactions it reports
     * reflect the requests the app made.
     */
    private ServerStub server;
    /**
     * Every controller built in a test, kept so teardown can destroy the activities the test left
     * open.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            // Only activities not yet destroyed are torn down, moving through pause and stop
            // before destroy.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // Lets callbacks posted while the activities were destroyed run before the server goes
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Builds the activity without setting it up, so callers choose when setup runs; the controller
     * is tracked for teardown.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Uses an explicit intent for the class when the caller supplies none.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Stores a token from the stub's login for this mobile, the profile fields the screens read
     * and the logged-in flag.
     */
    private void signIn() {
        AppPref.put("token", server.login("9876543210"));
        AppPref.put("user_id", "1001");
        AppPref.put("user_name", "Ravi Sharma");
        AppPref.put("user_mobile", "9876543210");
        AppPref.put("address", "Shop 12, MG Road, Indore, MP 452001");
        AppPref.put("user_logged_in", "1");
        // The notification permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Up to 250 rounds, each advancing 20 ms of looper time and sleeping 20 ms of real time, about
     * five seconds of each; advancing the clock releases delayed messages, and the sleep gives
     * network threads time to answer.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The fragment currently in the main container, or null before one is attached.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of the latest toast from its custom view, by the message id.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The showing sheet holding the view id (the loading dialog may show over it for a while). */
    private static Dialog sheet(int id) {
        // The latest dialog must be showing and must contain the id, so a loading dialog shown on
        // top only makes the wait go on.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The clickable cell whose label reads label, inside the home sections or the service grid. */
    private static View cell(View root, String label) {
        // Matches a TextView whose whole text equals the label, then climbs to the nearest
        // ancestor with a click listener; if none has one, the climb stops at the topmost view.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        // Searches depth first in child order, so the first matching label in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets up the main screen and waits until the total balance has text and a Mobile service cell
     * exists, meaning both the wallet data and the service list have loaded.
     */
    private MainActivity home(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvTotal).length() > 0 && cell(root, "Mobile") != null);
        return activity;
    }

    @Test
    public void splashOpensLoginThenMain() {
        // With preferences cleared, the splash is expected to route to login after its delay.
        AppPref.clear();
        SplashActivity splash = open(SplashActivity.class).setup().get();
        // Advances two seconds of looper time so the splash's delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.auth.ActivityLogin", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Login is built from the exact intent the splash started.
        ActivityLogin login = open(ActivityLogin.class, next).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText("9876543210");
        ((EditText) login.findViewById(R.id.etPassword)).setText("Ravi@123");
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes once the stub accepts the credentials, and the next screen started is the
        // main one.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A second splash, now that login has run, is expected to go straight to the main screen.
        open(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAffiliateButtonBackAndExit() {
        signIn();
        MainActivity activity = open(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        // The home item shows ServicesFragment first.
        assertTrue(shown(activity) instanceof ServicesFragment);

        nav.setSelectedItemId(R.id.customer);
        waitFor(() -> shown(activity) instanceof AffiliateCustomerFragment);
        nav.setSelectedItemId(R.id.service);
        // The service tab hosts HomeFragment; three entries in its list show the departments have
        // loaded, and the first one is titled Banking.
        waitFor(() -> shown(activity) instanceof HomeFragment
                && ((RecyclerView) activity.findViewById(R.id.rvServices)).getAdapter().getItemCount() == 3);
        assertEquals("Banking", text(activity.getWindow().getDecorView(), R.id.tvServiceTitle));
        nav.setSelectedItemId(R.id.more);
        waitFor(() -> shown(activity) instanceof AccountFragment);
        // The floating button both shows the affiliate fragment and selects the affiliate tab.
        activity.findViewById(R.id.fabButton).performClick();
        waitFor(() -> shown(activity) instanceof AffiliateFragment);
        assertEquals(R.id.affiliate, nav.getSelectedItemId());

        // Back from another tab returns to the home tab instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shown(activity) instanceof ServicesFragment);
        assertEquals(R.id.home, nav.getSelectedItemId());

        // Back on the home tab asks for confirmation: the negative button keeps the activity open,
        // and the positive button finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!exit.isShowing() && !activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsBalancesAndSections() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        View root = activity.getWindow().getDecorView();
        assertEquals("Ravi Sharma", text(root, R.id.tvUserName));
        // The total 3825.5 equals the sum of the four balances below (2500 + 1200 + 50 + 75.50);
        // it is shown with one decimal, while main and AEPS show two, and reward and commission
        // have no rupee sign.
        assertEquals("₹ 3825.5", text(root, R.id.tvTotal));
        assertEquals("₹ 2500.00", text(root, R.id.tvMain));
        assertEquals("₹ 1200.00", text(root, R.id.tvAeps));
        assertEquals("50.00", text(root, R.id.tvReward));
        assertEquals("75.50", text(root, R.id.tvCommission));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rvService)).getAdapter().getItemCount());
        // The second list gets its adapter separately, so it may still be missing when the home
        // wait ends.
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rvAfService)).getAdapter() != null);
        assertTrue(((RecyclerView) root.findViewById(R.id.rvAfService)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void moveToWalletNeedsTheRightPin() {
        signIn();
        ActivityController<MainActivity> controller = open(MainActivity.class);
        MainActivity activity = home(controller);
        View root = activity.getWindow().getDecorView();
        // Looked up in the shown fragment's ViewModel store, which returns the instance already
        // kept there for this class.
        WalletViewModel vm = new ViewModelProvider(shown(activity)).get(WalletViewModel.class);

        root.findViewById(R.id.btnTopUp).performClick();
        Dialog sheet = sheet(R.id.etPin);
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("100");
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        // A two-digit PIN is refused on the device with a toast.
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter valid pin", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) sheet.findViewById(R.id.etPin)).setText("9999");
        // A wrong four-digit PIN reaches the stub, which answers with an error mentioning the PIN;
        // the AEPS balance stays at 1200.
        sheet.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> vm.getErrorMessage().getValue() != null);
        assertTrue(vm.getErrorMessage().getValue().toLowerCase().contains("pin"));
        assertEquals(1200.0, server.balance("1001", "aepsBalance"), 0.001);

        root.findViewById(R.id.btnTopUp).performClick();
        Dialog again = sheet(R.id.etPin);
        ((EditText) again.findViewById(R.id.etAmount)).setText("100");
        ((EditText) again.findViewById(R.id.etPin)).setText("1234");
        // With the right PIN, moving 100 takes the AEPS balance from 1200 to 1100 and the main
        // wallet from 2500 to 2600.
        again.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> vm.getMoveFundResult().getValue() != null);
        assertEquals(1100.0, server.balance("1001", "aepsBalance"), 0.001);
        assertEquals(2600.0, server.balance("1001", "mainWallet"), 0.001);

        // Pausing and resuming the activity is expected to reload the balances, so the card shows
        // the stub's new values.
        controller.pause().resume();
        waitFor(() -> text(root, R.id.tvMain).equals("₹ 2600.00"));
        assertEquals("₹ 1100.00", text(root, R.id.tvAeps));
    }

    @Test
    public void addBankLoadWalletAndReportsFromHome() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        View root = activity.getWindow().getDecorView();

        root.findViewById(R.id.btnTopUp).performClick();
        // The top-up sheet also offers bank settlement; choosing the bank option loads the account
        // the stub holds for the user.
        Dialog settle = sheet(R.id.rbBank);
        settle.findViewById(R.id.rbBank).performClick();
        waitFor(() -> text(settle.getWindow().getDecorView(), R.id.tvAccountDetails).contains("32145678901"));
        assertEquals(View.VISIBLE, settle.findViewById(R.id.imgAddBank).getVisibility());
        settle.findViewById(R.id.imgAddBank).performClick();
        Dialog add = sheet(R.id.etIfsc);
        ((EditText) add.findViewById(R.id.etName)).setText("Ravi Sharma");
        ((EditText) add.findViewById(R.id.etBankName)).setText("HDFC Bank");
        ((EditText) add.findViewById(R.id.etAccountNumber)).setText("50100012345678");
        ((EditText) add.findViewById(R.id.etIfsc)).setText("HDFC0001234");
        add.findViewById(R.id.btnContinue).performClick();
        // Waits on the stub's own record: the user's bank list grows from one account to two.
        waitFor(() -> server.user("9876543210").getAsJsonArray("bankAccounts").size() == 2);
        root.findViewById(R.id.btnTopUp).performClick();
        Dialog again = sheet(R.id.rbBank);
        again.findViewById(R.id.rbBank).performClick();
        waitFor(() -> ((android.widget.Spinner) again.findViewById(R.id.etBank)).getCount() == 2); // the list fetched now, not the last one
        again.dismiss();

        // The retry button opens the fund request form.
        root.findViewById(R.id.btnRetry).performClick();
        Dialog fund = sheet(R.id.etMode);
        ((EditText) fund.findViewById(R.id.etRefNo)).setText("UTR123456");
        ((EditText) fund.findViewById(R.id.etPayDate)).setText("05-03-2024");
        ((EditText) fund.findViewById(R.id.etRemark)).setText("Cash deposit");
        ((EditText) fund.findViewById(R.id.etAmount)).setText("500");
        fund.findViewById(R.id.btnSubmit).performClick();
        // Submitting leads to a sheet with a wallet option, which is closed; the first fund
        // request stored by the stub carries the entered reference.
        sheet(R.id.rbWallet).dismiss();
        assertEquals("UTR123456", server.transactions("1001", "fundrequest").get(0).get("refNo").getAsString());

        root.findViewById(R.id.imgWallet).performClick();
        // The wallet icon opens a sheet that lists reports fetched from the stub.
        RecyclerView reports = sheet(R.id.rvReportList).findViewById(R.id.rvReportList);
        assertTrue(reports.getAdapter().getItemCount() > 0);
    }

    @Test
    public void payoutEntryReachesBeneficiaries() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        activity.findViewById(R.id.btnWallet).performClick();
        // The payout sheet checks the remitter's mobile; a number known to the stub goes straight
        // to the beneficiary list, with the mobile as an extra.
        Dialog remitter = sheet(R.id.btnVerify);
        ((EditText) remitter.findViewById(R.id.etMobile)).setText("9123456780");
        remitter.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.payout.ActivityBenList", list.getComponent().getClassName());
        assertEquals("9123456780", list.getStringExtra("mobile"));
    }

    @Test
    public void unregisteredRemitterRegistersWithOtpThenReachesBeneficiaries() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        activity.findViewById(R.id.btnWallet).performClick();
        Dialog lookup = sheet(R.id.btnVerify);
        ((EditText) lookup.findViewById(R.id.etMobile)).setText("9000011111");
        lookup.findViewById(R.id.btnVerify).performClick();
        // Waiting first for a dialog other than the lookup sheet ensures the one then searched for
        // the OTP field is newly shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != lookup);
        Dialog register = sheet(R.id.etOtp);
        assertEquals("9000011111", ((EditText) register.findViewById(R.id.etMobile)).getText().toString());
        ((EditText) register.findViewById(R.id.etFName)).setText("Asha");
        ((EditText) register.findViewById(R.id.etLName)).setText("Verma");
        ((EditText) register.findViewById(R.id.etOtp)).setText(server.lastOtp("9000011111"));
        register.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.payout.ActivityBenList", list.getComponent().getClassName());
        assertEquals("9000011111", list.getStringExtra("mobile"));
        // After registration, the stub holds a remitter record for the new number.
        assertNotNull(server.remitter("9000011111"));
    }

    @Test
    public void microAtmAndAepsReachTheirReceipts() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        View root = activity.getWindow().getDecorView();

        cell(root, "Micro ATM").performClick();
        Dialog matm = sheet(R.id.rbCashWithdraw);
        matm.findViewById(R.id.rbCashWithdraw).performClick();
        ((EditText) matm.findViewById(R.id.etAmount)).setText("5");
        // An amount of 5 is rejected with the same message as a missing amount.
        matm.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter amount", toast());
        ((EditText) matm.findViewById(R.id.etAmount)).setText("100");
        matm.findViewById(R.id.btnContinue).performClick();
        // Micro ATM starts the SDK screen for a result, and CW marks a cash withdrawal.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent sdk = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("CW", sdk.getStringExtra("txnType"));
        // The SDK screen is built from the app's own intent, and once it finishes, its result code
        // and intent are handed back through receiveResult.
        ActivityController<XMatmTxn> card = open(XMatmTxn.class, sdk).setup();
        waitFor(() -> card.get().findViewById(R.id.btnReadCard).isEnabled());
        card.get().findViewById(R.id.btnReadCard).performClick();
        waitFor(() -> card.get().isFinishing());
        shadowOf(activity).receiveResult(sdk, shadowOf(card.get()).getResultCode(), shadowOf(card.get()).getResultIntent());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TransactionReceipt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stub's first Micro ATM record reaches success after the app reports the result.
        waitFor(() -> "success".equals(server.transactions("1001", "matm").get(0).get("status").getAsString()));

        // AEPS opens its SDK screen with a plain start; after an Aadhaar number is submitted and
        // that screen is destroyed, the app starts the receipt.
        cell(root, "AEPS").performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<IPayAepsMainActivity> aeps =
                open(IPayAepsMainActivity.class, shadowOf(activity).getNextStartedActivity());
        aeps.setup();
        ((EditText) aeps.get().findViewById(R.id.etAadhaar)).setText("123412341234");
        aeps.get().findViewById(R.id.btnAepsSubmit).performClick();
        aeps.pause().stop().destroy();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TransactionReceipt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void microAtmOnHomeAndServiceTabRefusesAPartAmountAndIgnoresAClosedSdk() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        View root = activity.getWindow().getDecorView();
        // Runs the same checks from the home tab and from the service tab; the refusal shows as a
        // toast on home and as a dialog message on the service tab.
        for (int tab : new int[]{R.id.home, R.id.service}) {
            if (tab == R.id.service) ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
            // On the home tab the cell is already there; on the service tab, HomeFragment has to
            // be shown first.
            waitFor(() -> (tab == R.id.home || shown(activity) instanceof HomeFragment) && cell(root, "Micro ATM") != null);
            cell(root, "Micro ATM").performClick();
            Dialog matm = sheet(R.id.rbCashWithdraw);
            matm.findViewById(R.id.rbCashWithdraw).performClick();
            ((EditText) matm.findViewById(R.id.etAmount)).setText("10.5");
            matm.findViewById(R.id.btnContinue).performClick();
            assertEquals("Please enter amount", tab == R.id.home ? toast() : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
            ((EditText) matm.findViewById(R.id.etAmount)).setText("100");
            matm.findViewById(R.id.btnContinue).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            // The SDK screen closed with no result at all.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            // The SDK screen was the last one started: no receipt follows.
            assertEquals(XMatmTxn.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Nothing was started after the SDK screen.
            assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        }
    }

    @Test
    public void serviceTapsRouteBySlug() {
        signIn();
        MainActivity activity = home(open(MainActivity.class));
        View root = activity.getWindow().getDecorView();

        // Routing depends on the tapped service: Mobile opens number entry, Electricity opens the
        // bill provider list, Money Transfer shows a coming-soon toast, and Micro ATM opens its
        // sheet.
        cell(root, "Mobile").performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.recharge.ActivityEnterNumber", recharge.getComponent().getClassName());

        cell(root, "Electricity").performClick();
        Intent bbps = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.bbps.BbpsProviderList", bbps.getComponent().getClassName());

        cell(root, "Money Transfer").performClick();
        assertEquals("Coming soon", toast());

        cell(root, "Micro ATM").performClick();
        assertTrue(sheet(R.id.rbCashWithdraw).isShowing());
    }
}
