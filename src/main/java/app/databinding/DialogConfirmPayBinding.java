/*
 * Gives typed access to the LinearLayout root and seven child views of the dialog_confirm_pay
 * layout, including the PIN field and its two buttons. inflate parses the layout without attaching
 * it, optionally adds it to a parent, and passes the view to bind. bind resolves the ids one by
 * one and constructs the binding only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for dialog_confirm_pay, the recharge confirm sheet with the PIN entry.
 */
public final class DialogConfirmPayBinding implements ViewBinding {
    /**
     * getRoot returns this view, and bind's cast means the layout's root element has to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    /**
     * The binding only holds this reference and applies no input rules to the PIN typed into it.
     */
    @NonNull
    public final EditText etPin;

    @NonNull
    public final ImageView imgLogoProvider;

    @NonNull
    public final MaterialButton sendNow;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvRechargeLabel;

    private DialogConfirmPayBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnCancel, @NonNull EditText etPin,
            @NonNull ImageView imgLogoProvider, @NonNull MaterialButton sendNow,
            @NonNull TextView tvAmount, @NonNull TextView tvMobile,
            @NonNull TextView tvRechargeLabel) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.etPin = etPin;
        this.imgLogoProvider = imgLogoProvider;
        this.sendNow = sendNow;
        this.tvAmount = tvAmount;
        this.tvMobile = tvMobile;
        this.tvRechargeLabel = tvRechargeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, so the root's layout params are not computed from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the inflated root. Attaching, if
        // requested, is done afterwards by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmPayBinding bind(@NonNull View rootView) {
        // Set before each lookup. If sendNow is absent while btnCancel, etPin and imgLogoProvider
        // exist, the break leaves id at R.id.sendNow and the message names it.
        int id;
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.etPin;
            EditText etPin = ViewBindings.findChildViewById(rootView, id);
            if (etPin == null) {
                break missingId;
            }

            id = R.id.imgLogoProvider;
            ImageView imgLogoProvider = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoProvider == null) {
                break missingId;
            }

            id = R.id.sendNow;
            MaterialButton sendNow = ViewBindings.findChildViewById(rootView, id);
            if (sendNow == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvRechargeLabel;
            TextView tvRechargeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeLabel == null) {
                break missingId;
            }

            return new DialogConfirmPayBinding((LinearLayout) rootView, btnCancel, etPin, imgLogoProvider, sendNow, tvAmount, tvMobile, tvRechargeLabel);
        }
        // Reached only through a break from the block above; the successful path returns inside
        // that block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
