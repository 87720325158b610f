/*
 * Binds the custom toast layout. Its RelativeLayout root holds an error icon, a message label and
 * an inner LinearLayout background. bind looks up those three children by id and uses the root
 * itself as toastLayout, so toastLayout and getRoot() are the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

public final class CustomToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final LinearLayout toastBack;

    /**
     * The same object as rootView, assigned by a cast in bind with no id lookup.
     */
    @NonNull
    public final RelativeLayout toastLayout;

    private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgError,
            @NonNull TextView tvMessage, @NonNull LinearLayout toastBack,
            @NonNull RelativeLayout toastLayout) {
        this.rootView = rootView;
        this.imgError = imgError;
        this.tvMessage = tvMessage;
        this.toastBack = toastBack;
        this.toastLayout = toastLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.dialog_custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgError;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            // The id constant for the message label comes from a library's R class, not from the
            // app's R, so the layout must carry that id for the lookup to succeed.
            id = com.mosambee.lib.R.id.message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.toast_back;
            LinearLayout toastBack = ViewBindings.findChildViewById(rootView, id);
            if (toastBack == null) {
                break missingId;
            }

            // There is no null check; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout toastLayout = (RelativeLayout) rootView;

            return new CustomToastBinding((RelativeLayout) rootView, imgError, tvMessage, toastBack,
                    toastLayout);
        }
        // id can only be one of the three looked-up ids here, never the root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
