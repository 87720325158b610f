/*
 * Runs the AEPS and micro-ATM SDK screens together with the app's WalletViewModel against a
 * ServerStub that is started fresh for each test and logged in as user 1001. Each test asks the
 * view model for initiation data, starts the SDK activity with those extras and drives it. It then
 * checks the result intent or EventBus event, the user's balance on the server, and the receipt or
 * report screen opened by the app's helpers. waitFor polls until background HTTP work lands, and
 * await pairs a view-model call with the LiveData it fills.
 */
package pritelio.mobile.sdk.ui;

import static app.payment.ServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.onstopmoney.R;
import com.app.onstopmoney.model.AepsInitiate;
import com.app.onstopmoney.model.MatmInitModel;
import com.app.onstopmoney.ui.reciept.TransactionReceipt;
import com.app.onstopmoney.ui.report.MatmTxnReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import pref.AppPref;
import app.home.FundDialogsKt;
import app.payment.WalletViewModel;
import ipayaeps.mobile.sdk.ui.IPayAepsMainActivity;
import network.RetrofitClient;
import stubserver.ServerStub;

/** The AEPS and micro-ATM SDK screens with the app's calls, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    private ServerStub server;
    private WalletViewModel vm;
    private Fragment page;

    public static class Events {
        /**
         * Every JSONObject posted on EventBus while this object is registered, in the order
         * posted.
         */
        final List<JSONObject> got = new ArrayList<>();

        @Subscribe
        public void onEvent(JSONObject o) { got.add(o); }
    }

    @Before
    public void start() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        // The token from the server's login and the user id are stored before the view model is
        // made; the balance checks read the same user "1001".
        AppPref.put("token", server.login("9876543210"));
        AppPref.put("user_id", "1001");
        vm = new WalletViewModel();
        // A bare activity hosts an empty, view-less Fragment that the receipt helpers start
        // screens from; commitNow attaches it before any test uses it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
    }

    @After
    public void stop() { server.stop(); }

    @Test
    public void matmWithdrawalReturnsAResultWhoseReceiptAndReportShowIt() throws Exception {
        // The initiation is made first, and its returned details are fed to the SDK screen as the
        // app would pass them.
        MatmInitModel init = await(vm.getMatmInitiate(), () -> vm.initiateMatmTransaction("CW", "500"));
        XMatmTxn activity = startMatm(init.getMerchantCode(), init.getMobileNo(), init.getClientRefId(), "CW", "500");
        // The card can be read only once the screen enables the button after its own startup
        // calls.
        waitFor(() -> activity.findViewById(R.id.btnReadCard).isEnabled());
        activity.findViewById(R.id.btnReadCard).performClick();
        waitFor(activity::isFinishing);
        // After the screen finishes, its view model must have cleared its loading flag.
        assertEquals(false, new ViewModelProvider(activity).get(XMatmViewModel.class).isLoading().getValue());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        String status = result.getStringExtra("status");
        assertEquals("00", status);
        // The result is rebuilt as the fragments read it: the data string parsed, then status and
        // message added.
        JSONObject data = new JSONObject(result.getStringExtra("data")).put("status", status).put("message", result.getStringExtra("message"));
        assertEquals("9500.00", data.getString("bankamount"));
        // The withdrawal is also checked on the server, through user 1001's aepsBalance.
        assertEquals(1700.0, server.balance("1001", "aepsBalance"), 0.001);

        FundDialogsKt.showMatmReceipt(page, data, status);
        // receiptAmount opens the receipt from the last started intent; the amount shows as the
        // rupee sign, a space and two decimals.
        assertEquals("\u20b9 500.00", receiptAmount());
        Intent report = new Intent(RuntimeEnvironment.getApplication(), MatmTxnReport.class).putExtra("type", "matmStatement");
        RecyclerView rows = Robolectric.buildActivity(MatmTxnReport.class, report).setup().get().findViewById(R.id.rvReport);
        // The statement report must list exactly one row, the withdrawal just made.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aepsWithdrawalPostsAResultWhoseUpdateCreditsTheWalletAndReceiptShowsIt() throws Exception {
        AepsInitiate init = await(vm.getAepsInitiate(), vm::fetchAepsInitiate);
        Intent intent = new Intent().putExtra("mobile", init.getMobileNo()).putExtra("appId", init.getAppId())
                .putExtra("appSecret", init.getAppSecret()).putExtra("clientRefId", init.getClientRefId());
        ActivityController<IPayAepsMainActivity> c = Robolectric.buildActivity(IPayAepsMainActivity.class, intent).setup();
        IPayAepsMainActivity activity = c.get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        activity.findViewById(R.id.rbAepsWithdrawal).performClick();
        ((EditText) activity.findViewById(R.id.etAepsAmount)).setText("300");
        ((EditText) activity.findViewById(R.id.etAadhaar)).setText("123456789012");
        activity.findViewById(R.id.btnAepsSubmit).performClick();
        // Submitting finishes the screen at once; the controller is then taken through pause, stop
        // and destroy before the subscriber is removed.
        assertTrue(activity.isFinishing());
        c.pause().stop().destroy();
        EventBus.getDefault().unregister(events);

        // as the fragments read it: data, plus status and message
        JSONObject event = events.got.get(0);
        String status = event.getString("status"), message = event.getString("message");
        JSONObject obj = event.getJSONObject("data").put("status", status).put("message", message);
        // The update is sent over HTTP, so the balance is polled until the server shows the
        // credit.
        vm.updateAepsTransaction(obj);
        waitFor(() -> server.balance("1001", "aepsBalance") == 1500.0);
        FundDialogsKt.showAepsReceipt(page, obj, status, message);
        assertEquals("\u20b9 300.00", receiptAmount());
    }

    @Test
    public void refusedInitReachesTheErrorMessageAndBackCancels() throws Exception {
        // The server refuses this client reference, so the screen finishes with status "001", the
        // server's message and empty data.
        XMatmTxn refused = startMatm("MC1001", "9876543210", "MA0000", "BE", "0");
        waitFor(refused::isFinishing);
        XMatmViewModel sdk = new ViewModelProvider(refused).get(XMatmViewModel.class);
        assertEquals("Invalid client reference", sdk.getErrorMessage().getValue());
        assertEquals("001", shadowOf(refused).getResultIntent().getStringExtra("status"));
        assertEquals("", shadowOf(refused).getResultIntent().getStringExtra("data"));

        // A valid initiation is then used to show that backing out of a started screen returns
        // status "002".
        MatmInitModel init = await(vm.getMatmInitiate(), () -> vm.initiateMatmTransaction("BE", "0"));
        XMatmTxn back = startMatm(init.getMerchantCode(), init.getMobileNo(), init.getClientRefId(), "BE", "0");
        back.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("002", shadowOf(back).getResultIntent().getStringExtra("status"));
        assertEquals("Back Pressed.", shadowOf(back).getResultIntent().getStringExtra("message"));
    }

    /** Started with the extras HomeFragment and ServicesFragment put. */
    private XMatmTxn startMatm(String merchantCode, String mobile, String clientRefId, String txnType, String amount) {
        // Extras use the names the home and services screens use, with fixed app credentials.
        Intent intent = new Intent().putExtra("merchantCode", merchantCode).putExtra("mobile", mobile)
                .putExtra("appId", "AGTSDK2207").putExtra("appSecret", "k9Xm1JbV4vUv3UwW").putExtra("clientRefId", clientRefId)
                .putExtra("txnType", txnType).putExtra("amount", amount);
        return Robolectric.buildActivity(XMatmTxn.class, intent).setup().get();
    }

    /** The headline amount of the receipt screen just started. */
    private String receiptAmount() {
        // getNextStartedActivity removes the intent it returns, so each call reads exactly one
        // receipt launch.
        Intent receipt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        TransactionReceipt screen = Robolectric.buildActivity(TransactionReceipt.class, receipt).setup().get();
        return ((TextView) screen.findViewById(R.id.tvTopAmount)).getText().toString();
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * If data already holds a value, the wait ends at once and returns that earlier value, so each
     * LiveData should be empty before the call.
     */
    private static <T> T await(MutableLiveData<T> data, Call call) throws Exception {
        call.run();
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

}
