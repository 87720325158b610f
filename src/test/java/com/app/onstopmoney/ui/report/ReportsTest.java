/*
 * Robolectric tests for the statement screens, the transaction receipt and the home fund dialogs
 * against a stub server. signIn starts the stub and stores a token from its login. It also keeps
 * that token so call can make direct HTTP requests as the same user, creating records that the
 * screens then list. The first test opens every statement before any records exist, seeds records
 * through the server API, and pulls each screen to refresh. The second checks a receipt's rows and
 * its status check. The third drives the report-list sheet and the load-fund form, hosted in empty
 * BaseActivity and BaseFragment subclasses.
 */
package com.app.onstopmoney.ui.report;

import static app.payment.ServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.onstopmoney.R;
import com.app.onstopmoney.base.BaseActivity;
import com.app.onstopmoney.model.FundBankModel;
import com.app.onstopmoney.model.TransferMode;
import com.app.onstopmoney.ui.reciept.TransactionReceipt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pref.AppPref;
import app.home.FundDialogsKt;
import base.BaseFragment;
import kotlin.Pair;
import kotlin.Unit;
import launcher.AppLauncher;
import network.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ServerStub;

/** The report sheet, the eight statements on the server's records, the receipt and its status check. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private ServerStub server;
    private String token;

    /**
     * An empty concrete activity, so the fund dialog functions have a real BaseActivity to run in.
     */
    public static class Host extends BaseActivity {
    }

    /**
     * Added without a container, it gives the dialog functions a fragment attached to Host.
     */
    public static class Page extends BaseFragment {
    }

    @Before
    public void signIn() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        token = server.login("9876543210");
        AppPref.put("token", token);
        AppPref.put("user_id", "1001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachReportListsTheServersRecordsAndARowOpensTheReceipt() throws Exception {
        // Each statement opened before the records exist; a pull on it ends its spinner.
        Object[][] screens = {{AepsTxnReport.class, "aepsStatement"}, {AepsWalletTxnReport.class, "aepsWalletStatement"},
                {RechargeTxnReport.class, "rechargeStatement"}, {BBPSTxnReport.class, "billPayStatement"},
                {MatmTxnReport.class, "matmStatement"}, {PayoutTxnReport.class, "payoutStatement"},
                {MainWalletTxnReport.class, "mainWalletStatement"}, {MainWalletTxnReport.class, "commissionWalletStatement"},
                {LoadWalletFundReport.class, "loadWalletRequest"}};
        Activity[] opened = new Activity[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // The unchecked cast is needed because the array holds plain Objects.
            opened[i] = report((Class<? extends Activity>) screens[i][0], (String) screens[i][1]);
            SwipeRefreshLayout refresh = opened[i].findViewById(R.id.swipeRefresh);
            AppLauncher.pull(refresh);
            // Waiting for each spinner to stop means every screen has handled its empty first load
            // before any records are created.
            waitFor(() -> !refresh.isRefreshing());
        }
        // Index 5 is payoutStatement, and its no-data view must be visible while no payouts exist.
        View noData = opened[5].findViewById(R.id.tvNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        // Two load requests are made but only the second is approved, so the report later shows
        // one success and one pending.
        String pending = loadRequest("REF1"), approved = loadRequest("REF2");
        server.approveLoad(approved, true);
        // Two recharges, one bill and one payout are created, matching the fixed counts 2, 1 and 1
        // in rows.
        call("recharge/transaction", "{operatorId:'1',circleId:'1',rechargeTypeId:'1',mobileNo:'9876500001',amount:'20',pin:'1234'}");
        call("recharge/transaction", "{operatorId:'4',circleId:'1',rechargeTypeId:'1',mobileNo:'9876500002',amount:'20',pin:'1234'}");
        call("bbps/pay", "{providerId:'E01',consumerNo:'1234567890',mobile:'9876500003',amount:'150',pin:'1234'}");
        call("payout/transaction", "{type:'payout',mobile:'9123456780',name:'Sunita Verma',beneAccount:'50100234567891',"
                + "beneIfsc:'HDFC0000123',beneMobile:'9988776655',beneName:'Rahul Verma',amount:'500',pin:'1234'}");
        // AEPS takes two steps: a GET, because the body is null, returns a clientRefId, and the
        // update then completes that transaction.
        String aeps = call("aeps/transaction/initiate?user_id=1001", null).getAsJsonObject("data").get("clientRefId").getAsString();
        call("aeps/transaction/update", "{clientRefId:'" + aeps + "',status:'success',transactionType:'CW',transactionAmount:'100',"
                + "rrn:'123456789012',bankAccountBalance:'900'}");
        String matm = call("matm/transaction/initiate", "{txnType:'BE'}").getAsJsonObject("data").get("clientRefId").getAsString();
        // The mATM transaction is updated as failed, yet it still appears as the one row the
        // statement expects.
        call("matm/transaction/update", "{clientRefId:'" + matm + "',status:'failed',message:'Card declined'}");

        // A pull now lists the records, hides the no-data view and ends the spinner.
        int[] rows = {server.transactions("1001", "aeps").size(), server.ledger("1001", "aeps").size(), 2, 1, 1, 1,
                server.ledger("1001", "main").size(), server.ledger("1001", "commission").size(), 2};
        for (int i = 0; i < screens.length; i++) {
            int count = rows[i];
            SwipeRefreshLayout refresh = opened[i].findViewById(R.id.swipeRefresh);
            AppLauncher.pull(refresh);
            RecyclerView list = opened[i].findViewById(R.id.rvReport);
            // All three conditions must hold: the adapter is set, the exact count is reached, and
            // the spinner has stopped.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && !refresh.isRefreshing());
            // Guards against a ledger-derived count of zero, which would let the checks above pass
            // with an empty list.
            assertTrue(screens[i][1] + " has rows", count > 0);
            assertEquals(View.GONE, opened[i].findViewById(R.id.tvNoData).getVisibility());
        }

        // The main-wallet rows show the entry's charge, not its amount again.
        RecyclerView wallet = report(MainWalletTxnReport.class, "mainWalletStatement").findViewById(R.id.rvReport);
        waitFor(() -> wallet.getAdapter() != null && wallet.getAdapter().getItemCount() > 0);
        // Raw numbers as measure specs carry the UNSPECIFIED mode with those sizes, which is
        // enough for the rows to be laid out and read.
        wallet.measure(1080, 1920);
        wallet.layout(0, 0, 1080, 1920);
        assertTrue(text(wallet.getChildAt(0), R.id.tvRemark).contains("Charge ₹0.00"));

        // Newest first: the approved request, then the pending one, each with its own status chip.
        RecyclerView list = report(LoadWalletFundReport.class, "loadWalletRequest").findViewById(R.id.rvReport);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Newest first, so the approved request is row 0 and the pending one is row 1.
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("success", text(first, R.id.tvStatus));
        assertEquals("pending", text(second, R.id.tvStatus));
        assertEquals("REF1", text(second, R.id.tvRefNo));
        // The row's transaction id is the id the server returned when the request was made.
        assertEquals(pending, text(second, R.id.tvTxnId));

        second.performClick();
        // The row starts the receipt through a context whose launches are recorded on the
        // application, so the intent is read there.
        Intent receipt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        assertEquals("fundrequest", receipt.getStringExtra("txnType"));
        // For a fund request, the receipt's txnId is the reference number, not the server id.
        assertEquals("REF1", receipt.getStringExtra("txnId"));
        assertEquals("pending", receipt.getStringExtra("status"));
    }

    @Test
    public void receiptShowsItsRowsAndCheckStatusShowsTheServersStatus() throws Exception {
        String id = loadRequest("REF9");
        // The response extra is a JSON array of status/message pairs, which the receipt shows as
        // label/value rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionReceipt.class)
                .putExtra("status", "pending").putExtra("txnTypeLabel", "Fund Request").putExtra("txnType", "fundrequest")
                .putExtra("logo", "BANK").putExtra("txnId", "REF9").putExtra("isSound", "NO").putExtra("amount", "500")
                .putExtra("message", "Deposit slip 9")
                .putExtra("response", "[{\"status\":\"Mode\",\"message\":\"IMPS\"},{\"status\":\"Product\",\"message\":\"Fund Request\"}]");
        TransactionReceipt activity = Robolectric.buildActivity(TransactionReceipt.class, intent).setup().get();
        // The amount "500" is shown with the rupee sign and two decimals.
        assertEquals("\u20b9 500.00", ((TextView) activity.findViewById(R.id.tvTopAmount)).getText().toString());
        assertEquals("Deposit slip 9", ((TextView) activity.findViewById(R.id.tvMsg)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rvTransaction);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Mode", text(rows.getChildAt(0), R.id.tvLabel));
        assertEquals("IMPS", text(rows.getChildAt(0), R.id.tvValue));

        // The approval happens after the receipt opened, so the new status can only come from the
        // check-status request.
        server.approveLoad(id, true);
        activity.findViewById(R.id.btnCheckStatus).performClick();
        // getText returns a CharSequence, so contentEquals is used for the comparison.
        waitFor(() -> "Transaction is success".contentEquals(((TextView) activity.findViewById(R.id.tvMsg)).getText()));
        assertEquals("Status: success\nTransaction is success", dialogText());

        // A status check the server refuses shows its message.
        intent.putExtra("txnType", "aeps").putExtra("txnId", "AE0000");
        // The same intent is reused with an aeps type and an id the stub does not know, so the
        // status check is refused.
        TransactionReceipt unknown = Robolectric.buildActivity(TransactionReceipt.class, intent).setup().get();
        unknown.findViewById(R.id.btnCheckStatus).performClick();
        waitFor(() -> "Transaction not found".equals(dialogText()));
    }

    @Test
    public void reportSheetOpensAReportAndLoadFundSheetChecksAndReturnsTheRequest() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        FundDialogsKt.showReportListBottomSheet(page);
        RecyclerView reports = ShadowDialog.getLatestDialog().findViewById(R.id.rvReportList);
        reports.measure(1080, 1920);
        reports.layout(0, 0, 1080, 1920);
        // Row 6 of the report-list sheet opens the main wallet statement with its type and label
        // extras.
        reports.getChildAt(6).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainWalletTxnReport.class.getName(), opened.getComponent().getClassName());
        assertEquals("mainWalletStatement", opened.getStringExtra("type"));
        assertEquals("Main Wallet Statement", opened.getStringExtra("label"));

        AtomicReference<JSONObject> request = new AtomicReference<>();
        // The pair holds the bank choices and the transfer modes. The Kotlin callback receives the
        // request JSON and must return Unit.INSTANCE.
        FundDialogsKt.showLoadFundDialog(page, new Pair<>(List.of(new FundBankModel("1", "State Bank of India", "40012345678", "SBIN0004321", "Indore")),
                List.of(new TransferMode("IMPS"))), json -> { request.set(json); return Unit.INSTANCE; });
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pay date is typed day-month-year, and it comes back in the request as
        // year-month-day.
        sheet.<TextView>findViewById(R.id.etPayDate).setText("05-03-2024");
        sheet.<TextView>findViewById(R.id.etRemark).setText("Cash deposit");
        sheet.<TextView>findViewById(R.id.etAmount).setText("1500");
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no reference number, submit shows this message and the callback is never called.
        assertEquals("Please enter ref no", dialogText());
        assertEquals(null, request.get());

        sheet.<TextView>findViewById(R.id.etRefNo).setText("UTR123");
        sheet.findViewById(R.id.btnSubmit).performClick();
        // The single bank's id and the single transfer mode are sent even though the test never
        // picks them, so the first entries are the defaults.
        assertEquals("{\"fundBankId\":\"1\",\"payMode\":\"IMPS\",\"amount\":\"1500\",\"refNo\":\"UTR123\",\"remarks\":\"Cash deposit\","
                + "\"payDate\":\"2024-03-05\"}", request.get().toString());
    }

    private Activity report(Class<? extends Activity> screen, String type) {
        // The label is set to the type string; only the type decides what the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type).putExtra("label", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A pending load-wallet request with this reference; returns its id. */
    private String loadRequest(String ref) throws Exception {
        // Creates the request through the server API and returns the id from the reply's data
        // object.
        return call("fund/loadWallet", "{fundBankId:'1',payMode:'IMPS',amount:'500',refNo:'" + ref + "',payDate:'2024-03-05',remarks:'Deposit'}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** A server call as the signed-in user: POST with a body, GET without; the call must succeed. */
    private JsonObject call(String path, String body) throws Exception {
        // Paths are resolved under the user API prefix, and the saved token is sent as a Bearer
        // header.
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "api/android/user/" + path).header("Authorization", "Bearer " + token);
        // Gson's parseString accepts the relaxed single-quoted form used by the tests, and
        // toString sends standard JSON.
        if (body != null) b.post(RequestBody.create(JsonParser.parseString(body).toString(), MediaType.get("application/json")));
        // try-with-resources closes the response body after it is read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Fails unless the reply's status is success. The message includes the path and the
            // whole reply.
            assertEquals(path + ": " + json, "success", json.get("status").getAsString());
            return json;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message of the latest message dialog. */
    private static String dialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // Gives null when the latest dialog has no message view, so callers can poll until one
        // appears.
        return message == null ? null : message.getText().toString();
    }

}
