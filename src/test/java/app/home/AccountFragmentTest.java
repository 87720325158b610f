/*
 * Robolectric tests of the account tab. Before each test, a stub server is started and
 * RetrofitClient points at it. A real login token and the user's details go into AppPref, then the
 * login activity is built and the fragment is attached. Tests open the fragment's bottom sheets,
 * type into their fields and click continue. They then poll the main looper until the expected
 * toast or dialog appears, and check the stub's stored user record to confirm what changed.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.onstopmoney.R;
import com.app.onstopmoney.ui.auth.ActivityLogin;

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

/** The account tab, hosted by the login activity. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    /**
     * The number the stub logs in with; assertions read its stored record.
     */
    private static final String MOBILE = "9876543210";
    private ServerStub server;
    private ActivityLogin host;
    private AccountFragment fragment;

    @Before
    public void start() {
        // The base URL is set before any screen is built, so every request the fragment makes
        // reaches this stub.
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        // The token comes from a real login on the stub, so authorised calls pass unless a test
        // overwrites it.
        AppPref.put("token", server.login(MOBILE));
        AppPref.put("user_id", "1001");
        AppPref.put("user_name", "Ravi Sharma");
        AppPref.put("user_mobile", MOBILE);
        // Preferences are filled before the activity is built; the first test expects the stored
        // name and mobile on screen.
        host = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        fragment = AccountFragment.Companion.newInstance();
        // commitNow attaches the fragment at once, so requireView works as soon as setup ends.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls done, idling the main looper between checks so responses posted from other threads get
     * delivered. Fails with an AssertionError after 5 s.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Reads the message text view of the latest toast, or returns null when no toast has been
     * shown.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Clicks a fragment button and runs pending main-thread work so the sheet is shown, then
     * returns the latest dialog.
     */
    private Dialog open(int button) {
        fragment.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog sheet, int id, String text) {
        ((EditText) sheet.findViewById(id)).setText(text);
    }

    /**
     * Both new-password fields get the same value, so only the old password decides the outcome.
     */
    private Dialog changePassword(String oldPass, String newPass) {
        Dialog sheet = open(R.id.changePasswordButton);
        type(sheet, R.id.etOldPass, oldPass);
        type(sheet, R.id.etNewPassword, newPass);
        type(sheet, R.id.etConfirmPassword, newPass);
        sheet.findViewById(R.id.btnContinue).performClick();
        return sheet;
    }

    private Dialog submitTpin(String pin, String otp) {
        Dialog sheet = open(R.id.tpinButton);
        type(sheet, R.id.etPin, pin);
        type(sheet, R.id.etPinConfirm, pin);
        type(sheet, R.id.otpView, otp);
        sheet.findViewById(R.id.btnContinue).performClick();
        return sheet;
    }

    @Test
    public void showsTheUserAndChangesThePassword() {
        assertEquals("Ravi Sharma", ((TextView) fragment.requireView().findViewById(R.id.nameText)).getText().toString());
        assertEquals(MOBILE, ((TextView) fragment.requireView().findViewById(R.id.mobileText)).getText().toString());

        changePassword("Wrong@1", "Ravi@456");
        waitForToast("Old password is incorrect");
        // A refused change leaves the seeded password Ravi@123 stored.
        assertEquals("Ravi@123", server.user(MOBILE).get("password").getAsString());

        changePassword("Ravi@123", "Ravi@456");
        waitForToast("Password changed successfully");
        assertEquals("Ravi@456", server.user(MOBILE).get("password").getAsString());
    }

    @Test
    public void setsTheTpinWithAnOtp() {
        // A 3-digit PIN fails local validation. The toast is there immediately, with no waiting,
        // and the sheet stays open.
        Dialog sheet = submitTpin("567", "123456");
        assertEquals("Please enter 4 digit tpin", toast());
        assertTrue(sheet.isShowing());
        sheet.dismiss();

        sheet = open(R.id.tpinButton);
        sheet.findViewById(R.id.tvSendOtp).performClick();
        // Sending the OTP is asynchronous, so the test waits until the stub has recorded a code
        // for this number.
        waitFor(() -> server.lastOtp(MOBILE) != null);
        String otp = server.lastOtp(MOBILE);
        sheet.dismiss();

        // The wrong OTP is picked to differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        submitTpin("5678", otp.equals("000000") ? "111111" : "000000");
        waitForToast("Invalid OTP");
        // The seeded TPIN 1234 survives the rejected request.
        assertEquals("1234", server.user(MOBILE).get("tpin").getAsString());

        submitTpin("5678", otp);
        waitForToast("TPIN set successfully");
        assertEquals("5678", server.user(MOBILE).get("tpin").getAsString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        fragment.requireView().findViewById(R.id.logoutButton).performClick();
        // The click alone starts login, with no looper idle. user_id then reads as an empty string
        // and the host is finishing.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppPref.getString("user_id"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void anExpiredTokenEndsInLogin() {
        // An unknown token makes the stub refuse the next call. The app reports this in an
        // AlertDialog whose message joins two lines.
        AppPref.put("token", "expired");
        changePassword("Ravi@123", "Ravi@456");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Session expired, please login again\nPlease login again in the app",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Confirming the dialog clears the token and starts login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppPref.getString("token"));
    }
}
