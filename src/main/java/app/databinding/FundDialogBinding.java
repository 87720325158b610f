/*
 * Gives typed access to the fund_dialog layout: a LinearLayout root and eleven child views, among
 * them two spinners, several input fields and a bank-details section. Instances come from inflate,
 * which parses the layout unattached and optionally adds it to a parent, or from bind on an
 * existing view. bind confirms all eleven ids in declaration order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for the load-wallet request sheet.
 */
public final class FundDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnCopy;

    @NonNull
    public final AppCompatButton btnSubmit;

    /**
     * Declared as an AppCompatEditText while etPayDate, etRefNo and etRemark are plain EditTexts.
     * Each layout element must match its declared type, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etAmount;

    /**
     * etBank and etMode are AppCompatSpinners, so callers read a selected item from them rather
     * than typed text.
     */
    @NonNull
    public final AppCompatSpinner etBank;

    @NonNull
    public final AppCompatSpinner etMode;

    /**
     * A plain EditText; the binding imposes no date format on what is entered here.
     */
    @NonNull
    public final EditText etPayDate;

    @NonNull
    public final EditText etRefNo;

    @NonNull
    public final EditText etRemark;

    /**
     * Typed as RelativeLayout; setting its visibility affects all views nested in it at once.
     */
    @NonNull
    public final RelativeLayout secBankDetails;

    @NonNull
    public final TextView tvBankDetails;

    /**
     * Many parameters share a type: three EditTexts, two spinners and two ImageViews. Argument
     * order must match the call in bind exactly, or fields get swapped views.
     */
    private FundDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView btnCopy, @NonNull AppCompatButton btnSubmit,
            @NonNull AppCompatEditText etAmount, @NonNull AppCompatSpinner etBank,
            @NonNull AppCompatSpinner etMode, @NonNull EditText etPayDate, @NonNull EditText etRefNo,
            @NonNull EditText etRemark, @NonNull RelativeLayout secBankDetails,
            @NonNull TextView tvBankDetails) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCopy = btnCopy;
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etBank = etBank;
        this.etMode = etMode;
        this.etPayDate = etPayDate;
        this.etRefNo = etRefNo;
        this.etRemark = etRemark;
        this.secBankDetails = secBankDetails;
        this.tvBankDetails = tvBankDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root comes back rather than the parent. addView
        // then runs only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fund_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The ids are tried from btnClose to tvBankDetails. If etMode and tvBankDetails are both
        // missing, the break leaves id at R.id.etMode and that name goes into the message.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnCopy;
            ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etAmount;
            AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etBank;
            AppCompatSpinner etBank = ViewBindings.findChildViewById(rootView, id);
            if (etBank == null) {
                break missingId;
            }

            id = R.id.etMode;
            AppCompatSpinner etMode = ViewBindings.findChildViewById(rootView, id);
            if (etMode == null) {
                break missingId;
            }

            id = R.id.etPayDate;
            EditText etPayDate = ViewBindings.findChildViewById(rootView, id);
            if (etPayDate == null) {
                break missingId;
            }

            id = R.id.etRefNo;
            EditText etRefNo = ViewBindings.findChildViewById(rootView, id);
            if (etRefNo == null) {
                break missingId;
            }

            id = R.id.etRemark;
            EditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.secBankDetails;
            RelativeLayout secBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (secBankDetails == null) {
                break missingId;
            }

            id = R.id.tvBankDetails;
            TextView tvBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvBankDetails == null) {
                break missingId;
            }

            // All eleven lookups succeeded here, so every field of the new binding is non-null.
            return new FundDialogBinding((LinearLayout) rootView, btnClose, btnCopy, btnSubmit,
                    etAmount, etBank, etMode, etPayDate, etRefNo, etRemark, secBankDetails,
                    tvBankDetails);
        }
        // Converts the failing numeric id to its resource name for a readable exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
