/*
 * Handles the continue button of the tpin bottom sheet. submitTpin reads the pin, its confirmation
 * and the OTP from the sheet binding. Bad input gets a toast and the sheet stays open; valid input
 * dismisses the sheet and sends a JSON request to the fragment's PaymentViewModel. invoke adapts
 * this to the Function1 that ViewUtils.setOnClick expects.
 */
package app.home;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import app.databinding.ResetPinSheetBinding;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.ViewUtils;

import app.payment.PaymentViewModel;

import pref.AppPref;

final class TpinSubmitHandler extends Lambda implements Function1 {
    final BottomSheetDialog bottomSheet;
    final ResetPinSheetBinding dialogBinding;
    final AccountFragment fragment;

    /* Validates the tpin and otp inputs and submits them to the view model. */
    public final void submitTpin(View view) {
        try {
            Intrinsics.checkNotNullParameter(view, "it");
            String mobile = AppPref.getString("user_mobile");
            EditText pinInput = this.dialogBinding.pinInput;
            Intrinsics.checkNotNullExpressionValue(pinInput, "dialogBinding.etPin");
            EditText pinConfirmInput = this.dialogBinding.pinConfirmInput;
            Intrinsics.checkNotNullExpressionValue(pinConfirmInput, "dialogBinding.etPinConfirm");
            String pin = ViewUtils.getText(pinInput);
            String pinConf = ViewUtils.getText(pinConfirmInput);
            // Checks run in order and stop at the first failure. Pin "123" fails the length check;
            // pin "1234" with confirm "1243" fails equality; both "1234" with OTP "12345" fails
            // the six-character OTP check.
            if ((pin.length() == 0) || pin.length() != 4) {
                this.fragment.showToast("Please enter 4 digit tpin", 2);
            } else if ((pinConf.length() == 0) || pinConf.length() != 4) {
                this.fragment.showToast("Please enter 4 digit tpin", 2);
            } else if (!Intrinsics.areEqual(pinConf, pin)) {
                this.fragment.showToast("Pin and Confirm Pin should be same", 2);
            } else if (this.dialogBinding.otpView.getOTP().length() != 6) {
                this.fragment.showToast("Enter 6 digit otp", 2);
            } else {
                // The sheet is dismissed only after every check has passed, just before the
                // request is built.
                this.bottomSheet.dismiss();
                // Request fields are otp, tpin, mobile (from the "user_mobile" preference) and
                // tpin_confirmation, which equals tpin after the checks above.
                JSONObject request = new JSONObject();
                request.put("otp", this.dialogBinding.otpView.getOTP());
                request.put("tpin", pin);
                request.put("mobile", mobile);
                request.put("tpin_confirmation", pinConf);
                PaymentViewModel paymentViewModel = AccountFragment.getViewModel(this.fragment);
                if (paymentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    paymentViewModel = null;
                }
                paymentViewModel.submitTpin(request);
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException. sneakyThrow itself always throws,
            // so the outer throw is never reached and only ends the block.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object object) {
        submitTpin((View) object);
        return Unit.INSTANCE;
    }

    TpinSubmitHandler(ResetPinSheetBinding dialogBinding, AccountFragment fragment, BottomSheetDialog bottomSheet) {
        super(1);
        this.dialogBinding = dialogBinding;
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
