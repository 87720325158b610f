/*
 * Gives typed access to the AppCompatButton, three EditTexts and ImageView of
 * R.layout.layout_bottom_sheet_reset_password under a LinearLayout root. Inflation feeds bind,
 * which resolves the five children by id in order and throws NullPointerException naming the first
 * one it cannot find. The instance holds only these references, so callers read entered text
 * directly from the EditText fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

public final class ResetPasswordSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final ImageView iconImage;

  private ResetPasswordSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull EditText confirmPasswordInput,
      @NonNull EditText newPasswordInput, @NonNull EditText oldPasswordInput,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, root-level layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static ResetPasswordSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when asked; attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ResetPasswordSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordSheetBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order btnContinue, etConfirmPassword, etNewPassword, etOldPass, imgIcon; a
    // null result exits with id naming that view, and later views are not looked up.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.etOldPass;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ResetPasswordSheetBinding((LinearLayout) rootView, continueButton,
          confirmPasswordInput, newPasswordInput, oldPasswordInput, iconImage);
    }
    // Example: a layout lacking etOldPass reaches here with id equal to R.id.etOldPass, and the
    // message ends in a name of the form package:id/etOldPass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
