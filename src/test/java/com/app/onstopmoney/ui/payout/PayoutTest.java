/*
 * Robolectric tests for registering, listing and paying beneficiaries on ActivityBenList, and for
 * the BankList picker, all run against a stub server. Setup starts the stub, points Retrofit at
 * it, and seeds preferences with a token from the stub's login, the user id and a wallet-balance
 * JSON that the send sheet shows. The tests fill the form and pick a bank through activity
 * results. They then verify and add a beneficiary, open the send-money sheet from a list row and
 * pay. Results are checked through the receipt intent and the balance and transactions that the
 * stub records.
 */
package com.app.onstopmoney.ui.payout;

import static app.payment.ServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.onstopmoney.R;
import com.app.onstopmoney.ui.bank.BankList;
import com.app.onstopmoney.ui.reciept.TransactionReceipt;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pref.AppPref;
import network.RetrofitClient;
import stubserver.ServerStub;

/** Beneficiary register, list and payout (ActivityBenList) and the bank picker (BankList). */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {
    private static final String REMITTER = "9123456780";
    private ServerStub server;

    @Before
    public void start() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        // The token comes from the stub's own login, so requests made by the screen are accepted
        // as this user.
        AppPref.put("token", server.login("9876543210"));
        AppPref.put("user_id", "1001");
        // The send sheet displays this stored aepsBalance, which is why the payout test expects
        // 1200.00 in the sheet header.
        AppPref.put("wallet_balance", "{\"aepsBalance\":\"1200.00\"}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // The toast uses a custom layout, so its text is read from the view's message field rather
        // than from plain toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Taps a debounced button (its clock starts at 0, so the first tap needs time to have passed). */
    private static void tap(View v) {
        // Advances the main looper's clock one second before the click, so the debounce window has
        // passed. Without this, a first tap near time 0 would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private ActivityBenList openBenList() {
        // The remitter's mobile goes in the "mobile" extra, and the screen loads that remitter's
        // beneficiaries from the stub.
        return Robolectric.buildActivity(ActivityBenList.class,
                new Intent().putExtra("mobile", REMITTER)).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Selects the Beneficiary tab, taps the row of account, and returns the send-money sheet. */
    private Dialog openSheet(ActivityBenList a, String account) throws InterruptedException {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab index 1 is the beneficiary list.
        tabs.selectTab(tabs.getTabAt(1));
        RecyclerView rv = list(a, R.id.rvBeneList);
        // Beneficiaries load from the server, so the test waits until the list has an adapter and
        // at least one laid-out row.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Clicks every row whose account text matches. The sheet opened by that click is then
            // the latest dialog.
            if (((TextView) row.findViewById(R.id.tvAccount)).getText().toString().equals(account)) row.performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void beneficiaryIsVerifiedAddedListedAndPaid() throws Exception {
        ActivityBenList a = openBenList();
        type(a, R.id.etMobile, "9988776600");
        type(a, R.id.etFName, "Kiran");
        type(a, R.id.etLName, "Rao");
        type(a, R.id.etIfscCode, "ICIC0001234");
        type(a, R.id.etAccountNumber, "112233445566");
        a.findViewById(R.id.etBank).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(BankList.class.getName(), picker.getComponent().getClassName());
        // A cancelled pick must leave the bank field empty.
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("", ((TextView) a.findViewById(R.id.etBank)).getText().toString());
        a.findViewById(R.id.etBank).performClick();
        picker = shadowOf(a).getNextStartedActivity();
        // A successful pick returns bankId and bankName extras, and the screen shows the name in
        // the bank field.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("bankId", "3").putExtra("bankName", "ICICI Bank"));
        assertEquals("ICICI Bank", ((TextView) a.findViewById(R.id.etBank)).getText().toString());

        TextView verify = a.findViewById(R.id.btnVerify);
        // The same button does two steps. The first click verifies, and on success the button is
        // relabelled "Add Beneficiary", so the next click adds.
        verify.performClick();
        waitFor(() -> verify.getText().toString().equals("Add Beneficiary"));
        assertEquals("VERIFIED", ((TextView) a.findViewById(R.id.tvVerifyStatus)).getText().toString());

        verify.performClick();
        RecyclerView rv = list(a, R.id.rvBeneList);
        // The stub already holds one beneficiary for this remitter, so after the add the list and
        // the stub both count 2.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.secBenList).getVisibility());
        assertEquals(2, server.remitter(REMITTER).getAsJsonArray("beneList").size());

        Dialog sheet = openSheet(a, "112233445566");
        assertEquals("Wallet Balance \u20b91200.00", ((TextView) sheet.findViewById(R.id.tvWalletBalance)).getText().toString());
        assertEquals("Kiran Rao", ((TextView) sheet.findViewById(R.id.tvName)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("1234");
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("500");
        // Send is a debounced button, so it goes through tap rather than a plain click.
        tap(sheet.findViewById(R.id.sendNow));
        // A successful payout starts the receipt and finishes the screen, so isFinishing marks
        // completion.
        waitFor(a::isFinishing);

        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        assertEquals("payout", receipt.getStringExtra("txnType"));
        assertEquals("500", receipt.getStringExtra("amount"));
        assertEquals("success", receipt.getStringExtra("status"));
        // The receipt's transaction id must match the rrn of the first payout that the stub
        // recorded for the user.
        String rrn = server.transactions("1001", "payout").get(0).get("rrn").getAsString();
        assertTrue(receipt.getStringExtra("response").contains("Kiran Rao"));
        TransactionReceipt shown = Robolectric.buildActivity(TransactionReceipt.class, receipt).setup().get();
        assertEquals("Payout\nTxn Id: " + rrn, ((TextView) shown.findViewById(R.id.tvTxnId)).getText().toString());
        // The stub's balance goes from 1200, less the 500 paid, less a further 5, to 695.
        assertEquals(1200 - 500 - 5, server.balance("1001", "aepsBalance"), 0.001);
    }

    @Test
    public void emptyFieldAndWrongPinAreRefused() throws Exception {
        ActivityBenList a = openBenList();
        // With every field empty, the first field refused is the mobile.
        a.findViewById(R.id.btnVerify).performClick();
        assertEquals("Please enter Mobile", toast());

        // This account already exists on the stub for the remitter, so the sheet can be opened
        // without adding a beneficiary.
        Dialog sheet = openSheet(a, "50100234567891");
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("100");
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        tap(sheet.findViewById(R.id.sendNow));
        // Here only the pin is bad (two digits), and the next case has only the amount bad
        // (empty), so each toast names one check.
        assertEquals("Please enter valid pin to proceed", toast());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("1234");
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("");
        tap(sheet.findViewById(R.id.sendNow));
        assertEquals("Amount should be greater than 1", toast());
        // Local refusals keep the sheet open so the user can correct the input.
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.etPin)).setText("9999");
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("100");
        tap(sheet.findViewById(R.id.sendNow));
        // The Invalid TPIN refusal comes from the server, so the test waits for a message dialog
        // to appear.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("Invalid TPIN", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // A refused pin leaves the stub's balance unchanged at 1200.
        assertEquals(1200, server.balance("1001", "aepsBalance"), 0.001);
    }

    @Test
    public void bankListFiltersAndReturnsThePickedBank() throws Exception {
        BankList a = Robolectric.buildActivity(BankList.class).setup().get();
        RecyclerView rv = list(a, R.id.bankRecycler);
        // The stub serves six banks.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6);
        type(a, R.id.searchBank, "hdfc");
        // The lowercase query leaves only "HDFC Bank", so the filter matches regardless of case.
        // It is applied synchronously on setText.
        assertEquals(1, rv.getAdapter().getItemCount());
        // Idling lets the filtered list lay out before its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).performClick();
        // The result is RESULT_OK with bankId and bankName, the same extras ActivityBenList reads
        // on return.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("bankId"));
        assertEquals("HDFC Bank", shadowOf(a).getResultIntent().getStringExtra("bankName"));

        // The list is now read from the database cache, without the server.
        server.stop();
        BankList again = Robolectric.buildActivity(BankList.class).setup().get();
        RecyclerView rv2 = list(again, R.id.bankRecycler);
        // With the server stopped, six banks still appear, so they must come from the local cache
        // filled by the first screen.
        waitFor(() -> rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 6);
        // A running stub is needed again so that stop() in @After has a live server to stop.
        server = ServerStub.start(0);
    }
}
