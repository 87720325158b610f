/*
 * Wraps one item_plan_type chip: a message text view inside a LinearLayout root. bind looks up
 * only tvMessage and then reuses the root as container, so container and getRoot() return the same
 * view.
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
 * View binding for item_plan_type: a chip; container is the root itself.
 */
public final class ItemPlanTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Same object as rootView. bind takes it from the root, not from a lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout container;

  private ItemPlanTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new ItemPlanTypeBinding((LinearLayout) rootView, tvMessage, container);
    }
    // tvMessage is the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
