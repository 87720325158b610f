/*
 * Robolectric tests that drive the login screen against a local stub server. A good login must
 * store the user's profile and session in preferences and start the main screen. An empty mobile
 * or a wrong password must leave the session empty and keep the screen open. Each test starts a
 * fresh stub and points the Retrofit client at it before building the activity, so the screen's
 * requests reach that stub.
 */
package com.app.onstopmoney.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.onstopmoney.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import pref.AppPref;
import network.RetrofitClient;
import stubserver.ServerStub;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private ServerStub server;
    private ActivityLogin activity;

    @Before
    public void start() {
        server = ServerStub.start(0);
        // The client must be pointed at this stub's URL before the activity is built, because the
        // screen's login request uses whatever base URL is set at that moment.
        RetrofitClient.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The click sends the request asynchronously, so callers must wait before they read any
        // result that comes from the server.
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Polls the condition and idles the main looper between checks, because the reply arrives on a
     * background thread and its callback only runs when the looper is idled. After about 5 seconds
     * it fails with an AssertionError. The 20 ms sleep gives the background thread time to finish.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        login("9876543210", "Ravi@123");
        // The screen finishes only after the reply is handled and the next activity is started, so
        // this wait also covers the preference writes.
        waitFor(activity::isFinishing);

        assertEquals("1001", AppPref.getString("user_id"));
        assertEquals("Ravi Sharma", AppPref.getString("user_name"));
        assertEquals("9876543210", AppPref.getString("user_mobile"));
        assertEquals("Shop 12, MG Road, Indore, MP 452001", AppPref.getString("address"));
        assertEquals("support@example.com", AppPref.getString("supportemail"));
        assertEquals("9000012345", AppPref.getString("supportnumber"));
        assertFalse(AppPref.getString("token").isEmpty());
        assertFalse(AppPref.getString("user_logged_in").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.onstopmoney.ui.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void emptyMobileAndWrongPasswordAreRefused() {
        // The empty mobile is refused before any request is made, so the toast is there right
        // after the click and no wait is needed.
        login("", "Ravi@123");
        assertEquals("Please enter mobile number",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        login("9876543210", "wrong");
        // The wrong-password refusal comes back from the server, so the test waits until the
        // latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid mobile number or password", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // After the refusal no token is stored and no next activity is queued.
        assertTrue(AppPref.getString("token").isEmpty());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
