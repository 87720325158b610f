/*
 * Holds typed references to the report layout: a LinearLayout root with a back image, the report
 * RecyclerView inside a SwipeRefreshLayout field, an empty-state text and a title. The inflate
 * overloads build the tree and pass it to bind. bind looks up the five children by id in
 * alphabetical order of id name. It either returns the binding or throws a NullPointerException
 * naming the first id not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for the report screen shared by the eight statements: back, title, pull to refresh, list
 * and the empty view.
 */
public final class ActivityReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvReport;

    /**
     * Held as a SwipeRefreshLayout, so its refresh API is available to callers without a cast.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all five lookups have succeeded.
     */
    private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvReport, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvReport = rvReport;
        this.swipeRefresh = swipeRefresh;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes give no layout params until the view is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the view; parent still shapes its layout
        // params.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        // A true attachToParent with a null parent fails here, because parent is dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvReport;
            RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
            if (rvReport == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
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

            // Requires the layout's root to be a LinearLayout; another root type fails this cast
            // with ClassCastException.
            return new ActivityReportBinding((LinearLayout) rootView, ivBack, rvReport, swipeRefresh,
                    tvNoData, tvTitle);
        }
        // For example, if swipeRefresh is missing, tvNoData and tvTitle are never looked up. The
        // message names the id in package:id/swipeRefresh form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
