/*
 * Holds typed references to the account layout's NestedScrollView root and five required child
 * views, so callers avoid repeated lookups. The inflate overloads create the view tree and hand it
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Because the constructor is private and bind
 * checks every view, a binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;

/**
 * View binding for the account tab (layout account) with a NestedScrollView root: the user's name
 * and mobile and the change-password, TPIN and logout buttons.
 */
public final class AccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton changePasswordButton;

  @NonNull
  public final AppCompatButton tpinButton;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView nameText;

  private AccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton changePasswordButton, @NonNull AppCompatButton tpinButton,
      @NonNull AppCompatButton logoutButton, @NonNull TextView mobileText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.tpinButton = tpinButton;
    this.logoutButton = logoutButton;
    this.mobileText = mobileText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply the root's layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.account, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.changePasswordButton;
      AppCompatButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.tpinButton;
      AppCompatButton tpinButton = ViewBindings.findChildViewById(rootView, id);
      if (tpinButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mobileText;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type fails
      // with ClassCastException.
      return new AccountBinding((NestedScrollView) rootView, changePasswordButton, tpinButton,
          logoutButton, mobileText, nameText);
    }
    // Reached only through a break. For example, if tpinButton is absent, the message ends in its
    // full resource name in package:id/tpinButton form, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
