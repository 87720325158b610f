/*
 * Gives typed access to the views of the fragment_services layout, whose root is a
 * SwipeRefreshLayout. The root is exposed twice, through getRoot and through the swipeRefresh
 * field, because bind passes the same cast root for both instead of looking swipeRefresh up as a
 * child. The other sixteen fields are found by id in a fixed order. The first one missing stops
 * binding with a NullPointerException that names it. Both inflate overloads parse the layout
 * unattached, optionally add it to a parent, and finish in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.app.onstopmoney.R;

/**
 * View handles for the home tab: header, wallet card with its actions, and the service and
 * affiliate sections.
 */
public final class FragmentServicesBinding implements ViewBinding {
    /**
     * Same object as swipeRefresh, so either reference controls the same refresh view.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Not looked up in bind: it is the root cast to SwipeRefreshLayout. It is therefore never null
     * once bind returns, and changing the layout's root type breaks it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Button btnRetry;

    /**
     * Declared as an ImageView while the other btn fields are Buttons, so the layout element with
     * this id must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView btnSupport;

    @NonNull
    public final Button btnTopUp;

    @NonNull
    public final Button btnWallet;

    @NonNull
    public final ImageView imgWallet;

    @NonNull
    public final RecyclerView rvAfService;

    @NonNull
    public final RecyclerView rvService;

    /**
     * secShimmer and secShimmerBooking are ShimmerFrameLayouts from the shimmer library. The
     * binding only holds them; starting or stopping their animation is up to the caller.
     */
    @NonNull
    public final ShimmerFrameLayout secShimmer;

    @NonNull
    public final ShimmerFrameLayout secShimmerBooking;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAeps;

    @NonNull
    public final TextView tvCommission;

    @NonNull
    public final TextView tvMain;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvUserName;

    /**
     * Takes the root twice, as rootView and as swipeRefresh, so the two fields refer to one view.
     * Many parameters share a type, so argument order must match the call in bind exactly.
     */
    private FragmentServicesBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Button btnRetry,
            @NonNull ImageView btnSupport, @NonNull Button btnTopUp, @NonNull Button btnWallet,
            @NonNull ImageView imgWallet, @NonNull RecyclerView rvAfService,
            @NonNull RecyclerView rvService, @NonNull ShimmerFrameLayout secShimmer,
            @NonNull ShimmerFrameLayout secShimmerBooking, @NonNull TextView tvAddress,
            @NonNull TextView tvAeps, @NonNull TextView tvCommission, @NonNull TextView tvMain,
            @NonNull TextView tvReward, @NonNull TextView tvTotal, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.btnRetry = btnRetry;
        this.btnSupport = btnSupport;
        this.btnTopUp = btnTopUp;
        this.btnWallet = btnWallet;
        this.imgWallet = imgWallet;
        this.rvAfService = rvAfService;
        this.rvService = rvService;
        this.secShimmer = secShimmer;
        this.secShimmerBooking = secShimmerBooking;
        this.tvAddress = tvAddress;
        this.tvAeps = tvAeps;
        this.tvCommission = tvCommission;
        this.tvMain = tvMain;
        this.tvReward = tvReward;
        this.tvTotal = tvTotal;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parses with attachToRoot false, so the returned view is the layout root. It is added to
        // parent by addView only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServicesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With sixteen lookups, the message pins down the earliest gap: if rvService and tvTotal
        // are both missing, id is R.id.rvService at the break and only that name is reported.
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnSupport;
            ImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnSupport == null) {
                break missingId;
            }

            id = R.id.btnTopUp;
            Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = R.id.btnWallet;
            Button btnWallet = ViewBindings.findChildViewById(rootView, id);
            if (btnWallet == null) {
                break missingId;
            }

            id = R.id.imgWallet;
            ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
            if (imgWallet == null) {
                break missingId;
            }

            id = R.id.rvAfService;
            RecyclerView rvAfService = ViewBindings.findChildViewById(rootView, id);
            if (rvAfService == null) {
                break missingId;
            }

            id = R.id.rvService;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }

            // findChildViewById searches below each direct child of the root, so these views can
            // sit at any depth, but a lookup never matches the root itself.
            id = R.id.secShimmer;
            ShimmerFrameLayout secShimmer = ViewBindings.findChildViewById(rootView, id);
            if (secShimmer == null) {
                break missingId;
            }

            id = R.id.secShimmerBooking;
            ShimmerFrameLayout secShimmerBooking = ViewBindings.findChildViewById(rootView, id);
            if (secShimmerBooking == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAeps;
            TextView tvAeps = ViewBindings.findChildViewById(rootView, id);
            if (tvAeps == null) {
                break missingId;
            }

            id = R.id.tvCommission;
            TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
            if (tvCommission == null) {
                break missingId;
            }

            id = R.id.tvMain;
            TextView tvMain = ViewBindings.findChildViewById(rootView, id);
            if (tvMain == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root is cast twice to SwipeRefreshLayout, filling both rootView and swipeRefresh
            // with the same instance.
            return new FragmentServicesBinding((SwipeRefreshLayout) rootView,
                    (SwipeRefreshLayout) rootView, btnRetry, btnSupport, btnTopUp, btnWallet,
                    imgWallet, rvAfService, rvService, secShimmer, secShimmerBooking, tvAddress,
                    tvAeps, tvCommission, tvMain, tvReward, tvTotal, tvUserName);
        }
        // Reached only when a lookup breaks out of the block; id still holds the failing R.id
        // value here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
