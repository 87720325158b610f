/*
 * Robolectric tests for mobile and DTH recharge and for bill payment through the provider list.
 * Each test runs against a fresh stub server, with a token and user id in preferences. Recharge
 * tests enter a number on ActivityEnterNumber and build ActivitySelectPlanAndPay from the intent
 * it starts. They then choose operator and circle from picker dialogs, take a plan or type an
 * amount, and confirm with a PIN in the send sheet. Success is judged by the receipt intent and by
 * the stub's mainWallet balance, which starts at 2500 in these tests. Refusals are judged by
 * dialog text and an unchanged balance. All waiting goes through await, which idles the main
 * looper and polls until a value appears.
 */
package com.app.onstopmoney.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.onstopmoney.R;
import com.app.onstopmoney.ui.bbps.BbpsProviderList;
import com.app.onstopmoney.ui.report.BBPSTxnReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import pref.AppPref;
import network.RetrofitClient;
import stubserver.ServerStub;
import utils.NavigationUtils;

/** Mobile and DTH recharge, bill payment; the amount and PIN checks. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Compared with the component class name of the started receipt intent.
     */
    private static final String RECEIPT = "com.app.onstopmoney.ui.reciept.TransactionReceipt";
    private ServerStub server;

    @Before
    public void start() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        // The stub's own login token lets the screens' requests pass as this user.
        AppPref.put("token", server.login("9876543210"));
        AppPref.put("user_id", "1001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void mobileRechargeEndsOnReceiptAndDebitsWallet() {
        ActivitySelectPlanAndPay screen = openPlans("MOBILE", "9876500001");
        // The operator picker and then the circle picker appear once their lists load. pick waits
        // for each one in turn.
        pick("Example Jio");
        pick("Delhi NCR");
        // Taking the first plan copies its price into the amount field, 299 here.
        row(screen.findViewById(R.id.rvPlan), 0).performClick();
        assertEquals("299", text(screen, R.id.etAmount));

        screen.findViewById(R.id.btnPay).performClick();
        // Pay opens the confirm sheet, and pay fills in the PIN and taps send.
        pay(screen, "1234");
        // The receipt is started only after the server replies, so the test waits for the next
        // started intent.
        Intent receipt = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(RECEIPT, receipt.getComponent().getClassName());
        assertEquals("success", receipt.getStringExtra("status"));
        assertEquals("recharge", receipt.getStringExtra("txnType"));
        assertEquals("299", receipt.getStringExtra("amount"));
        assertTrue(screen.isFinishing());
        // The stub's main wallet goes from 2500, less the 299 plan, to 2201.
        assertEquals(2500 - 299, server.balance("1001", "mainWallet"), 0.001);
    }

    @Test
    public void dthHasNoCircleSelector() {
        ActivitySelectPlanAndPay screen = openPlans("DTH", "1234567890");
        // For DTH both the circle selector and the plan categories are hidden, so only the
        // operator needs to be picked.
        assertEquals(View.GONE, screen.findViewById(R.id.tvSelectCircle).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rvPlanCategory).getVisibility());
        pick("Example Tata Play");
        row(screen.findViewById(R.id.rvPlan), 0).performClick();
        assertEquals("153", text(screen, R.id.etAmount));
    }

    @Test
    public void emptyNumberOrAmountAndWrongPinAreRefused() {
        ActivityEnterNumber enter = Robolectric.buildActivity(ActivityEnterNumber.class,
                new Intent().putExtra(NavigationUtils.EXTRA_TYPE, "MOBILE")).setup().get();
        enter.findViewById(R.id.btnContinue).performClick();
        // With no number entered, Continue starts nothing.
        assertNull(shadowOf(enter).getNextStartedActivity());

        ActivitySelectPlanAndPay screen = openPlans("MOBILE", "9876500001");
        pick("Example Airtel");
        pick("Mumbai");
        screen.findViewById(R.id.btnPay).performClick();
        // With no plan taken and no amount typed, Pay shows a dialog rather than the confirm
        // sheet.
        assertTrue(dialogText().contains("Please enter amount"));

        ((EditText) screen.findViewById(R.id.etAmount)).setText("100");
        screen.findViewById(R.id.btnPay).performClick();
        pay(screen, "9999");
        // await keeps polling while the supplier gives null, so false is mapped to null.
        await(() -> dialogText().contains("Invalid TPIN") ? true : null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refused PIN leaves the wallet at its starting 2500.
        assertEquals(2500, server.balance("1001", "mainWallet"), 0.001);
    }

    @Test
    public void billIsPaidThroughProviderList() {
        BbpsProviderList list = Robolectric.buildActivity(BbpsProviderList.class,
                new Intent().putExtra(NavigationUtils.EXTRA_TYPE, "electricity")).setup().get();
        RecyclerView providers = list.findViewById(R.id.rvProvider);
        // Tapping the first electricity provider opens a sheet of input rows for that provider.
        row(providers, 0).performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each input row's item view is itself an EditText. The second row's 450 is the amount
        // checked against the debit below.
        RecyclerView inputs = sheet.findViewById(R.id.rvInput);
        ((EditText) row(inputs, 0)).setText("1234567890");
        ((EditText) row(inputs, 1)).setText("450");
        ((EditText) sheet.findViewById(R.id.etInputMobile)).setText("9876500002");
        // This flow has no PIN sheet, so Continue pays directly.
        sheet.findViewById(R.id.btnContinue).performClick();

        Intent receipt = await(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(RECEIPT, receipt.getComponent().getClassName());
        assertEquals("bbps", receipt.getStringExtra("txnType"));
        assertEquals("success", receipt.getStringExtra("status"));
        // The wallet goes from 2500, less 450, to 2050.
        assertEquals(2500 - 450, server.balance("1001", "mainWallet"), 0.001);

        BBPSTxnReport report = Robolectric.buildActivity(BBPSTxnReport.class,
                new Intent().putExtra("type", "billPayStatement").putExtra("label", "Bill Payment")).setup().get();
        View first = row(report.findViewById(R.id.rvReport), 0);
        // The bill-payment report's first row is the payment just made, matched by the receipt's
        // txnId.
        assertEquals(receipt.getStringExtra("txnId"), ((TextView) first.findViewById(R.id.tvTxnId)).getText().toString());
    }

    // --- driving the screens

    private ActivitySelectPlanAndPay openPlans(String type, String number) {
        ActivityEnterNumber enter = Robolectric.buildActivity(ActivityEnterNumber.class,
                new Intent().putExtra(NavigationUtils.EXTRA_TYPE, type)).setup().get();
        ((EditText) enter.findViewById(R.id.etNumber)).setText(number);
        enter.findViewById(R.id.btnContinue).performClick();
        // The intent started by Continue carries the type and number on to the plans screen.
        Intent next = shadowOf(enter).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySelectPlanAndPay.class, next).setup().get();
    }

    /** Picks the entry named so in the picker dialog once it shows. */
    private static void pick(String name) {
        // Scans every shown dialog, not just the latest, because another dialog may sit on top.
        // Only a showing AlertDialog with a list view counts.
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!(d instanceof AlertDialog) || !d.isShowing() || ((AlertDialog) d).getListView() == null) continue;
                ListView lv = ((AlertDialog) d).getListView();
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    if (name.equals(lv.getAdapter().getItem(i).toString())) {
                        // A null view is passed because only the position matters to the click
                        // listener. Returning true ends the wait.
                        lv.performItemClick(null, i, i);
                        return true;
                    }
                }
            }
            // No match yet: returning null makes await idle and poll again.
            return null;
        });
    }

    /** Enters the PIN in the confirm sheet and sends. */
    private static void pay(Activity screen, String pin) {
        // The confirm sheet opened by Pay is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPin)).setText(pin);
        // The send button ignores taps within a second of the last; the test clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sheet.findViewById(R.id.sendNow).performClick();
    }

    /** Row i of a list, once the list holds it. */
    private static View row(RecyclerView rv, int i) {
        // Returns null until the adapter holds more than i items, so await keeps polling while the
        // list loads.
        return await(() -> {
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= i) return null;
            // An exact 480 by 1600 measure and layout makes the RecyclerView bind holders. A
            // position that does not fit stays null and ends in a timeout.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 1600);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            return holder == null ? null : holder.itemView;
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the latest dialog. */
    private static String dialogText() {
        // Concatenates every text in the latest dialog's view tree, one per line. It gives an
        // empty string when no dialog is showing, so callers test with contains.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // The walk is depth-first, and EditTexts are TextViews too, so typed input is included.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Idles the main looper until the supplier gives a value (HTTP runs on OkHttp threads). */
    private static <T> T await(Supplier<T> value) {
        // Ten-second deadline. The looper is idled before each poll so that callbacks posted by
        // background HTTP threads run first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws, so the return that follows only satisfies the compiler.
        fail("timed out");
        return null;
    }
}
