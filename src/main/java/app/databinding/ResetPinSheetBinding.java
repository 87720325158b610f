/*
 * Gives typed access to the six children of R.layout.layout_bottom_sheet_reset_pin under a
 * LinearLayout root: an AppCompatButton, two EditTexts, an ImageView, an OtpTextView from an
 * external library and a TextView. bind resolves them by id in order and throws
 * NullPointerException naming the first one missing; otherwise it returns an instance whose fields
 * are all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ResetPinSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final EditText pinConfirmInput;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as the library's OtpTextView, so the view with id otpView must be that class or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView sendOtpText;

  private ResetPinSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull EditText pinInput,
      @NonNull EditText pinConfirmInput, @NonNull ImageView iconImage, @NonNull OtpTextView otpView,
      @NonNull TextView sendOtpText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pinInput = pinInput;
    this.pinConfirmInput = pinConfirmInput;
    this.iconImage = iconImage;
    this.otpView = otpView;
    this.sendOtpText = sendOtpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false).
   */
  @NonNull
  public static ResetPinSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches only on request; attachToParent true requires a non-null
   * parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ResetPinSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_reset_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPinSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnContinue, etPin, etPinConfirm, imgIcon, otpView, tvSendOtp. If
    // etPinConfirm and tvSendOtp are both missing, etPinConfirm is the one reported.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.etPinConfirm;
      EditText pinConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmInput == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvSendOtp;
      TextView sendOtpText = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpText == null) {
        break missingId;
      }

      return new ResetPinSheetBinding((LinearLayout) rootView, continueButton, pinInput,
          pinConfirmInput, iconImage, otpView, sendOtpText);
    }
    // Reached only through a break, with id holding the failed id; getResourceName converts it to
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
