/*
 * Gives typed access to the views of an input bottom sheet: a continue button, a mobile-number
 * field, a close icon, a RecyclerView and a title. The inflate overloads build the layout and hand
 * its root to bind. bind looks up each child by id and throws, naming the first one it cannot
 * find. The container field is not looked up by id; it is the root itself, so container and
 * getRoot() return the same LinearLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.button.MaterialButton;

public final class BbpsInputSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final AppCompatEditText etInputMobile;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RecyclerView rvInput;

    /**
     * The same object as rootView; bind assigns it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvTitle;

    private BbpsInputSheetBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnContinue, @NonNull AppCompatEditText etInputMobile,
            @NonNull ImageView imgClose, @NonNull RecyclerView rvInput,
            @NonNull LinearLayout container, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etInputMobile = etInputMobile;
        this.imgClose = imgClose;
        this.rvInput = rvInput;
        this.container = container;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbpsInputSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the sheet is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbpsInputSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. If attachToParent is true, parent must be
        // non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.layout_bbps_input_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbpsInputSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etInputMobile;
            AppCompatEditText etInputMobile = ViewBindings.findChildViewById(rootView, id);
            if (etInputMobile == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rvInput;
            RecyclerView rvInput = ViewBindings.findChildViewById(rootView, id);
            if (rvInput == null) {
                break missingId;
            }

            // There is no null check and no break here. The cast succeeds for a LinearLayout root
            // and otherwise throws ClassCastException before tvTitle is looked up.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts rootView a second time, so the rootView and container fields hold the same
            // view.
            return new BbpsInputSheetBinding((LinearLayout) rootView, btnContinue, etInputMobile,
                    imgClose, rvInput, container, tvTitle);
        }
        // Reached only through a break, so id always holds one of the five looked-up ids and never
        // stands for container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
