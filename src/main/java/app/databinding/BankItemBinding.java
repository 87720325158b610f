/*
 * Wraps the bank_item row layout, whose root must be a LinearLayout, together with its single
 * tvBankName text view. inflate parses the layout without attaching it, optionally adds it to the
 * parent, then hands it to bind. bind fails with a NullPointerException naming the id when
 * tvBankName is absent.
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
 * View handles for a stored bank account row in the move-fund spinner.
 */
public final class BankItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBankName;

    private BankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBankName) {
        this.rootView = rootView;
        this.tvBankName = tvBankName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes the call return the row root rather than the parent;
        // with attachToParent true, a null parent would fail at addView.
        View root = inflater.inflate(R.layout.bank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvBankName;
            TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            return new BankItemBinding((LinearLayout) rootView, tvBankName);
        }
        // This point is reached only by a break, so id here always holds R.id.tvBankName, the
        // single view checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
