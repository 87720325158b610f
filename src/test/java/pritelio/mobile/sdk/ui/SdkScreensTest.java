package pritelio.mobile.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.app.onstopmoney.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ipayaeps.mobile.sdk.ui.IPayAepsMainActivity;
import network.RetrofitClient;
import stubserver.ServerStub;

/** Jobs 10 and 11: the AEPS and micro-ATM SDK screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    private ServerStub server;
    private String token;

    public static class Events {
        final List<JSONObject> got = new ArrayList<>();

        @Subscribe
        public void onEvent(JSONObject o) { got.add(o); }
    }

    @Before
    public void start() {
        server = ServerStub.start(0);
        RetrofitClient.setBaseUrl(server.baseUrl());
        token = server.login("9876543210");
    }

    @After
    public void stop() { server.stop(); }

    @Test
    public void matmWithdrawalReturnsReceiptDataAndCreditsAepsWallet() throws Exception {
        JsonObject init = call("POST", "matm/transaction/initiate", "{\"txnType\":\"CW\",\"amount\":\"500\"}");
        XMatmTxn activity = startMatm(init.get("merchantCode").getAsString(), init.get("clientRefId").getAsString(), "CW", "500");
        waitFor(() -> activity.findViewById(R.id.btnReadCard).isEnabled());
        activity.findViewById(R.id.btnReadCard).performClick();
        waitFor(activity::isFinishing);

        ShadowActivity sa = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        Intent result = sa.getResultIntent();
        assertEquals("00", result.getStringExtra("status"));
        JSONObject data = new JSONObject(result.getStringExtra("data"));
        assertEquals("500.00", data.getString("txnAmount"));
        assertEquals("9500.00", data.getString("bankamount"));
        assertEquals("CW", data.getString("transType"));
        assertEquals(init.get("clientRefId").getAsString(), data.getString("clientRefId"));
        assertEquals(1700.0, server.balance("1001", "aepsBalance"), 0.001);
        assertEquals("success", server.transactions("1001", "matm").get(0).get("status").getAsString());
    }

    @Test
    public void aepsWithdrawalPostsResultThatTheUpdateCredits() throws Exception {
        JsonObject init = call("GET", "aeps/transaction/initiate?user_id=1001", null);
        Intent intent = new Intent().putExtra("mobile", init.get("mobileNo").getAsString())
                .putExtra("appId", init.get("appId").getAsString()).putExtra("appSecret", init.get("appSecret").getAsString())
                .putExtra("clientRefId", init.get("clientRefId").getAsString());
        ActivityController<IPayAepsMainActivity> c = Robolectric.buildActivity(IPayAepsMainActivity.class, intent).setup();
        IPayAepsMainActivity activity = c.get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        activity.findViewById(R.id.rbAepsWithdrawal).performClick();
        ((EditText) activity.findViewById(R.id.etAepsAmount)).setText("300");
        ((EditText) activity.findViewById(R.id.etAadhaar)).setText("123456789012");
        activity.findViewById(R.id.btnAepsSubmit).performClick();
        assertTrue(activity.isFinishing());
        c.pause().stop().destroy();
        EventBus.getDefault().unregister(events);

        JSONObject event = events.got.get(0);
        assertEquals("SUCCESS", event.getString("status"));
        // as the fragments do: data plus status and message, to aeps/transaction/update
        JSONObject update = event.getJSONObject("data").put("status", event.getString("status")).put("message", event.getString("message"));
        assertEquals("XXXXXXXX9012", update.getString("aadhaarNo"));
        assertEquals("CW", update.getString("transactionType"));
        assertEquals("300", update.getString("transactionAmount"));
        call("POST", "aeps/transaction/update", update.toString());
        assertEquals(1500.0, server.balance("1001", "aepsBalance"), 0.001);
    }

    @Test
    public void refusedInitEndsInErrorAndBackCancels() throws Exception {
        XMatmTxn refused = startMatm("MC1001", "MA0000", "BE", "0");
        waitFor(refused::isFinishing);
        XMatmViewModel vm = new ViewModelProvider(refused).get(XMatmViewModel.class);
        assertEquals("Invalid client reference", vm.getErrorMessage().getValue());
        assertEquals("001", shadowOf(refused).getResultIntent().getStringExtra("status"));
        assertEquals("", shadowOf(refused).getResultIntent().getStringExtra("data"));

        JsonObject init = call("POST", "matm/transaction/initiate", "{\"txnType\":\"BE\",\"amount\":\"0\"}");
        XMatmTxn back = startMatm("MC1001", init.get("clientRefId").getAsString(), "BE", "0");
        back.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("002", shadowOf(back).getResultIntent().getStringExtra("status"));
        assertEquals("Back Pressed.", shadowOf(back).getResultIntent().getStringExtra("message"));
    }

    /** Started as HomeFragment and ServicesFragment start it (their extras). */
    private XMatmTxn startMatm(String merchantCode, String clientRefId, String txnType, String amount) {
        Intent intent = new Intent().putExtra("merchantCode", merchantCode).putExtra("mobile", "9876543210")
                .putExtra("appId", "AGTSDK2207").putExtra("appSecret", "k9Qz7LmP2xWv4RtY").putExtra("clientRefId", clientRefId)
                .putExtra("txnType", txnType).putExtra("amount", amount);
        return Robolectric.buildActivity(XMatmTxn.class, intent).setup().get();
    }

    /** An app call (api/android/user/...) with the session token; returns its data. */
    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + "api/android/user/" + path).openConnection();
        con.setRequestMethod(method);
        con.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = con.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        JsonObject out = JsonParser.parseString(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(out.toString(), "success", out.get("status").getAsString());
        return out.getAsJsonObject("data");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
