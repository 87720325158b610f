/*
 * Binds the card for one affiliate product entry, whose root is a MaterialCardView, to fourteen
 * typed children: a MaterialButton, a nested MaterialCardView, an ImageView, a
 * NonClickableRecyclerView, a LinearLayout and nine TextViews. Only the three-argument inflate
 * exists, so callers pass a parent, which may be null, and choose whether to attach. bind then
 * resolves each id from R.layout.item_affiliate_product and throws NullPointerException for the
 * first one absent.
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
import com.app.onstopmoney.util.NonClickableRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AffiliateProductItemBinding implements ViewBinding {
  /**
   * The outer card returned by getRoot; feesCard is a separate MaterialCardView searched for
   * beneath this root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialCardView feesCard;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as the project's NonClickableRecyclerView, so the view with id rvDes must be that class
   * or a subclass; a plain RecyclerView there makes bind throw ClassCastException.
   */
  @NonNull
  public final NonClickableRecyclerView descriptionList;

  @NonNull
  public final LinearLayout arSection;

  @NonNull
  public final TextView aFeeText;

  @NonNull
  public final TextView aFeeLabelText;

  @NonNull
  public final TextView arText;

  @NonNull
  public final TextView arLabelText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amount2Text;

  @NonNull
  public final TextView jFeeText;

  @NonNull
  public final TextView jFeeLabelText;

  @NonNull
  public final TextView titleText;

  private AffiliateProductItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialCardView feesCard,
      @NonNull ImageView iconImage, @NonNull NonClickableRecyclerView descriptionList,
      @NonNull LinearLayout arSection, @NonNull TextView aFeeText,
      @NonNull TextView aFeeLabelText, @NonNull TextView arText, @NonNull TextView arLabelText,
      @NonNull TextView amountText, @NonNull TextView amount2Text, @NonNull TextView jFeeText,
      @NonNull TextView jFeeLabelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.feesCard = feesCard;
    this.iconImage = iconImage;
    this.descriptionList = descriptionList;
    this.arSection = arSection;
    this.aFeeText = aFeeText;
    this.aFeeLabelText = aFeeLabelText;
    this.arText = arText;
    this.arLabelText = arLabelText;
    this.amountText = amountText;
    this.amount2Text = amount2Text;
    this.jFeeText = jFeeText;
    this.jFeeLabelText = jFeeLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and calls addView only when attachToParent is true, which then needs a
   * non-null parent. RecyclerView attaches item views itself and rejects a view that already has a
   * parent, so list code passes false here.
   */
  @NonNull
  public static AffiliateProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_affiliate_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order declared; the first null leaves the block with id naming
    // that view, and later ones are not attempted. If both tvAmount and tvTitle are absent, the
    // message names tvAmount because it is checked earlier.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cardFees;
      MaterialCardView feesCard = ViewBindings.findChildViewById(rootView, id);
      if (feesCard == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rvDes;
      NonClickableRecyclerView descriptionList = ViewBindings.findChildViewById(rootView, id);
      if (descriptionList == null) {
        break missingId;
      }

      id = R.id.secAR;
      LinearLayout arSection = ViewBindings.findChildViewById(rootView, id);
      if (arSection == null) {
        break missingId;
      }

      id = R.id.tvAFee;
      TextView aFeeText = ViewBindings.findChildViewById(rootView, id);
      if (aFeeText == null) {
        break missingId;
      }

      id = R.id.tvAFeeLbl;
      TextView aFeeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (aFeeLabelText == null) {
        break missingId;
      }

      id = R.id.tvAR;
      TextView arText = ViewBindings.findChildViewById(rootView, id);
      if (arText == null) {
        break missingId;
      }

      id = R.id.tvARLbl;
      TextView arLabelText = ViewBindings.findChildViewById(rootView, id);
      if (arLabelText == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvAmount2;
      TextView amount2Text = ViewBindings.findChildViewById(rootView, id);
      if (amount2Text == null) {
        break missingId;
      }

      id = R.id.tvJFee;
      TextView jFeeText = ViewBindings.findChildViewById(rootView, id);
      if (jFeeText == null) {
        break missingId;
      }

      id = R.id.tvJFeeLbl;
      TextView jFeeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (jFeeLabelText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every lookup succeeds, so a missing child
      // is reported before a wrong root type.
      return new AffiliateProductItemBinding((MaterialCardView) rootView, continueButton, feesCard,
          iconImage, descriptionList, arSection, aFeeText, aFeeLabelText, arText, arLabelText,
          amountText, amount2Text, jFeeText, jFeeLabelText, titleText);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message, and
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
