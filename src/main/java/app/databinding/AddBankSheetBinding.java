/*
 * Holds typed references to the views of the add-bank bottom sheet layout, so callers can reach
 * its buttons and text fields without looking them up by id. Both inflate overloads build the
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * builds the object only when all eight are present; otherwise it throws, naming the first absent
 * id. Every field is set once in the constructor and never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

public final class AddBankSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final EditText etAccountNumber;

    @NonNull
    public final EditText etBankName;

    @NonNull
    public final EditText etIfsc;

    @NonNull
    public final EditText etName;

    @NonNull
    public final LinearLayout senderLinear;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private AddBankSheetBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
            @NonNull EditText etAccountNumber, @NonNull EditText etBankName,
            @NonNull EditText etIfsc, @NonNull EditText etName,
            @NonNull LinearLayout senderLinear, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.etAccountNumber = etAccountNumber;
        this.etBankName = etBankName;
        this.etIfsc = etIfsc;
        this.etName = etName;
        this.senderLinear = senderLinear;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddBankSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddBankSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters.
        // When attachToParent is true, addView attaches the root, and parent must then be non-null
        // or that call throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_bottom_add_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddBankSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the view just tried.
        // For example, if etIfsc is absent, btnCancel through etBankName are found and then
        // discarded, and the exception names etIfsc.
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

            id = R.id.etAccountNumber;
            EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAccountNumber == null) {
                break missingId;
            }

            id = R.id.etBankName;
            EditText etBankName = ViewBindings.findChildViewById(rootView, id);
            if (etBankName == null) {
                break missingId;
            }

            id = R.id.etIfsc;
            EditText etIfsc = ViewBindings.findChildViewById(rootView, id);
            if (etIfsc == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.senderLinear;
            LinearLayout senderLinear = ViewBindings.findChildViewById(rootView, id);
            if (senderLinear == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups have succeeded.
            return new AddBankSheetBinding((LinearLayout) rootView, btnCancel, btnContinue,
                    etAccountNumber, etBankName, etIfsc, etName, senderLinear, tvTitle);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
