/*
 * Exercises the shared base code under Robolectric: a view model's GET and POST calls against a
 * local JDK HTTP server, form field validation, a generic RecyclerView adapter, and amount
 * formatting. Before each test, a server on a free port gets three fixed paths, the client base
 * URL is pointed at it, and a token is stored in preferences. The server's handler records the
 * latest request's Authorization header in a shared reference that the test thread reads. The
 * network test polls with waitFor, which drains the main looper so work posted there can run, and
 * the server is stopped after every test.
 */
package com.app.onstopmoney.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import pref.AppPref;
import adapter.BaseAdapter;
import app.databinding.ItemBankListBinding;
import kotlin.Unit;
import base.BaseApiViewModel;
import network.RetrofitClient;
import utils.StringUtils;
import utils.ValidationField;

/** The rules the screens rest on: field checks, list rows, amounts, and how server answers are handed on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {
    /**
     * Created fresh for each test on port 0 so the system picks a free port, which is read back
     * when the base URL is set.
     */
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, so it is an atomic
     * reference; it holds only the header of the most recent request.
     */
    private final AtomicReference<String> authSeen = new AtomicReference<>();

    /**
     * Empty subclass that lets BaseActivity be built through Robolectric as the host for views,
     * focus and toasts.
     */
    public static class TestActivity extends BaseActivity {
    }

    /**
     * Empty subclass that gives the test a concrete instance of the shared view model, to send
     * requests and observe its LiveData.
     */
    static class Vm extends BaseApiViewModel {
    }

    @Before
    public void startServer() throws Exception {
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ok", 200, "{\"status\":\"success\",\"message\":\"done\",\"data\":[1]}");
        reply("/failed", 200, "{\"status\":\"failed\",\"message\":\"Insufficient balance\"}");
        // A 401 status with a failed body, which the test expects to surface through
        // sessionExpired rather than errorMessage.
        reply("/expired", 401, "{\"status\":\"failed\",\"message\":\"Token expired\"}");
        server.start();
        // Runs after start so getAddress reports the bound port; the trailing slash lets relative
        // paths such as ok resolve beneath it.
        RetrofitClient.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // This stored token is what the test later expects in the Bearer Authorization header.
        AppPref.put("token", "t-123");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Registers a fixed answer for one path: each request to it records its Authorization header
     * and then gets the given status and the UTF-8 body.
     */
    private void reply(String path, int code, String body) {
        server.createContext(path, exchange -> {
            authSeen.set(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count, not the character count, so a body with
            // multi-byte characters would still be sent whole.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange ends the response, so the client stops waiting for more body.
            exchange.close();
        });
    }

    /**
     * Polls for up to five seconds, about every 20 ms, idling the main looper on each round; the
     * final assert fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void serverAnswers() throws Exception {
        Vm vm = new Vm();
        List<JSONObject> got = new ArrayList<>();

        // The callback adds every delivered response to got, so the list size counts callbacks
        // across all three calls.
        vm.postRequest("ok", new JSONObject().put("a", 1), true, false, null, got::add);
        waitFor(() -> !got.isEmpty());
        assertEquals("done", got.get(0).getString("message"));
        assertEquals("Bearer t-123", authSeen.get());
        // Loading is expected back at false once the answer has been handled.
        assertEquals(Boolean.FALSE, vm.getLoading().getValue());

        // A 200 reply whose status is failed: its message is expected in errorMessage.
        vm.getRequest("failed", true, false, null, got::add);
        waitFor(() -> vm.getErrorMessage().getValue() != null);
        assertEquals("Insufficient balance", vm.getErrorMessage().getValue());

        // The 401 path is expected to fill sessionExpired with the server message; the size of 1
        // afterwards shows that neither the failed call nor the expired call reached its callback.
        vm.getRequestWithTag("expired", true, false, "TAG", (json, tag) -> got.add(json));
        waitFor(() -> vm.getSessionExpired().getValue() != null);
        assertEquals("Token expired", vm.getSessionExpired().getValue());
        assertEquals(1, got.size());
    }

    @Test
    public void fieldChecksAndAmounts() {
        // A real activity supplies the context for the EditTexts, the toasts and the RecyclerView.
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        EditText mobile = new EditText(activity);
        EditText name = new EditText(activity);
        List<ValidationField> fields = Arrays.asList(new ValidationField(mobile, "Mobile", "mobile"),
                new ValidationField(name, "First Name", "text"));

        // Both fields are empty, so validation fails.
        assertFalse(ValidationField.validate(fields, activity));
        mobile.setText("98765");
        // Five digits are still rejected by the mobile rule.
        assertFalse(ValidationField.validate(fields, activity));
        mobile.setText("9876543210");
        // The mobile number now passes, so the failure comes from the empty name field, which gets
        // focus and a toast built from its label.
        assertFalse(ValidationField.validate(fields, activity));
        assertTrue(name.hasFocus());
        assertEquals("Please enter First Name", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.app.onstopmoney.R.id.message)).getText().toString());
        name.setText("Asha");
        assertTrue(ValidationField.validate(fields, activity));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The adapter has no row layout of its own: the inflater creates a binding for each view
        // holder, and the binder fills it with the item and its position.
        BaseAdapter<String> adapter = new BaseAdapter<>();
        adapter.setInflater(parent -> ItemBankListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        adapter.setBinder((item, position, binding) -> {
            ((ItemBankListBinding) binding).tvName.setText(position + ". " + item);
            // The binder is a Kotlin function returning Unit, so Java has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList("SBI", "HDFC"));
        // No frame is ever drawn in the test, so measuring and laying out by hand makes the
        // RecyclerView create its rows; 800 pixels is tall enough for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // Positions start at 0, so the second row reads 1. followed by its item.
        assertEquals("1. HDFC", ((TextView) list.getChildAt(1).findViewById(com.app.onstopmoney.R.id.tvName)).getText().toString());

        // Formatting prefixes a rupee sign and keeps two decimals, so 1234.5 becomes 1234.50 and 0
        // becomes 0.00; text that is not a number comes back unchanged.
        assertEquals("\u20b9 1234.50", StringUtils.formatAmount("1234.5"));
        assertEquals("\u20b9 0.00", StringUtils.formatAmount("0"));
        assertEquals("abc", StringUtils.formatAmount("abc"));
        // The literal word null counts as empty.
        assertTrue(StringUtils.isEmpty("null"));
    }
}
