/*
 * Wraps one receipt_row line with its label and value text views. Rows can be inflated through
 * either overload and the two fields filled. bind finds tvLabel and then tvValue and throws a
 * NullPointerException naming the first missing id, so a returned binding always holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for one label and value row of the transaction receipt.
 */
public final class ReceiptRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    private ReceiptRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row without parent layout params; the caller adds it and sets params
        // if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params. Adding happens here only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.receipt_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ReceiptRowBinding((LinearLayout) rootView, tvLabel, tvValue);
        }
        // For example, a layout with tvLabel but no tvValue reaches here with id equal to
        // R.id.tvValue, and that view's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
