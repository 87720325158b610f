/*
 * Collects the eight views of one affiliate customer row, two image views and six text views, so
 * they can be filled and wired through fields instead of findViewById. inflate builds the row from
 * item_affiliate_customer, and bind resolves each view once. A binding is returned only when all
 * eight views exist. The fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for item_affiliate_customer: one customer row with its reminder buttons.
 */
public final class ItemAffiliateCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSellEarnName;

  @NonNull
  public final TextView tvUpdatedAt;

  /**
   * Private, so only bind builds instances, and it does so only after every lookup has returned a
   * non-null view.
   */
  private ItemAffiliateCustomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSms,
      @NonNull ImageView ivWhatsapp, @NonNull TextView tvCommission, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvSellEarnName,
      @NonNull TextView tvUpdatedAt) {
    this.rootView = rootView;
    this.ivSms = ivSms;
    this.ivWhatsapp = ivWhatsapp;
    this.tvCommission = tvCommission;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSellEarnName = tvSellEarnName;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAffiliateCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so bind always sees the row root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_affiliate_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAffiliateCustomerBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups in a fixed order, and id always holds the one being checked, so on
    // failure the message names the first missing view. For example, if ivSms through tvCreatedAt
    // are found but tvDate is not, the block is left with id equal to R.id.tvDate.
    missingId: {
      id = R.id.ivSms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSellEarnName;
      TextView tvSellEarnName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEarnName == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast requires
      // item_affiliate_customer to have a LinearLayout root.
      return new ItemAffiliateCustomerBinding((LinearLayout) rootView, ivSms, ivWhatsapp,
          tvCommission, tvCreatedAt, tvDate, tvName, tvSellEarnName, tvUpdatedAt);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
