/*
 * Binds the two TextViews of R.layout.item_affiliate_product_sub_item under a LinearLayout root,
 * resolving them by id in bind and throwing NullPointerException naming any child that is missing.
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

public final class AffiliateProductSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionIconText;

  private AffiliateProductSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView descriptionIconText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.descriptionIconText = descriptionIconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. The row is inflated detached and added to parent only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AffiliateProductSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_affiliate_product_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateProductSubItemBinding bind(@NonNull View rootView) {
    int id;
    // tvDes is checked before tvDesIcon, so when both are missing the message names tvDes.
    missingId: {
      id = R.id.tvDes;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvDesIcon;
      TextView descriptionIconText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported ahead of a wrong
      // root type.
      return new AffiliateProductSubItemBinding((LinearLayout) rootView, descriptionText,
          descriptionIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
