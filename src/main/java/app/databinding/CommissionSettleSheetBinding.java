/*
 * Binds the commission-settle bottom sheet layout and exposes fifteen child views. They are two
 * buttons, amount and PIN fields, a bank spinner, two icons, two radio buttons, four layout
 * sections and two labels. inflate builds the layout and calls bind, which must find all fifteen
 * ids under the root before it constructs the binding. The first absent id stops the search with a
 * NullPointerException that names it. The fields are final and assigned once, so a binding always
 * refers to the view tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public final class CommissionSettleSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final AppCompatEditText etAmount;

    /**
     * An AppCompatSpinner, not a text field, so its value comes from the selected item rather than
     * from getText.
     */
    @NonNull
    public final AppCompatSpinner etBank;

    @NonNull
    public final AppCompatEditText etPin;

    @NonNull
    public final ImageView imgAddBank;

    @NonNull
    public final ImageView imgCopy;

    /**
     * rbBank and rbWallet are two separate RadioButton fields; this class neither groups them nor
     * sets which one is checked.
     */
    @NonNull
    public final RadioButton rbBank;

    @NonNull
    public final RadioButton rbWallet;

    @NonNull
    public final LinearLayout secAmount;

    @NonNull
    public final LinearLayout secBank;

    /**
     * Declared as RelativeLayout. If the layout gives this id a different view type, the typed
     * assignment in bind throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final RelativeLayout secBankDetails;

    @NonNull
    public final LinearLayout senderLinear;

    @NonNull
    public final TextView tvAccountDetails;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow the lookup order in bind. Several share a type, so swapping two
     * same-typed arguments would still compile but would put views in the wrong fields.
     */
    private CommissionSettleSheetBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
            @NonNull AppCompatEditText etAmount, @NonNull AppCompatSpinner etBank,
            @NonNull AppCompatEditText etPin, @NonNull ImageView imgAddBank,
            @NonNull ImageView imgCopy, @NonNull RadioButton rbBank, @NonNull RadioButton rbWallet,
            @NonNull LinearLayout secAmount, @NonNull LinearLayout secBank,
            @NonNull RelativeLayout secBankDetails, @NonNull LinearLayout senderLinear,
            @NonNull TextView tvAccountDetails, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.etAmount = etAmount;
        this.etBank = etBank;
        this.etPin = etPin;
        this.imgAddBank = imgAddBank;
        this.imgCopy = imgCopy;
        this.rbBank = rbBank;
        this.rbWallet = rbWallet;
        this.secAmount = secAmount;
        this.secBank = secBank;
        this.secBankDetails = secBankDetails;
        this.senderLinear = senderLinear;
        this.tvAccountDetails = tvAccountDetails;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommissionSettleSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached sheet with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionSettleSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters. attachToParent adds the root by hand, and
        // that requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_bottom_commission_settle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionSettleSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The fifteen checks run one after another, so a layout missing both imgCopy and tvTitle
        // reports only imgCopy. The break fires at the first failure, and later ids are never
        // tried.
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
            AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etBank;
            // findChildViewById is generic, so the result is cast to AppCompatSpinner on
            // assignment. An etBank of another view type throws ClassCastException here.
            AppCompatSpinner etBank = ViewBindings.findChildViewById(rootView, id);
            if (etBank == null) {
                break missingId;
            }

            id = R.id.etPin;
            AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
            if (etPin == null) {
                break missingId;
            }

            id = R.id.imgAddBank;
            ImageView imgAddBank = ViewBindings.findChildViewById(rootView, id);
            if (imgAddBank == null) {
                break missingId;
            }

            id = R.id.imgCopy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.rbBank;
            RadioButton rbBank = ViewBindings.findChildViewById(rootView, id);
            if (rbBank == null) {
                break missingId;
            }

            id = R.id.rbWallet;
            RadioButton rbWallet = ViewBindings.findChildViewById(rootView, id);
            if (rbWallet == null) {
                break missingId;
            }

            id = R.id.secAmount;
            LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
            if (secAmount == null) {
                break missingId;
            }

            id = R.id.secBank;
            LinearLayout secBank = ViewBindings.findChildViewById(rootView, id);
            if (secBank == null) {
                break missingId;
            }

            id = R.id.secBankDetails;
            RelativeLayout secBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (secBankDetails == null) {
                break missingId;
            }

            id = R.id.senderLinear;
            LinearLayout senderLinear = ViewBindings.findChildViewById(rootView, id);
            if (senderLinear == null) {
                break missingId;
            }

            id = R.id.tvAccountDetails;
            TextView tvAccountDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountDetails == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All fifteen children are non-null at this point; only the cast of the root to
            // LinearLayout can still fail.
            return new CommissionSettleSheetBinding((LinearLayout) rootView, btnCancel,
                    btnContinue, etAmount, etBank, etPin, imgAddBank, imgCopy, rbBank, rbWallet,
                    secAmount, secBank, secBankDetails, senderLinear, tvAccountDetails, tvTitle);
        }
        // id names the failed lookup, and the resources convert it into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
