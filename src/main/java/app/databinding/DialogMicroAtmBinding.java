/*
 * Gives typed access to the dialog_micro_atm layout: its LinearLayout root, two buttons, the
 * amount field, two radio buttons and the secAmount section. The inflate overloads parse the
 * layout and delegate to bind. bind checks the six children in declaration order and builds the
 * binding only when all are found. Callers wire behaviour onto the exposed fields; the binding
 * holds no listeners or state beyond the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for the micro-ATM sheet: transaction type, amount section and its buttons.
 */
public final class DialogMicroAtmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final EditText etAmount;

    /**
     * rbBalance and rbCashWithdraw are separate fields, and this binding does not make them
     * exclude each other.
     */
    @NonNull
    public final RadioButton rbBalance;

    @NonNull
    public final RadioButton rbCashWithdraw;

    /**
     * Typed as a LinearLayout, so the view with id secAmount must be one. A different view type
     * would fail with ClassCastException when bind assigns it.
     */
    @NonNull
    public final LinearLayout secAmount;

    private DialogMicroAtmBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
            @NonNull EditText etAmount, @NonNull RadioButton rbBalance,
            @NonNull RadioButton rbCashWithdraw, @NonNull LinearLayout secAmount) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.etAmount = etAmount;
        this.rbBalance = rbBalance;
        this.rbCashWithdraw = rbCashWithdraw;
        this.secAmount = secAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMicroAtmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMicroAtmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parsing with attachToRoot false returns the inflated root itself. addView runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_micro_atm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMicroAtmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order matches field order, so with both radio buttons missing the exception names
        // rbBalance, the earlier one.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.rbBalance;
            RadioButton rbBalance = ViewBindings.findChildViewById(rootView, id);
            if (rbBalance == null) {
                break missingId;
            }

            id = R.id.rbCashWithdraw;
            RadioButton rbCashWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (rbCashWithdraw == null) {
                break missingId;
            }

            id = R.id.secAmount;
            LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
            if (secAmount == null) {
                break missingId;
            }

            return new DialogMicroAtmBinding((LinearLayout) rootView, btnCancel, btnContinue,
                    etAmount, rbBalance, rbCashWithdraw, secAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
