/*
 * Shows the user's account screen and its password, tpin and logout actions. onCreateView inflates
 * the layout and stores the binding, then onViewCreated obtains the PaymentViewModel, fills the
 * mobile and name fields from AppPref, subscribes to the view model's messages and wires the three
 * buttons. The change-password and tpin buttons each open a fresh, non-cancelable bottom sheet
 * whose submit handler checks the input and hands it to the view model. The logout button, and the
 * callback passed with a session-expired message, clear stored session data and restart at the
 * login activity. Both binding and viewModel are set by those two lifecycle methods, so every
 * other method depends on them having run first.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.app.onstopmoney.ui.auth.ActivityLogin;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import app.databinding.AccountBinding;
import app.databinding.ResetPasswordSheetBinding;
import app.databinding.ResetPinSheetBinding;

import pref.AppPref;

import utils.NavigationUtils;
import utils.StringUtils;
import utils.ViewUtils;

import app.payment.PaymentViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountFragment extends BaseFragment {

    /**
     * Single holder whose newInstance is the way callers obtain the fragment.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned in onViewCreated and read by the observers, by submitPasswordChange, and by the
     * dialog handlers through the static getViewModel accessor.
     */
    private PaymentViewModel viewModel;
    /**
     * Set in onCreateView; onViewCreated and setClickListeners read it, and each read throws if it
     * is still null.
     */
    private AccountBinding binding;

    /* Method: observeViewModel - Observe viewmodel states (error, status, loading). */
    @SuppressLint("NotifyDataSetChanged")
    private final void observeViewModel() {
        // throwUninitializedPropertyAccessException throws, so reaching the calls below requires
        // onViewCreated to have set viewModel first; the same guard repeats before each later
        // read.
        PaymentViewModel paymentViewModel = this.viewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            paymentViewModel = null;
        }
        // Hands the view model to the base-class observeLoading before the three message streams
        // below are subscribed.
        observeLoading(paymentViewModel);
        PaymentViewModel paymentViewModel2 = this.viewModel;
        if (paymentViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            paymentViewModel2 = null;
        }
        LiveData<String> sessionExpired = paymentViewModel2.getSessionExpired();
        // Observing with the view's lifecycle owner means LiveData stops delivering when the view
        // is destroyed and drops the observer, so a recreated view does not stack duplicate
        // observers.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // Function1 for session-expired messages; it shows the message together with a
        // LogoutCallback that showMessage can run to log the user out.
        final class SessionExpiredHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                // The server text gets a login hint appended, e.g. "Token expired" becomes "Token
                // expired" followed by a new line and "Please login again in the app".
                showMessage(
                        message + "\nPlease login again in the app",
                        2,
                        true,
                        new LogoutCallback(AccountFragment.this));
            }

            SessionExpiredHandler() {
                // Arity 1 matches the single value each LiveData change delivers.
                super(1);
            }
        }

        SessionExpiredHandler sessionExpiredObserver = new SessionExpiredHandler();
        // FunctionObserver adapts the Function1 into the Observer that LiveData.observe requires.
        sessionExpired.observe(viewLifecycleOwner, new FunctionObserver(sessionExpiredObserver));
        PaymentViewModel paymentViewModel3 = this.viewModel;
        if (paymentViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            paymentViewModel3 = null;
        }
        LiveData<String> errorMessage = paymentViewModel3.getErrorMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();

        // Shows each error message from the view model as a toast.
        final class ErrorToastHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                showToast(message, 1);
            }

            ErrorToastHandler() {
                super(1);
            }
        }

        ErrorToastHandler errorToastObserver = new ErrorToastHandler();
        errorMessage.observe(viewLifecycleOwner2, new FunctionObserver(errorToastObserver));
        PaymentViewModel paymentViewModel4 = this.viewModel;
        if (paymentViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            paymentViewModel4 = null;
        }
        LiveData<String> statusMessage = paymentViewModel4.statusMessage();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();

        // Shows each status message as a toast, in the same way as ErrorToastHandler.
        final class StatusToastHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                showToast(message, 1);
            }

            StatusToastHandler() {
                super(1);
            }
        }

        StatusToastHandler successObserver = new StatusToastHandler();
        statusMessage.observe(viewLifecycleOwner3, new FunctionObserver(successObserver));
    }

    /* Method: logoutUser - Method to logout the user from the App . */
    private final void logoutUser() {
        // Order matters: session and preferences are cleared before the login activity starts, so
        // it reads no leftover user data. finishAffinity then closes this activity and those below
        // it in the task that share its affinity, so Back cannot return to the account screen.
        StringUtils.clearSession();
        AppPref.clear();
        NavigationUtils.openActivity(this, ActivityLogin.class);
        requireActivity().finishAffinity();
    }

    /* Method: showChangePasswordDialog - Bottom sheet dialog for change password.  */
    private final void showChangePasswordDialog() {
        // A new binding is inflated on every open, so the fields always start empty rather than
        // keeping text from an earlier attempt.
        final ResetPasswordSheetBinding dialogBinding = ResetPasswordSheetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(layoutInflater)");
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(requireActivity(),
                com.app.onstopmoney.R.style.BottomCurvedSheetDialogTheme);
        bottomSheet.setContentView(dialogBinding.getRoot());
        // The close icon is the only way to dismiss the sheet without submitting.
        dialogBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.dismissSheet(bottomSheet, view);
            }
        });
        // With cancelable off, Back and touches outside the sheet do not close it.
        bottomSheet.setCancelable(false);
        // Captured so the static submitPasswordChange can reach the fragment's view model and
        // toasts.
        final AccountFragment fragment = this;
        dialogBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.submitPasswordChange(dialogBinding, bottomSheet, fragment, view);
            }
        });
        bottomSheet.show();
    }

    /* Method: showTpinDialog - Bottom sheet dialog for change tpin.  */
    private final void showTpinDialog() {
        // Built the same way as the password sheet: fresh binding, curved theme, close icon, not
        // cancelable.
        final ResetPinSheetBinding dialogBinding = ResetPinSheetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(layoutInflater)");
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(requireActivity(),
                com.app.onstopmoney.R.style.BottomCurvedSheetDialogTheme);
        bottomSheet.setContentView(dialogBinding.getRoot());
        bottomSheet.setCancelable(false);
        dialogBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.dismissSheet(bottomSheet, view);
            }
        });
        // Tapping this text asks the view model to send an OTP, which the user then types into
        // otpView for TpinSubmitHandler to check.
        TextView textView = dialogBinding.sendOtpText;
        Intrinsics.checkNotNullExpressionValue(textView, "dialogBinding.tvSendOtp");

        // Click handler for the send-OTP text; it reaches the view model through the static
        // accessor because it runs outside the fragment's own methods.
        final class SendOtpHandler extends Lambda implements Function1 {
            SendOtpHandler() {
                super(1);
            }

            public final void onSendOtp(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                PaymentViewModel paymentViewModel = AccountFragment.getViewModel(AccountFragment.this);
                if (paymentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    paymentViewModel = null;
                }
                paymentViewModel.sendOtp();
            }

            @Override
            public Object invoke(Object object) {
                onSendOtp((View) object);
                return Unit.INSTANCE;
            }
        }

        // ViewUtils.setOnClick takes a Function1 rather than a View.OnClickListener, which is why
        // the handlers here extend Lambda.
        ViewUtils.setOnClick(textView, new SendOtpHandler());
        AppCompatButton appCompatButton = dialogBinding.continueButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "dialogBinding.btnContinue");
        // The handler receives the binding to read the inputs, the fragment for toasts and the
        // view model, and the sheet so it can dismiss it once the input is valid.
        TpinSubmitHandler tpinSubmitHandler = new TpinSubmitHandler(dialogBinding, AccountFragment.this, bottomSheet);
        ViewUtils.setOnClick(appCompatButton, tpinSubmitHandler);
        bottomSheet.show();
    }

    /**
     * Binds the three account buttons to static helpers that open the matching sheet or log out;
     * it must run after onCreateView has set binding.
     */
    private final void setClickListeners() {
        AccountBinding accountBinding = this.binding;
        if (accountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountBinding = null;
        }
        final AccountFragment fragment = this;
        accountBinding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.onChangePasswordClick(fragment, view);
            }
        });
        AccountBinding accountBinding2 = this.binding;
        if (accountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountBinding2 = null;
        }
        accountBinding2.tpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.onTpinClick(fragment, view);
            }
        });
        AccountBinding accountBinding3 = this.binding;
        if (accountBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountBinding3 = null;
        }
        accountBinding3.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountFragment.onLogoutClick(fragment, view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AccountBinding inflate = AccountBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        NestedScrollView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity, so it is not shared with other fragments.
        this.viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        AccountBinding accountBinding = this.binding;
        if (accountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountBinding = null;
        }
        // The mobile number is read under the same "user_mobile" key that TpinSubmitHandler sends
        // in its request.
        accountBinding.mobileText.setText(AppPref.getString("user_mobile"));
        AccountBinding accountBinding2 = this.binding;
        if (accountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            accountBinding2 = null;
        }
        accountBinding2.nameText.setText(AppPref.getString(AppPref.PREF_USERNAME));
        observeViewModel();
        setClickListeners();
    }

    /**
     * Static accessor used by SendOtpHandler and TpinSubmitHandler. It returns null before
     * onViewCreated, and those callers throw on null.
     */
    public static final PaymentViewModel getViewModel(AccountFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Static entry point used by LogoutCallback to run the private logoutUser.
     */
    public static final void logout(AccountFragment fragment) {
        fragment.logoutUser();
    }

    /**
     * If StringUtils.areNonEmpty rejects the inputs, nothing happens and the sheet stays open. If
     * the new and confirm texts differ, a toast is shown and the sheet also stays open. Only on a
     * match is the sheet dismissed and the change sent. For example, new "abc123" and confirm
     * "abc123" sends changePassword(old, "abc123"), while confirm "abc124" only shows the toast.
     */
    private static final void submitPasswordChange(
            ResetPasswordSheetBinding dialogBinding,
            BottomSheetDialog bottomSheet,
            AccountFragment fragment,
            View view
    ) {
        Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheet");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = dialogBinding.oldPasswordInput;
        Intrinsics.checkNotNullExpressionValue(editText, "dialogBinding.etOldPass");
        EditText editText2 = dialogBinding.newPasswordInput;
        Intrinsics.checkNotNullExpressionValue(editText2, "dialogBinding.etNewPassword");
        EditText editText3 = dialogBinding.newPasswordInput;
        Intrinsics.checkNotNullExpressionValue(editText3, "dialogBinding.etNewPassword");
        if (StringUtils.areNonEmpty(editText, editText2, editText3)) {
            EditText editText4 = dialogBinding.newPasswordInput;
            Intrinsics.checkNotNullExpressionValue(editText4, "dialogBinding.etNewPassword");
            String text = ViewUtils.getText(editText4);
            EditText editText5 = dialogBinding.confirmPasswordInput;
            Intrinsics.checkNotNullExpressionValue(editText5, "dialogBinding.etConfirmPassword");
            if (Intrinsics.areEqual(text, ViewUtils.getText(editText5))) {
                // The sheet closes before the request is made, and its binding is then dropped, so
                // retrying after a failure starts from a new, empty sheet.
                bottomSheet.dismiss();
                PaymentViewModel paymentViewModel = fragment.viewModel;
                if (paymentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    paymentViewModel = null;
                }
                EditText editText6 = dialogBinding.oldPasswordInput;
                Intrinsics.checkNotNullExpressionValue(editText6, "dialogBinding.etOldPass");
                String oldPass = ViewUtils.getText(editText6);
                EditText editText7 = dialogBinding.confirmPasswordInput;
                Intrinsics.checkNotNullExpressionValue(editText7, "dialogBinding.etConfirmPassword");
                // The confirm text is sent as the new password; by this point it equals the
                // new-password text.
                String password = ViewUtils.getText(editText7);
                paymentViewModel.changePassword(oldPass, password);
            } else {
                fragment.showToast("Please enter your new password", 2);
            }
        }
    }

    /**
     * Shared by the close icons of both sheets; the clicked view is ignored.
     */
    private static final void dismissSheet(BottomSheetDialog bottomSheet, View view) {
        Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheet");
        bottomSheet.dismiss();
    }

    /**
     * Static listener target that opens a new password sheet on each click.
     */
    private static final void onChangePasswordClick(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showChangePasswordDialog();
    }

    /**
     * Static listener target that opens a new tpin sheet on each click.
     */
    private static final void onTpinClick(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showTpinDialog();
    }

    /**
     * Static listener target for the logout button; it logs out at once, with no confirmation.
     */
    private static final void onLogoutClick(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.logoutUser();
    }

    /**
     * Factory holder so callers create the fragment through newInstance() rather than the constructor.
     */
    public static final class Companion {

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /* Method: newInstance - used to create an instance of AccountFragment. */
        public final AccountFragment newInstance() {
            // No arguments Bundle is attached; the fragment reads its data from AppPref and the
            // view model instead.
            return new AccountFragment();
        }
    }
}
