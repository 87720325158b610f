/*
 * Binds R.layout.layout_bottom_sheet_share, rooted at a RelativeLayout, to fourteen references:
 * three AppCompatButtons, an EditText, two ImageViews, six section layouts, a TextView and a
 * nested IncludedFrameBinding. bind resolves them by id in a fixed order. For secFrame it checks
 * that the view exists, passes it to IncludedFrameBinding.bind and stores that binding in place of
 * the view. Any missing child ends the process with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton otherOpenButton;

  @NonNull
  public final AppCompatButton smsButton;

  @NonNull
  public final AppCompatButton whatsAppButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final ImageView whatsAppIcon;

  @NonNull
  public final LinearLayout buttonsSection;

  /**
   * Holds the binding produced from the view found under secFrame rather than that view itself.
   */
  @NonNull
  public final IncludedFrameBinding includedFrame;

  /**
   * The only section typed RelativeLayout; the view with id secLoader must be one, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout loaderSection;

  @NonNull
  public final LinearLayout otherSection;

  @NonNull
  public final LinearLayout shareCustomerSection;

  @NonNull
  public final LinearLayout shareNetworkSection;

  @NonNull
  public final LinearLayout withCustomerSection;

  @NonNull
  public final TextView titleText;

  private ShareBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton otherOpenButton, @NonNull AppCompatButton smsButton,
      @NonNull AppCompatButton whatsAppButton, @NonNull EditText mobileInput,
      @NonNull ImageView smsIcon, @NonNull ImageView whatsAppIcon,
      @NonNull LinearLayout buttonsSection, @NonNull IncludedFrameBinding includedFrame,
      @NonNull RelativeLayout loaderSection, @NonNull LinearLayout otherSection,
      @NonNull LinearLayout shareCustomerSection, @NonNull LinearLayout shareNetworkSection,
      @NonNull LinearLayout withCustomerSection, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.otherOpenButton = otherOpenButton;
    this.smsButton = smsButton;
    this.whatsAppButton = whatsAppButton;
    this.mobileInput = mobileInput;
    this.smsIcon = smsIcon;
    this.whatsAppIcon = whatsAppIcon;
    this.buttonsSection = buttonsSection;
    this.includedFrame = includedFrame;
    this.loaderSection = loaderSection;
    this.otherSection = otherSection;
    this.shareCustomerSection = shareCustomerSection;
    this.shareNetworkSection = shareNetworkSection;
    this.withCustomerSection = withCustomerSection;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left unattached, and root-level layout_
   * attributes are not applied.
   */
  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true; parent must
   * then be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in order, and the first null exits with id set to that view's id. For
    // instance, if secOther is absent, the lookups before it succeed, the block is left there and
    // the sections after it are never searched.
    missingId: {
      id = R.id.btnOtherOpen;
      AppCompatButton otherOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (otherOpenButton == null) {
        break missingId;
      }

      id = R.id.btnSms;
      AppCompatButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      AppCompatButton whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.imgSms;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.imgwhatsApp;
      ImageView whatsAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppIcon == null) {
        break missingId;
      }

      id = R.id.secButtons;
      LinearLayout buttonsSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSection == null) {
        break missingId;
      }

      id = R.id.secFrame;
      // Fetched as a plain View because only its presence is checked here; the typed binding is
      // built from it on the next line.
      View secFrame = ViewBindings.findChildViewById(rootView, id);
      if (secFrame == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing secFrame is reported under its own id; it
      // also runs before the later lookups, which proceed only once this call returns.
      IncludedFrameBinding includedFrame = IncludedFrameBinding.bind(secFrame);

      id = R.id.secLoader;
      RelativeLayout loaderSection = ViewBindings.findChildViewById(rootView, id);
      if (loaderSection == null) {
        break missingId;
      }

      id = R.id.secOther;
      LinearLayout otherSection = ViewBindings.findChildViewById(rootView, id);
      if (otherSection == null) {
        break missingId;
      }

      id = R.id.secShareCustomer;
      LinearLayout shareCustomerSection = ViewBindings.findChildViewById(rootView, id);
      if (shareCustomerSection == null) {
        break missingId;
      }

      id = R.id.secShareNetwork;
      LinearLayout shareNetworkSection = ViewBindings.findChildViewById(rootView, id);
      if (shareNetworkSection == null) {
        break missingId;
      }

      id = R.id.secWithCustomer;
      LinearLayout withCustomerSection = ViewBindings.findChildViewById(rootView, id);
      if (withCustomerSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind have returned, so every field is
      // non-null; the root must be a RelativeLayout or this cast throws ClassCastException.
      return new ShareBottomSheetBinding((RelativeLayout) rootView, otherOpenButton, smsButton,
          whatsAppButton, mobileInput, smsIcon, whatsAppIcon, buttonsSection, includedFrame,
          loaderSection, otherSection, shareCustomerSection, shareNetworkSection,
          withCustomerSection, titleText);
    }
    // Example: with btnWhatsApp absent, id is R.id.btnWhatsApp here, and the message ends in a
    // name of the form package:id/btnWhatsApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
