/*
 * Binds the support screen layout: a Lottie animation, call, close and email icons, and two labels
 * for the support email and mobile number. Callers either inflate a new root or bind an existing
 * one. bind builds the object only when all six children are found and otherwise throws with the
 * name of the first missing id. The root must be a RelativeLayout for the final cast to pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.onstopmoney.R;

public final class SupportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding only finds this view; nothing here starts or configures the animation.
     */
    @NonNull
    public final LottieAnimationView animLottie;

    @NonNull
    public final ImageView imgCall;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgEmail;

    @NonNull
    public final TextView tvSupportEmail;

    @NonNull
    public final TextView tvSupportMobile;

    private SupportBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView animLottie, @NonNull ImageView imgCall,
            @NonNull ImageView imgClose, @NonNull ImageView imgEmail,
            @NonNull TextView tvSupportEmail, @NonNull TextView tvSupportMobile) {
        this.rootView = rootView;
        this.animLottie = animLottie;
        this.imgCall = imgCall;
        this.imgClose = imgClose;
        this.imgEmail = imgEmail;
        this.tvSupportEmail = tvSupportEmail;
        this.tvSupportMobile = tvSupportMobile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the screen's root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. When attachToParent is true, addView attaches the
        // root, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. If, say, imgEmail is absent, the three views found before it
        // are dropped, and the message names imgEmail.
        missingId: {
            id = R.id.animLottie;
            LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
            if (animLottie == null) {
                break missingId;
            }

            id = R.id.imgCall;
            ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
            if (imgCall == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgEmail;
            ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
            if (imgEmail == null) {
                break missingId;
            }

            id = R.id.tvSupportEmail;
            TextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportEmail == null) {
                break missingId;
            }

            id = R.id.tvSupportMobile;
            TextView tvSupportMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportMobile == null) {
                break missingId;
            }

            // Only reached once all six lookups have returned non-null views.
            return new SupportBinding((RelativeLayout) rootView, animLottie, imgCall, imgClose,
                    imgEmail, tvSupportEmail, tvSupportMobile);
        }
        // Builds the message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
