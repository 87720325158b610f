/*
 * Binds the transaction receipt screen. It exposes four action buttons, back and logo images, a
 * Lottie animation, a transaction RecyclerView, two layout sections and six labels for address,
 * merchant number, message, shop, top amount and transaction id. inflate creates the layout and
 * calls bind. bind searches for the sixteen ids in field order and constructs the binding only
 * when every one is present. A missing view stops the search and is reported by its resource name
 * in a NullPointerException, so later ids are not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.onstopmoney.R;

public final class TxnReceiptBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCheckStatus;

    @NonNull
    public final AppCompatButton btnClose;

    @NonNull
    public final AppCompatButton btnPdf;

    @NonNull
    public final AppCompatButton btnShare;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgLogo;

    /**
     * A LottieAnimationView; the lookup in bind only finds it and sets no animation.
     */
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final RecyclerView rvTransaction;

    @NonNull
    public final LinearLayout secBottom;

    @NonNull
    public final LinearLayout secInvoice;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMerchantNumber;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvTopAmount;

    @NonNull
    public final TextView tvTxnId;

    /**
     * The seventeen parameters follow the lookup order in bind. Many share a type, so reordering
     * same-typed arguments compiles but binds the wrong views.
     */
    private TxnReceiptBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnCheckStatus, @NonNull AppCompatButton btnClose,
            @NonNull AppCompatButton btnPdf, @NonNull AppCompatButton btnShare,
            @NonNull ImageView imgBack, @NonNull ImageView imgLogo,
            @NonNull LottieAnimationView lottie, @NonNull RecyclerView rvTransaction,
            @NonNull LinearLayout secBottom, @NonNull LinearLayout secInvoice,
            @NonNull TextView tvAddress, @NonNull TextView tvMerchantNumber, @NonNull TextView tvMsg,
            @NonNull TextView tvShop, @NonNull TextView tvTopAmount, @NonNull TextView tvTxnId) {
        this.rootView = rootView;
        this.btnCheckStatus = btnCheckStatus;
        this.btnClose = btnClose;
        this.btnPdf = btnPdf;
        this.btnShare = btnShare;
        this.imgBack = imgBack;
        this.imgLogo = imgLogo;
        this.lottie = lottie;
        this.rvTransaction = rvTransaction;
        this.secBottom = secBottom;
        this.secInvoice = secInvoice;
        this.tvAddress = tvAddress;
        this.tvMerchantNumber = tvMerchantNumber;
        this.tvMsg = tvMsg;
        this.tvShop = tvShop;
        this.tvTopAmount = tvTopAmount;
        this.tvTxnId = tvTxnId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxnReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxnReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. The explicit addView that follows needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_txn_reciept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxnReceiptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before searching. For example, if tvMsg is absent, the twelve views
        // before it are found and then discarded, and the exception names tvMsg.
        missingId: {
            id = R.id.btnCheckStatus;
            AppCompatButton btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckStatus == null) {
                break missingId;
            }

            id = R.id.btnClose;
            AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnPdf;
            AppCompatButton btnPdf = ViewBindings.findChildViewById(rootView, id);
            if (btnPdf == null) {
                break missingId;
            }

            id = R.id.btnShare;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.lottie;
            // The generic lookup casts on assignment, so a view under this id that is not a
            // LottieAnimationView throws ClassCastException here.
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.rvTransaction;
            RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
            if (rvTransaction == null) {
                break missingId;
            }

            id = R.id.secBottom;
            LinearLayout secBottom = ViewBindings.findChildViewById(rootView, id);
            if (secBottom == null) {
                break missingId;
            }

            id = R.id.secInvoice;
            LinearLayout secInvoice = ViewBindings.findChildViewById(rootView, id);
            if (secInvoice == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvMerchantNumber;
            TextView tvMerchantNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantNumber == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvShop;
            TextView tvShop = ViewBindings.findChildViewById(rootView, id);
            if (tvShop == null) {
                break missingId;
            }

            id = R.id.tvTopAmount;
            TextView tvTopAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopAmount == null) {
                break missingId;
            }

            id = R.id.tvTxnId;
            TextView tvTxnId = ViewBindings.findChildViewById(rootView, id);
            if (tvTxnId == null) {
                break missingId;
            }

            // All sixteen children are non-null here; only the cast of the root to RelativeLayout
            // can still fail.
            return new TxnReceiptBinding((RelativeLayout) rootView, btnCheckStatus, btnClose,
                    btnPdf, btnShare, imgBack, imgLogo, lottie, rvTransaction, secBottom,
                    secInvoice, tvAddress, tvMerchantNumber, tvMsg, tvShop, tvTopAmount, tvTxnId);
        }
        // The message shows the package:type/name form of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
