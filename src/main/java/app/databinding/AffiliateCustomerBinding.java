/*
 * Gives typed access to the root and five child views of the fragment_affiliate_customer layout.
 * Both inflate overloads end in bind, which looks up each child id in a fixed order and either
 * builds the binding or throws an exception naming the first id it did not find. Every field is
 * final and set once in the private constructor, so a binding stays tied to the view tree it was
 * bound from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for fragment_affiliate_customer: total, type filter and the customer list.
 */
public final class AffiliateCustomerBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a LinearLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCustomerType;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNoData;

  private AffiliateCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCustomerType, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAmount,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvCustomerType = rvCustomerType;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvAmount = tvAmount;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffiliateCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; when attaching
    // is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_affiliate_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateCustomerBinding bind(@NonNull View rootView) {
    // Holds the id being checked. When several views are missing, the message names the earliest:
    // with rvList and tvNoData both absent, the break happens at rvList.
    int id;
    missingId: {
      id = R.id.rvCustomerType;
      RecyclerView rvCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerType == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new AffiliateCustomerBinding((LinearLayout) rootView, rvCustomerType, rvList,
          swipeRefresh, tvAmount, tvNoData);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
