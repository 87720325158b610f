/*
 * Binds the bottom_sheet_report layout: a LinearLayout root, the imgBack image and the
 * rvReportList list. Callers get an instance from inflate, or from bind on a view that is already
 * inflated. Both paths confirm that the two children exist before any field is set, so a returned
 * binding holds both child views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View handles for the sheet listing the reports.
 */
public final class BottomSheetReportBinding implements ViewBinding {
    /**
     * getRoot hands back this view, and bind's cast requires the layout root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView rvReportList;

    private BottomSheetReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView rvReportList) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvReportList = rvReportList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached. Only attachToParent true adds it to parent, and that path
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetReportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // imgBack is checked first, so if both children are missing the exception names imgBack,
        // not rvReportList.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rvReportList;
            RecyclerView rvReportList = ViewBindings.findChildViewById(rootView, id);
            if (rvReportList == null) {
                break missingId;
            }

            return new BottomSheetReportBinding((LinearLayout) rootView, imgBack, rvReportList);
        }
        // Resolves the failing numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
