/*
 * Wraps item_bbps_input, whose root view is the EditText itself, so rootView and etInput are the
 * same object. bind does no lookup: it casts the root twice and cannot fail on a missing view,
 * only with a ClassCastException if the root is not an EditText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.onstopmoney.R;

/**
 * View binding for item_bbps_input, one bill input field; the root is the field itself.
 */
public final class ItemBbpsInputBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    @NonNull
    public final EditText etInput;

    private ItemBbpsInputBinding(@NonNull EditText rootView, @NonNull EditText etInput) {
        this.rootView = rootView;
        this.etInput = etInput;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbpsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbpsInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. With attachToParent true, the field is added
        // here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bbps_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbpsInputBinding bind(@NonNull View rootView) {
        EditText etInput = (EditText) rootView;
        return new ItemBbpsInputBinding((EditText) rootView, etInput);
    }
}
