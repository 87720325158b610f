/*
 * Holds typed references to the report_row layout's views. Either inflate method builds the layout
 * and passes its root to bind. bind looks up all thirteen child views by id in a fixed order and
 * only then calls the private constructor. The first id it cannot find ends the call with an
 * exception that names it. So once an instance exists, every public field is set and non-null, and
 * getRoot returns the same LinearLayout that was bound.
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
 * View handles for one transaction row of a report list.
 */
public final class ReportRowBinding implements ViewBinding {
    /**
     * The row's outermost view, reached through getRoot. bind casts the view it is given to
     * LinearLayout, so a root of another type throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout secCharge;

    @NonNull
    public final LinearLayout secData;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvNumberLabel;

    @NonNull
    public final TextView tvRefNo;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTxnId;

    @NonNull
    public final TextView tvTxnType;

    private ReportRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout secCharge,
            @NonNull LinearLayout secData, @NonNull TextView tvAmount,
            @NonNull TextView tvAmountLabel, @NonNull TextView tvCharge,
            @NonNull TextView tvDateTime, @NonNull TextView tvNumber,
            @NonNull TextView tvNumberLabel, @NonNull TextView tvRefNo, @NonNull TextView tvRemark,
            @NonNull TextView tvStatus, @NonNull TextView tvTxnId, @NonNull TextView tvTxnType) {
        this.rootView = rootView;
        this.secCharge = secCharge;
        this.secData = secData;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvCharge = tvCharge;
        this.tvDateTime = tvDateTime;
        this.tvNumber = tvNumber;
        this.tvNumberLabel = tvNumberLabel;
        this.tvRefNo = tvRefNo;
        this.tvRemark = tvRemark;
        this.tvStatus = tvStatus;
        this.tvTxnId = tvTxnId;
        this.tvTxnType = tvTxnType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams
        // against, and the view is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root, which bind needs,
        // rather than the parent. A given parent only supplies LayoutParams, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.report_row, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before each lookup, not after, which lets the lines after the block name
        // the exact view. The block can only be left by a break or by the return at its end.
        missingId: {
            id = R.id.secCharge;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has this id. The result is cast to the local's type, so a
            // view of another class under this id throws ClassCastException rather than the
            // missing-view exception.
            LinearLayout secCharge = ViewBindings.findChildViewById(rootView, id);
            if (secCharge == null) {
                break missingId;
            }

            id = R.id.secData;
            LinearLayout secData = ViewBindings.findChildViewById(rootView, id);
            if (secData == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvAmountLabel;
            TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tvCharge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvNumberLabel;
            TextView tvNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberLabel == null) {
                break missingId;
            }

            id = R.id.tvRefNo;
            TextView tvRefNo = ViewBindings.findChildViewById(rootView, id);
            if (tvRefNo == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTxnId;
            TextView tvTxnId = ViewBindings.findChildViewById(rootView, id);
            if (tvTxnId == null) {
                break missingId;
            }

            id = R.id.tvTxnType;
            TextView tvTxnType = ViewBindings.findChildViewById(rootView, id);
            if (tvTxnType == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, which is why all fields can be @NonNull.
            return new ReportRowBinding((LinearLayout) rootView, secCharge, secData, tvAmount,
                    tvAmountLabel, tvCharge, tvDateTime, tvNumber, tvNumberLabel, tvRefNo, tvRemark,
                    tvStatus, tvTxnId, tvTxnType);
        }
        // Turns the numeric id into its resource name, which ends in id/ and the view name; for
        // example, it ends in id/tvRefNo when the ninth lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, before any caller can touch a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
