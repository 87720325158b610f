package app.payment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.function.BooleanSupplier;

import pref.AppPref;
import network.RetrofitClient;
import stubserver.ServerStub;

/** The server stand-in, signed in as the first seeded user (1001), and waits on the main looper. */
public final class ServerSession {
    final ServerStub server = ServerStub.start(0);

    ServerSession() {
        RetrofitClient.setBaseUrl(server.baseUrl());
        // Signs in as the seeded mobile, whose user id is 1001.
        AppPref.put("token", server.login("9876543210"));
        AppPref.put("user_id", "1001");
    }

    interface Call {
        void run() throws Exception;
    }

    /** Clears data, runs the call, and returns the value it then posts. */
    static <T> T await(MutableLiveData<T> data, Call call) throws Exception {
        // Cleared first so a value from an earlier call is not taken as this one's. The call must
        // post non-null, or the wait times out.
        data.setValue(null);
        call.run();
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    /** Runs the main looper until [done] holds, failing after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Idling the main looper delivers LiveData posts. The sleep gives background threads
            // time to respond.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
