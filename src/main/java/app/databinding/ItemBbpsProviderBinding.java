/*
 * Gives typed access to the logo image and name text of one item_bbps_provider row. Both inflate
 * overloads go through bind, which looks up imgLogo and then tvName and returns a binding only
 * when both are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for item_bbps_provider, one provider row.
 */
public final class ItemBbpsProviderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView tvName;

    private ItemBbpsProviderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbpsProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row with no parent layout params, for callers that add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbpsProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation, so bind receives the row root rather than the parent.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_bbps_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbpsProviderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If imgLogo is missing, the block is left before tvName
        // is searched and the message names imgLogo.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemBbpsProviderBinding((LinearLayout) rootView, imgLogo, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
