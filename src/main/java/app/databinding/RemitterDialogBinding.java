/*
 * Holds the ten views of the remitter_dialog sheet: a close image, a submit button, a text view
 * used as a verify control, four text inputs, an info section and two title texts. Either inflate
 * overload ends in bind. bind resolves the ten ids in a fixed order and builds the binding only
 * when every one exists; otherwise it throws a NullPointerException naming the first absent id.
 * All fields are final and set once, and showing, hiding or reading the views is left to the code
 * holding the binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for the remitter lookup and registration sheet.
 */
public final class RemitterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final TextView btnVerify;

    @NonNull
    public final EditText etFName;

    @NonNull
    public final EditText etLName;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etOtp;

    /**
     * Typed as a LinearLayout, so the layout must declare secInfo as one. Its visibility governs
     * all its children at once.
     */
    @NonNull
    public final LinearLayout secInfo;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances, and only after all ten views are found.
     */
    private RemitterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull AppCompatButton btnSubmit, @NonNull TextView btnVerify,
            @NonNull EditText etFName, @NonNull EditText etLName, @NonNull EditText etMobile,
            @NonNull EditText etOtp, @NonNull LinearLayout secInfo, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.btnVerify = btnVerify;
        this.etFName = etFName;
        this.etLName = etLName;
        this.etMobile = etMobile;
        this.etOtp = etOtp;
        this.secInfo = secInfo;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemitterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: no container layout params are applied and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemitterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Adding happens below on request, which fails at
        // addView if parent is null.
        View root = inflater.inflate(R.layout.remitter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemitterDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order matters only for the error message. For example, if both etOtp and secInfo are
        // absent, id stops at R.id.etOtp and the message names it.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnVerify;
            TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.etFName;
            EditText etFName = ViewBindings.findChildViewById(rootView, id);
            if (etFName == null) {
                break missingId;
            }

            id = R.id.etLName;
            EditText etLName = ViewBindings.findChildViewById(rootView, id);
            if (etLName == null) {
                break missingId;
            }

            id = R.id.etMobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etOtp;
            EditText etOtp = ViewBindings.findChildViewById(rootView, id);
            if (etOtp == null) {
                break missingId;
            }

            id = R.id.secInfo;
            LinearLayout secInfo = ViewBindings.findChildViewById(rootView, id);
            if (secInfo == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All ten lookups passed. The cast requires remitter_dialog to have a LinearLayout
            // root.
            return new RemitterDialogBinding((LinearLayout) rootView, btnClose, btnSubmit, btnVerify,
                    etFName, etLName, etMobile, etOtp, secInfo, tvSubtitle, tvTitle);
        }
        // getResourceName gives the package:type/name form of the failed id. It throws
        // Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
