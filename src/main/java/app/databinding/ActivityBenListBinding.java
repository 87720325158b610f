/*
 * Binds the beneficiary layout to typed fields: fifteen child views under a LinearLayout root.
 * They cover the name, mobile, bank, account and IFSC inputs, a verify button with its status
 * text, a tab strip, three section containers, and a list with its empty-state text. inflate
 * builds the tree and bind resolves every field by id. As a result, a constructed binding never
 * holds a null view, and the private constructor only stores what bind found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_ben_list: the Register form and the beneficiary list of ActivityBenList.
 */
public final class ActivityBenListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddBeneficiary;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etFName;

  @NonNull
  public final EditText etIfscCode;

  @NonNull
  public final EditText etLName;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final RecyclerView rvBeneList;

  /**
   * The section containers differ in type: secBankInfo and secVerification are LinearLayouts,
   * while secBenList is a FrameLayout. Code treating all three alike must use their common View
   * type.
   */
  @NonNull
  public final LinearLayout secBankInfo;

  @NonNull
  public final FrameLayout secBenList;

  @NonNull
  public final LinearLayout secVerification;

  /**
   * A Material components TabLayout, so this binding depends on that library as well as on
   * AndroidX.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvVerifyStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityBenListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddBeneficiary, @NonNull AppCompatButton btnVerify,
      @NonNull EditText etAccountNumber, @NonNull EditText etBank, @NonNull EditText etFName,
      @NonNull EditText etIfscCode, @NonNull EditText etLName, @NonNull EditText etMobile,
      @NonNull RecyclerView rvBeneList, @NonNull LinearLayout secBankInfo,
      @NonNull FrameLayout secBenList, @NonNull LinearLayout secVerification,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNoData, @NonNull TextView tvVerifyStatus) {
    this.rootView = rootView;
    this.btnAddBeneficiary = btnAddBeneficiary;
    this.btnVerify = btnVerify;
    this.etAccountNumber = etAccountNumber;
    this.etBank = etBank;
    this.etFName = etFName;
    this.etIfscCode = etIfscCode;
    this.etLName = etLName;
    this.etMobile = etMobile;
    this.rvBeneList = rvBeneList;
    this.secBankInfo = secBankInfo;
    this.secBenList = secBenList;
    this.secVerification = secVerification;
    this.tabLayout = tabLayout;
    this.tvNoData = tvNoData;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though attachToRoot is false; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_ben_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenListBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, the
      // exception names the earliest in that order. For example, with etBank and tvNoData both
      // absent, it reports etBank.
      id = R.id.btnAddBeneficiary;
      TextView btnAddBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBeneficiary == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etFName;
      EditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.etIfscCode;
      EditText etIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (etIfscCode == null) {
        break missingId;
      }

      id = R.id.etLName;
      EditText etLName = ViewBindings.findChildViewById(rootView, id);
      if (etLName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.rvBeneList;
      RecyclerView rvBeneList = ViewBindings.findChildViewById(rootView, id);
      if (rvBeneList == null) {
        break missingId;
      }

      id = R.id.secBankInfo;
      LinearLayout secBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (secBankInfo == null) {
        break missingId;
      }

      id = R.id.secBenList;
      FrameLayout secBenList = ViewBindings.findChildViewById(rootView, id);
      if (secBenList == null) {
        break missingId;
      }

      id = R.id.secVerification;
      LinearLayout secVerification = ViewBindings.findChildViewById(rootView, id);
      if (secVerification == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvVerifyStatus;
      TextView tvVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout, otherwise a ClassCastException follows.
      return new ActivityBenListBinding((LinearLayout) rootView, btnAddBeneficiary, btnVerify,
          etAccountNumber, etBank, etFName, etIfscCode, etLName, etMobile, rvBeneList, secBankInfo,
          secBenList, secVerification, tabLayout, tvNoData, tvVerifyStatus);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
