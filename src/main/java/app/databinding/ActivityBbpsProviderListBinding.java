/*
 * Gives typed access to the provider-list layout: the LinearLayout root plus a back image, the
 * provider RecyclerView, an empty-state text and a title. The inflate overloads build the tree and
 * pass it to bind. bind resolves the four children by id in alphabetical order of id name. It
 * returns a binding only when all are found, otherwise it throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for activity_bbps_provider_list: the providers of one bill category.
 */
public final class ActivityBbpsProviderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView rvProvider;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvTitle;

    private ActivityBbpsProviderListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull RecyclerView rvProvider,
            @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvProvider = rvProvider;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBbpsProviderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbpsProviderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses parent for layout params; the view is added to parent
        // afterwards if requested.
        View root = inflater.inflate(R.layout.activity_bbps_provider_list, parent, false);
        // A true attachToParent with a null parent fails here, as parent is dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbpsProviderListBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the block is left early it holds the id that was not
        // found.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.rvProvider;
            RecyclerView rvProvider = ViewBindings.findChildViewById(rootView, id);
            if (rvProvider == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; another root type fails the cast with
            // ClassCastException.
            return new ActivityBbpsProviderListBinding((LinearLayout) rootView, btnBack, rvProvider, tvNoData, tvTitle);
        }
        // For example, with rvProvider missing, the lookups of tvNoData and tvTitle are skipped.
        // The message carries its name in package:id/rvProvider form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
