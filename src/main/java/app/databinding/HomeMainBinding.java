/*
 * Wraps the inflated home_main layout and gives typed references to the bottom navigation bar and
 * the floating button, so callers don't look views up by id. Either inflate path ends in bind.
 * bind resolves each required child once, then either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * set only in the private constructor, so a binding never changes after it is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.app.onstopmoney.R;

/**
 * View handles for the main screen: the bottom tabs and the affiliate button; the tab content goes
 * in R.id.container, which is not read through the binding.
 */
public final class HomeMainBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it, so home_main must have a RelativeLayout root or
     * a ClassCastException follows.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final FloatingActionButton fabButton;

    private HomeMainBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull FloatingActionButton fabButton) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.fabButton = fabButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params and the
        // view is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built from it. Attaching is
        // done by hand below, so bind always receives the layout's own root and not the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.fabButton;
            FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
            if (fabButton == null) {
                break missingId;
            }

            return new HomeMainBinding((RelativeLayout) rootView, bottomNavigationView, fabButton);
        }
        // id holds whichever lookup failed, and its resource name goes into the message. For
        // example, it is R.id.fabButton when the bottom bar is found but the button is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
