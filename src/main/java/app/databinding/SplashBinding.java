/*
 * Wraps the activity_splash layout's RelativeLayout root. bind makes no child lookups, so it
 * succeeds for any RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.onstopmoney.R;

/**
 * View handles for the splash screen; it has no children that the code reads.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root, not the parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // A null rootView, which Java callers can pass despite @NonNull, throws with the message
        // rootView instead of being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast is the only check on the view: a root of another class throws
        // ClassCastException.
        return new SplashBinding((RelativeLayout) rootView);
    }
}
