/*
 * Gives typed access to the seven child views of R.layout.activity_affiliate_product under a
 * RelativeLayout root. Both inflate variants build the tree and hand it to bind, which finds each
 * child by id and calls the private constructor only when every lookup succeeds; otherwise it
 * throws NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

public final class AffiliateProductActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the inflated root to RelativeLayout, so a
   * layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView affiliateProductList;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView planCategoryList;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView titleText;

  private AffiliateProductActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView affiliateProductList,
      @NonNull TextView noDataText, @NonNull RecyclerView planCategoryList,
      @NonNull ProgressBar loader, @NonNull LinearLayout toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.affiliateProductList = affiliateProductList;
    this.noDataText = noDataText;
    this.planCategoryList = planCategoryList;
    this.loader = loader;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, root-level layout_ attributes in the
   * XML have nothing to resolve against, and the root is left unattached.
   */
  @NonNull
  public static AffiliateProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; addView runs afterwards only when attachToParent
   * is true, so parent must then be non-null. A non-null parent with false still lets the inflater
   * build layout params for the root.
   */
  @NonNull
  public static AffiliateProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_affiliate_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateProductActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, so the single
    // message below serves all seven checks; because lookups run in this order, a layout missing
    // both imgBack and tvTitle reports imgBack.
    missingId: {
      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rvAffProduct;
      RecyclerView affiliateProductList = ViewBindings.findChildViewById(rootView, id);
      if (affiliateProductList == null) {
        break missingId;
      }

      id = R.id.rvNoData;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.rvPlanCategory;
      RecyclerView planCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (planCategoryList == null) {
        break missingId;
      }

      id = R.id.rvPlanLoader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.secToolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AffiliateProductActivityBinding((RelativeLayout) rootView, backImage,
          affiliateProductList, noDataText, planCategoryList, loader, toolbar, titleText);
    }
    // Example: a root lacking rvPlanLoader arrives with id equal to R.id.rvPlanLoader, and the
    // message ends in a name of the form package:id/rvPlanLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
