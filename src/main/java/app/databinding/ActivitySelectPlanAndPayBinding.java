/*
 * Gives typed access to the plan-and-pay layout: twelve child views under a LinearLayout root.
 * They include a back image, a Material pay button, the amount input, an icon, two RecyclerViews
 * with a loader and an empty-state text, the mobile text, a label and the circle and operator
 * texts. The inflate overloads create the tree and call bind. bind resolves every child by id and
 * returns a binding only when none is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_select_plan_and_pay: the operator, circle, plan type and plan pickers and the amount.
 */
public final class ActivitySelectPlanAndPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnPay;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Only rvPlan and rvPlanCategory are RecyclerViews; rvNoData is held as a TextView and
     * rvPlanLoader as a ProgressBar.
     */
    @NonNull
    public final TextView rvNoData;

    @NonNull
    public final RecyclerView rvPlan;

    @NonNull
    public final RecyclerView rvPlanCategory;

    @NonNull
    public final ProgressBar rvPlanLoader;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvRechargeLabel;

    /**
     * Held as plain TextViews; this binding sets no click handling on them.
     */
    @NonNull
    public final TextView tvSelectCircle;

    @NonNull
    public final TextView tvSelectOperator;

    /**
     * Private, so a binding is only built by bind once all twelve views have been found.
     */
    private ActivitySelectPlanAndPayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull MaterialButton btnPay, @NonNull EditText etAmount,
            @NonNull ImageView imgIcon, @NonNull TextView rvNoData, @NonNull RecyclerView rvPlan,
            @NonNull RecyclerView rvPlanCategory, @NonNull ProgressBar rvPlanLoader,
            @NonNull TextView tvMobile, @NonNull TextView tvRechargeLabel,
            @NonNull TextView tvSelectCircle, @NonNull TextView tvSelectOperator) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPay = btnPay;
        this.etAmount = etAmount;
        this.imgIcon = imgIcon;
        this.rvNoData = rvNoData;
        this.rvPlan = rvPlan;
        this.rvPlanCategory = rvPlanCategory;
        this.rvPlanLoader = rvPlanLoader;
        this.tvMobile = tvMobile;
        this.tvRechargeLabel = tvRechargeLabel;
        this.tvSelectCircle = tvSelectCircle;
        this.tvSelectOperator = tvSelectOperator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPlanAndPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container until it is added to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPlanAndPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the optional attach
        // happens below.
        View root = inflater.inflate(R.layout.activity_select_plan_and_pay, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPlanAndPayBinding bind(@NonNull View rootView) {
        // Set before each of the twelve lookups, so after an early break it names the missing
        // view.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id name, and the first missing view ends the
            // search. For example, with rvPlan and tvMobile both absent, only rvPlan is reported.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnPay;
            MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.rvNoData;
            TextView rvNoData = ViewBindings.findChildViewById(rootView, id);
            if (rvNoData == null) {
                break missingId;
            }

            id = R.id.rvPlan;
            RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
            if (rvPlan == null) {
                break missingId;
            }

            id = R.id.rvPlanCategory;
            RecyclerView rvPlanCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvPlanCategory == null) {
                break missingId;
            }

            id = R.id.rvPlanLoader;
            ProgressBar rvPlanLoader = ViewBindings.findChildViewById(rootView, id);
            if (rvPlanLoader == null) {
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

            id = R.id.tvSelectCircle;
            TextView tvSelectCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCircle == null) {
                break missingId;
            }

            id = R.id.tvSelectOperator;
            TextView tvSelectOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectOperator == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast requires the layout's root to
            // be a LinearLayout, otherwise it throws ClassCastException.
            return new ActivitySelectPlanAndPayBinding((LinearLayout) rootView, btnBack, btnPay, etAmount, imgIcon, rvNoData, rvPlan, rvPlanCategory, rvPlanLoader, tvMobile, tvRechargeLabel, tvSelectCircle, tvSelectOperator);
        }
        // getResourceName turns the numeric id back into its package:id/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
