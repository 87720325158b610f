/*
 * Gives typed access to the send_money_bottom_sheet layout. inflate builds the layout without
 * letting the inflater attach it and hands the root to bind. bind looks up eight child views by id
 * in a fixed order: btnClose, etAmount, etPin, sendNow, tvAccountNumber, tvBankName, tvName and
 * tvWalletBalance. Only when every lookup succeeds does the private constructor store them, so all
 * public fields are non-null. Otherwise bind throws with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for send_money_bottom_sheet, the payout sheet of ActivityBenList.
 */
public final class SendMoneyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose is typed as a TextView, so the layout may put any TextView, Button included, under
   * this id.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPin;

  /**
   * The view with id sendNow must be an AppCompatButton or a subclass. A view of another class
   * there makes bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AppCompatButton sendNow;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWalletBalance;

  private SendMoneyBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull EditText etAmount, @NonNull EditText etPin, @NonNull AppCompatButton sendNow,
      @NonNull TextView tvAccountNumber, @NonNull TextView tvBankName, @NonNull TextView tvName,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etAmount = etAmount;
    this.etPin = etPin;
    this.sendNow = sendNow;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBankName = tvBankName;
    this.tvName = tvName;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet's own LinearLayout root, which bind
    // needs. A given parent only supplies LayoutParams, and attachToParent true requires that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.send_money_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMoneyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.sendNow;
      AppCompatButton sendNow = ViewBindings.findChildViewById(rootView, id);
      if (sendNow == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups. A missing child is
      // therefore reported before a wrong root type would be.
      return new SendMoneyBottomSheetBinding((LinearLayout) rootView, btnClose, etAmount, etPin,
          sendNow, tvAccountNumber, tvBankName, tvName, tvWalletBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
