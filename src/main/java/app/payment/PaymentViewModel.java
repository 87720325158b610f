package app.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseApiViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import utils.StringUtils;

/**
 * Sign-in and the account's own calls: change password, TPIN OTP and TPIN. The server's message of
 * a successful call goes to statusMessage; refusals and session expiry come from the base class.
 */
public final class PaymentViewModel extends BaseApiViewModel {
    private final MutableLiveData<String> statusMessage = new MutableLiveData();
    private final MutableLiveData<JSONObject> loginData = new MutableLiveData();

    public final LiveData<String> statusMessage() {
        return this.statusMessage;
    }

    /** The signed-in user's data {token,user_id,name,mobile,address,supportemail,supportnumber}. */
    public final LiveData<JSONObject> loginData() {
        return this.loginData;
    }

    /**
     * A null mobile or password leaves that field out of the request, because JSONObject.put with
     * a null value removes the key.
     */
    public final void login(String mobile, String password) {
        try {
            JSONObject request = new JSONObject();
            request.put("mobile", mobile);
            request.put("password", password);
            // The callback runs on the main thread, so setValue is used. A response without a
            // "data" object is reported through errorMessage.
            postRequest("api/android/auth/login", request, true, false, null,
                    it -> this.loginData.setValue(it.getJSONObject("data")));
        } catch (JSONException thrown) {
            // The checked JSONException from put is rethrown unchecked.
            throw new IllegalStateException(thrown);
        }
    }

    public final void changePassword(String oldPassword, String newPassword) {
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        try {
            JSONObject request = new JSONObject();
            request.put("oldPassword", oldPassword);
            request.put("newPassword", newPassword);
            postRequest("api/android/user/account/changepassword", request, true, false, null,
                    it -> handleStatus(this, it));
        } catch (JSONException thrown) {
            throw new IllegalStateException(thrown);
        }
    }

    /** Asks the server to send the OTP that setting a TPIN needs to the user's mobile. */
    public final void sendOtp() {
        // The body is empty, so the Authorization token alone identifies the account.
        postRequest("api/android/user/account/tpin/otp", new JSONObject(), true, false, null,
                it -> handleStatus(this, it));
    }

    /** Sets the TPIN: {otp, tpin, mobile, tpin_confirmation}. */
    public final void submitTpin(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        postRequest("api/android/user/account/tpin/submit", obj, true, false, null,
                it -> handleStatus(this, it));
    }

    /**
     * Reached only for a "success" status, on the main thread.
     */
    private static final void handleStatus(PaymentViewModel viewModel, JSONObject it) {
        viewModel.statusMessage.setValue(StringUtils.getMessage(it));
    }
}
