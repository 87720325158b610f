/*
 * Gives typed access to the number-entry layout: a LinearLayout root holding a back image, a
 * Material continue button, the number input and a title. The inflate overloads build the tree and
 * pass it to bind. bind resolves the four children by id in alphabetical order of id name, and it
 * throws, naming the first one it cannot find.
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
 * View binding for activity_enter_number: the number to recharge.
 */
public final class ActivityEnterNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding exists only after bind has found all four views.
     */
    private ActivityEnterNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull MaterialButton btnContinue, @NonNull EditText etNumber,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.etNumber = etNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still provides layout
        // params.
        View root = inflater.inflate(R.layout.activity_enter_number, parent, false);
        // Needs a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnterNumberBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that the code after the block can report it.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etNumber;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; otherwise it throws
            // ClassCastException.
            return new ActivityEnterNumberBinding((LinearLayout) rootView, btnBack, btnContinue, etNumber, tvTitle);
        }
        // For example, if etNumber is missing, tvTitle is never looked up. The message then names
        // the id in package:id/etNumber form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
