/*
 * Builds the home screen's bottom sheets and launches its receipt and report screens.
 * showLoadFundDialog keeps the chosen bank id, pay mode and account number in Ref holders. The
 * spinner listeners write these holders and submitFundRequest reads them, then passes a JSON
 * request to the caller's callback. openRemitterDialog looks up a remitter by mobile number, or
 * registers one, through WalletViewModel. The two receipt methods turn response JSON into
 * label/value rows for TransactionReceipt, and showReportListBottomSheet lists report keys that
 * openReport turns into activity launches.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import adapter.BaseAdapter;
import base.BaseFragment;
import base.ItemListAdapter;

import com.app.onstopmoney.R;
import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.FundBankModel;
import com.app.onstopmoney.model.TransferMode;
import com.app.onstopmoney.ui.reciept.TransactionReceipt;
import com.app.onstopmoney.ui.report.AepsTxnReport;
import com.app.onstopmoney.ui.report.AepsWalletTxnReport;
import com.app.onstopmoney.ui.report.BBPSTxnReport;
import com.app.onstopmoney.ui.report.LoadWalletFundReport;
import com.app.onstopmoney.ui.report.MainWalletTxnReport;
import com.app.onstopmoney.ui.report.MatmTxnReport;
import com.app.onstopmoney.ui.report.PayoutTxnReport;
import com.app.onstopmoney.ui.report.RechargeTxnReport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.BottomSheetReportBinding;
import app.databinding.FundDialogBinding;
import app.databinding.ItemBankListBinding;
import app.databinding.RemitterDialogBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.WalletViewModel;

import utils.DateUtils;
import utils.JsonUtils;
import utils.NavigationUtils;
import utils.ProductNameFormatter;
import utils.StringUtils;
import utils.ViewUtils;

/**
 * Holds only static helpers, and every sheet built here is non-cancelable, so each one closes only
 * through its own buttons or, for the report list, by tapping a report.
 */
public final class FundDialogsKt {
    /**
     * data.first fills the bank spinner and data.second the pay-mode spinner. onClick receives a
     * request only after every field passes the checks in submitFundRequest, and it is not called
     * if the sheet is closed with the close button.
     */
    public static final void showLoadFundDialog(BaseFragment baseFragment, Pair<? extends List<FundBankModel>, ? extends List<TransferMode>> data, Function1<? super JSONObject, Unit> onClick) {
        // The three selections live in Ref holders so the spinner and button lambdas can overwrite
        // them after this method returns. All start as "", which submitFundRequest tests with
        // StringUtils.isEmpty as not chosen.
        Ref.ObjectRef<String> selectedFundBankId = new Ref.ObjectRef<>();
        selectedFundBankId.element = "";
        Ref.ObjectRef<String> selectedFundMode = new Ref.ObjectRef<>();
        selectedFundMode.element = "";
        Ref.ObjectRef<String> selectedAccountNo = new Ref.ObjectRef<>();
        selectedAccountNo.element = "";
        FundDialogBinding dialogBinding = FundDialogBinding.inflate(baseFragment.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(baseFragment.requireContext(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        dialogBinding.btnClose.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        // The bank details block stays hidden until a bank is known, either from the first-item
        // preselection below or from a spinner pick.
        RelativeLayout relativeLayout = dialogBinding.secBankDetails;
        ViewUtils.hide(relativeLayout);
        Context context = baseFragment.requireContext();
        // Bank rows use the shared bank inflater and binder, so each row shows only the bank name.
        ItemListAdapter itemListAdapter = new ItemListAdapter(context, data.getFirst(), BankItemInflater.instance, BankItemBinder.instance);
        dialogBinding.etBank.setAdapter(itemListAdapter);
        AppCompatSpinner appCompatSpinner = dialogBinding.etBank;
        // Each bank pick updates the id sent as fundBankId and shows the account, IFSC, branch and
        // name. It also stores the account number that the copy button puts on the clipboard.
        ViewUtils.onItemSelected(appCompatSpinner, position -> {
            FundBankModel selectedBank = data.getFirst().get(position);
            selectedFundBankId.element = String.valueOf(selectedBank.getId());
            RelativeLayout bankDetails = dialogBinding.secBankDetails;
            ViewUtils.show(bankDetails);
            dialogBinding.tvBankDetails.setText("Account: " + selectedBank.getAccount() + "\nIfsc: " + selectedBank.getIfsc() + "\nBranch: " + selectedBank.getBranch() + "\nName: " + selectedBank.getName());
            selectedAccountNo.element = "" + selectedBank.getAccount();
            return Unit.INSTANCE;
        });
        // The copy handler reads the holder at tap time, so it copies whichever bank was set last.
        dialogBinding.btnCopy.setOnClickListener(view -> copyAccountNo(baseFragment, selectedAccountNo, view));
        Context context2 = baseFragment.requireContext();
        ItemListAdapter itemListAdapter2 = new ItemListAdapter(context2, data.getSecond(), TransferModeItemInflater.instance, TransferModeItemBinder.instance);
        dialogBinding.etMode.setAdapter(itemListAdapter2);
        AppCompatSpinner appCompatSpinner2 = dialogBinding.etMode;
        ViewUtils.onItemSelected(appCompatSpinner2, position -> {
            // The mode is tracked by its name, so payMode carries the mode's name rather than an
            // id.
            selectedFundMode.element = String.valueOf(data.getSecond().get(position).getName());
            return Unit.INSTANCE;
        });
        // The first mode and first bank are preselected here, so a user who never touches the
        // spinners still submits valid choices. For example, with banks [A, B] and no pick,
        // fundBankId is A's id. With an empty list the holder keeps its initial value and submit
        // stops at the matching message.
        if (!data.getSecond().isEmpty()) {
            selectedFundMode.element = String.valueOf(data.getSecond().get(0).getName());
        }
        if (!data.getFirst().isEmpty()) {
            FundBankModel fundBankModel = data.getFirst().get(0);
            selectedFundBankId.element = String.valueOf(fundBankModel.getId());
            RelativeLayout relativeLayout2 = dialogBinding.secBankDetails;
            ViewUtils.show(relativeLayout2);
            dialogBinding.tvBankDetails.setText("Account: " + fundBankModel.getAccount() + "\nIfsc: " + fundBankModel.getIfsc() + "\nBranch: " + fundBankModel.getBranch() + "\nName: " + fundBankModel.getName());
            selectedAccountNo.element = String.valueOf(fundBankModel.getAccount());
        }
        // Tapping the pay-date field opens a picker on that same field, and submitFundRequest
        // later parses the field's text with the display date format.
        dialogBinding.etPayDate.setOnClickListener(view -> showDatePicker(baseFragment, dialogBinding, view));
        dialogBinding.btnSubmit.setOnClickListener(view -> submitFundRequest(selectedFundBankId, baseFragment, selectedFundMode, dialogBinding, bottomSheetDialog, onClick, view));
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * The checks run in a fixed order: bank, mode, ref no, pay date, remark, amount. The first one
     * that fails shows its message and returns with the sheet still open. For example, with a bank
     * and mode chosen and the ref no empty, only "Please enter ref no" appears, even if the amount
     * is empty too.
     */
    private static final void submitFundRequest(Ref.ObjectRef<String> selectedFundBankId, BaseFragment baseFragment, Ref.ObjectRef<String> selectedFundMode, FundDialogBinding fundDialogBinding, BottomSheetDialog bottomSheetDialog, Function1<? super JSONObject, Unit> onClick, View view) {
        try {
            if (StringUtils.isEmpty(selectedFundBankId.element)) {
                baseFragment.showMessage("Please select Bank", 2);
                return;
            }
            if (StringUtils.isEmpty(selectedFundMode.element)) {
                baseFragment.showMessage("Please select Mode", 2);
                return;
            }
            EditText editText = fundDialogBinding.etRefNo;
            if (ViewUtils.isEmpty(editText)) {
                baseFragment.showMessage("Please enter ref no", 2);
                return;
            }
            EditText editText2 = fundDialogBinding.etPayDate;
            if (ViewUtils.isEmpty(editText2)) {
                baseFragment.showMessage("Please enter pay date", 2);
                return;
            }
            EditText editText3 = fundDialogBinding.etRemark;
            if (ViewUtils.isEmpty(editText3)) {
                baseFragment.showMessage("Please enter remark", 2);
                return;
            }
            AppCompatEditText appCompatEditText = fundDialogBinding.etAmount;
            if (ViewUtils.isEmpty(appCompatEditText)) {
                baseFragment.showMessage("Please enter amount", 2);
                return;
            }
            // The sheet closes only once every check has passed; the request is then built and
            // passed to onClick.
            bottomSheetDialog.dismiss();
            JSONObject request = new JSONObject();
            request.put("fundBankId", selectedFundBankId.element);
            request.put("payMode", selectedFundMode.element);
            AppCompatEditText appCompatEditText2 = fundDialogBinding.etAmount;
            // Amount, ref no and remarks go out as the raw field text, with no number parsing or
            // trimming done here.
            request.put("amount", ViewUtils.getText(appCompatEditText2));
            EditText editText4 = fundDialogBinding.etRefNo;
            request.put("refNo", ViewUtils.getText(editText4));
            EditText editText5 = fundDialogBinding.etRemark;
            request.put("remarks", ViewUtils.getText(editText5));
            // The pay date is shown in the display format and converted to the request format
            // before it is sent, so the field's visible text is not put into the request as is.
            SimpleDateFormat displayFormat = DateUtils.getDisplayDateFormat();
            SimpleDateFormat requestFormat = DateUtils.getRequestDateFormat();
            EditText editText6 = fundDialogBinding.etPayDate;
            String payDate = DateUtils.convert(displayFormat, requestFormat, ViewUtils.getText(editText6));
            request.put("payDate", payDate);
            onClick.invoke(request);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Each row here holds a label first and a value second. The whole list is sent to
     * TransactionReceipt as JSON under "response", next to the status, txnTypeLabel, amount and
     * message extras.
     */
    public static final void showAepsReceipt(Fragment fragment, JSONObject responseObj, String status, String message) throws JSONException {
        ArrayList<BaseModel> rows = new ArrayList<>();
        rows.add(new BaseModel("RRN No", JsonUtils.getString(responseObj, "rrn"), ""));
        rows.add(new BaseModel("Bank", JsonUtils.getString(responseObj, "transactionBank"), ""));
        rows.add(new BaseModel("Aadhaar No", JsonUtils.getString(responseObj, "aadhaarNo"), ""));
        rows.add(new BaseModel("Mobile No", JsonUtils.getString(responseObj, "mobileNo"), ""));
        // The Date Time row uses the device clock at the moment the receipt opens, not a time from
        // responseObj.
        SimpleDateFormat dateFormat = DateUtils.getSHOWING_DATE_FORMAT4();
        String format = dateFormat.format(new Date());
        rows.add(new BaseModel("Date Time", format, ""));
        // Order Ref is added only when the response has an orderRefId key; without it the row is
        // left out rather than shown empty.
        if (responseObj.has("orderRefId")) {
            rows.add(new BaseModel("Order Ref", JsonUtils.getString(responseObj, "orderRefId"), ""));
        }
        Bundle bundle = new Bundle();
        String txnType = JsonUtils.getString(responseObj, "transactionType");
        bundle.putString("status", status);
        bundle.putString("txnTypeLabel", StringUtils.getTxnTypeLabel(txnType));
        bundle.putString("txnType", "aeps");
        bundle.putString("logo", "AEPS");
        bundle.putString("txnId", JsonUtils.getString(responseObj, "clientRefId"));
        // For balance enquiries (txnType BAL or BE), the amount shown at the top is the account
        // balance and no separate Balance row is added. For any other type, such as a withdrawal,
        // the amount is transactionAmount and the balance is added as the last row.
        if (Intrinsics.areEqual(txnType, "BAL") || Intrinsics.areEqual(txnType, "BE")) {
            bundle.putString("amount", JsonUtils.getString(responseObj, "bankAccountBalance"));
        } else {
            bundle.putString("amount", JsonUtils.getString(responseObj, "transactionAmount"));
            rows.add(new BaseModel("Balance", JsonUtils.getString(responseObj, "bankAccountBalance"), ""));
        }
        bundle.putString("message", message);
        bundle.putString("response", JsonUtils.toJson(rows));
        NavigationUtils.launchActivity(fragment, TransactionReceipt.class, bundle);
    }

    /**
     * Follows the same pattern as showAepsReceipt but for micro-ATM responses. It reads other keys
     * (rrnno, transType, txnAmount, bankamount) and takes the message from bankmessage instead of
     * a parameter.
     */
    public static final void showMatmReceipt(Fragment fragment, JSONObject obj, String status) throws JSONException {
        ArrayList<BaseModel> rows = new ArrayList<>();
        rows.add(new BaseModel("RRN No", JsonUtils.getString(obj, "rrnno"), ""));
        rows.add(new BaseModel("Txn Id", JsonUtils.getString(obj, "txnId"), ""));
        rows.add(new BaseModel("Merchant Code", JsonUtils.getString(obj, "merchantCode"), ""));
        // The card number, card type and invoice rows appear only when their keys exist, so the
        // row order depends on the response.
        if (obj.has("cardno")) {
            rows.add(new BaseModel("Card No", JsonUtils.getString(obj, "cardno"), ""));
        }
        if (obj.has("cardtype")) {
            rows.add(new BaseModel("Card Type", JsonUtils.getString(obj, "cardtype"), ""));
        }
        SimpleDateFormat dateFormat = DateUtils.getSHOWING_DATE_FORMAT4();
        String format = dateFormat.format(new Date());
        rows.add(new BaseModel("Date Time", format, ""));
        rows.add(new BaseModel("Bank", JsonUtils.getString(obj, "bankname"), ""));
        if (obj.has("invoiceno")) {
            rows.add(new BaseModel("Invocie NO", JsonUtils.getString(obj, "invoiceno"), ""));
        }
        Bundle bundle = new Bundle();
        String txnType = JsonUtils.getString(obj, "transType");
        bundle.putString("status", status);
        bundle.putString("txnTypeLabel", StringUtils.getTxnTypeLabel(txnType));
        bundle.putString("txnType", "matm");
        bundle.putString("logo", "BANK");
        bundle.putString("txnId", JsonUtils.getString(obj, "clientRefId"));
        // Uses the same balance rule as the AEPS receipt: BAL or BE put bankamount in the amount
        // slot, while other types show txnAmount and add bankamount as a Balance row.
        if (Intrinsics.areEqual(txnType, "BAL") || Intrinsics.areEqual(txnType, "BE")) {
            bundle.putString("amount", JsonUtils.getString(obj, "bankamount"));
        } else {
            bundle.putString("amount", JsonUtils.getString(obj, "txnAmount"));
            rows.add(new BaseModel("Balance", JsonUtils.getString(obj, "bankamount"), ""));
        }
        bundle.putString("message", JsonUtils.getString(obj, "bankmessage"));
        bundle.putString("response", JsonUtils.toJson(rows));
        NavigationUtils.launchActivity(fragment, TransactionReceipt.class, bundle);
    }

    /**
     * Shared close handler for the load-fund, remitter and report sheets.
     */
    private static final void dismissSheet(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    private static final void copyAccountNo(BaseFragment baseFragment, Ref.ObjectRef<String> selectedAccountNo, View view) {
        ProductNameFormatter.copyToClipboard(baseFragment, selectedAccountNo.element, "Account No copied");
    }

    private static final void showDatePicker(BaseFragment baseFragment, FundDialogBinding fundDialogBinding, View view) {
        Context context = baseFragment.requireContext();
        EditText editText = fundDialogBinding.etPayDate;
        DateUtils.pickDate(context, editText);
    }

    /**
     * Shows the remitter sheet. In registration mode the mobile number is prefilled from mobile and
     * locked, and the name and OTP section is shown. Otherwise the sheet only asks for a mobile
     * number to look up.
     */
    public static final void openRemitterDialog(BaseFragment baseFragment, boolean isRegistration, String mobile, WalletViewModel vm) {
        RemitterDialogBinding dialogBinding = RemitterDialogBinding.inflate(baseFragment.getLayoutInflater());
        // On each focus change, all four inputs are first reset to the gray border, then
        // setHighlighted is applied to the input whose focus changed. Because of this order,
        // setHighlighted is the last style change that input receives.
        Function2<EditText, Boolean, Unit> onFocusChange = (input, hasFocus) -> {
            applyInputStyle(dialogBinding);
            ViewUtils.setHighlighted(input, hasFocus);
            return Unit.INSTANCE;
        };
        // One handler is bound to all four inputs, and each binding passes its own input so the
        // handler knows which one to style.
        EditText editText = dialogBinding.etMobile;
        ViewUtils.onFocusChange(editText, hasFocus -> onFocusChange.invoke(dialogBinding.etMobile, hasFocus));
        EditText editText2 = dialogBinding.etFName;
        ViewUtils.onFocusChange(editText2, hasFocus -> onFocusChange.invoke(dialogBinding.etFName, hasFocus));
        EditText editText3 = dialogBinding.etLName;
        ViewUtils.onFocusChange(editText3, hasFocus -> onFocusChange.invoke(dialogBinding.etLName, hasFocus));
        EditText editText4 = dialogBinding.etOtp;
        ViewUtils.onFocusChange(editText4, hasFocus -> onFocusChange.invoke(dialogBinding.etOtp, hasFocus));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(baseFragment.requireContext(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        LinearLayout linearLayout = dialogBinding.secInfo;
        ViewUtils.setVisible(linearLayout, isRegistration);
        if (isRegistration) {
            dialogBinding.etMobile.setText(mobile);
            dialogBinding.tvTitle.setText("Remitter Registration");
            dialogBinding.tvSubtitle.setText("Please enter below details for remitter registration");
            // The mobile field is locked because the registration request is sent for the mobile
            // number passed in as mobile.
            dialogBinding.etMobile.setEnabled(false);
        }
        dialogBinding.btnClose.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        // Verify starts a lookup but keeps the sheet open, unlike submit in lookup mode, which
        // closes it first.
        dialogBinding.btnVerify.setOnClickListener(view -> verifyMobile(dialogBinding, baseFragment, vm, view));
        // Because the sheet is not cancelable, it leaves the screen only through close or through
        // a submit that passes its checks.
        bottomSheetDialog.setCancelable(false);
        dialogBinding.btnSubmit.setOnClickListener(view -> submitRemitter(dialogBinding, baseFragment, isRegistration, bottomSheetDialog, vm, view));
        bottomSheetDialog.show();
    }

    /**
     * Rejects any text that is not exactly 10 characters, for example "98765" or an 11-digit
     * entry, before fetching beneficiaries for it; only the length is checked here.
     */
    private static final void verifyMobile(RemitterDialogBinding remitterDialogBinding, BaseFragment baseFragment, WalletViewModel walletViewModel, View view) {
        EditText editText = remitterDialogBinding.etMobile;
        String mobile = ViewUtils.getText(editText);
        if (mobile.length() != 10) {
            baseFragment.showMessage("Please enter valid number", 2);
        } else {
            walletViewModel.fetchBeneficiaries(mobile);
        }
    }

    /**
     * The 10-character mobile check runs in both modes. In lookup mode a valid number closes the
     * sheet and fetches beneficiaries. Registration also needs StringUtils.validateFields to
     * accept all four inputs.
     */
    private static final void submitRemitter(RemitterDialogBinding remitterDialogBinding, BaseFragment baseFragment, boolean isRegistration, BottomSheetDialog bottomSheetDialog, WalletViewModel walletViewModel, View view) {
        try {
            EditText editText = remitterDialogBinding.etMobile;
            String mobile = ViewUtils.getText(editText);
            if (mobile.length() != 10) {
                baseFragment.showMessage("Please enter valid number", 2);
                return;
            }
            if (!isRegistration) {
                bottomSheetDialog.dismiss();
                walletViewModel.fetchBeneficiaries(mobile);
                return;
            }
            EditText editText2 = remitterDialogBinding.etMobile;
            EditText editText3 = remitterDialogBinding.etFName;
            EditText editText4 = remitterDialogBinding.etLName;
            EditText editText5 = remitterDialogBinding.etOtp;
            // When validateFields returns false, this method shows nothing itself and the sheet
            // stays open for correction.
            if (StringUtils.validateFields(editText2, editText3, editText4, editText5)) {
                bottomSheetDialog.dismiss();
                // The request carries mobile, fName, lName and otp, and the mobile is also passed
                // separately to registerBeneficiary.
                JSONObject request = new JSONObject();
                request.put("mobile", mobile);
                EditText editText6 = remitterDialogBinding.etFName;
                request.put("fName", ViewUtils.getText(editText6));
                EditText editText7 = remitterDialogBinding.etLName;
                request.put("lName", ViewUtils.getText(editText7));
                EditText editText8 = remitterDialogBinding.etOtp;
                request.put("otp", ViewUtils.getText(editText8));
                request.put("mobile", mobile);
                walletViewModel.registerBeneficiary(request, mobile);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Resets all four remitter inputs to the gray bordered background; the focus handler calls it
     * before each highlight so earlier highlights are cleared.
     */
    private static final void applyInputStyle(RemitterDialogBinding remitterDialogBinding) {
        List<EditText> inputs = CollectionsKt.listOf(remitterDialogBinding.etMobile, remitterDialogBinding.etFName, remitterDialogBinding.etLName, remitterDialogBinding.etOtp);
        Iterator<EditText> it = inputs.iterator();
        while (it.hasNext()) {
            it.next().setBackgroundResource(R.drawable.bg_gray_radius_semi_border);
        }
    }

    /**
     * Each report entry pairs a key, which openReport matches through getStatus, with the label
     * that its row shows through getMessage.
     */
    public static final void showReportListBottomSheet(Fragment fragment) {
        ArrayList<BaseModel> reports = new ArrayList<>();
        reports.add(new BaseModel("aepsStatement", "Aeps Statement", ""));
        reports.add(new BaseModel("aepsWalletStatement", "Aeps Wallet Statement", ""));
        reports.add(new BaseModel("rechargeStatement", "Recharge Statement", ""));
        reports.add(new BaseModel("billPayStatement", "Bill Pay Statement", ""));
        reports.add(new BaseModel("matmStatement", "MicroATM Statement", ""));
        reports.add(new BaseModel("payoutStatement", "Payout Statement", ""));
        reports.add(new BaseModel("mainWalletStatement", "Main Wallet Statement", ""));
        reports.add(new BaseModel("commissionWalletStatement", "Commission Wallet Statement", ""));
        reports.add(new BaseModel("loadWalletRequest", "Load Wallet Request", ""));
        BottomSheetReportBinding reportBinding = BottomSheetReportBinding.inflate(fragment.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(reportBinding.getRoot());
        reportBinding.imgBack.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        BaseAdapter baseAdapter = new BaseAdapter();
        baseAdapter.setItems(reports);
        // The row label is set as a hint, not as text. Each row's click passes that row's own
        // model to openReport, together with this sheet so it can be closed.
        baseAdapter.setBinder((item, position, viewBinding) -> {
            BaseModel model = (BaseModel) item;
            ItemBankListBinding itemBinding = (ItemBankListBinding) viewBinding;
            itemBinding.tvName.setHint(model.getMessage());
            itemBinding.getRoot().setOnClickListener(view -> openReport(bottomSheetDialog, model, fragment, view));
            return Unit.INSTANCE;
        });
        // This inflater produces ItemBankListBinding rows, which is the type the binder above
        // casts viewBinding to.
        baseAdapter.setInflater(ReportItemInflater.instance);
        reportBinding.rvReportList.setAdapter(baseAdapter);
        bottomSheetDialog.show();
    }

    // Opens the report screen that matches the tapped item's key.
    private static final void openReport(BottomSheetDialog dialog, BaseModel item, Fragment fragment, View view) {
        // The sheet is closed before the report activity starts.
        dialog.dismiss();
        String status = item.getStatus();
        Intent intent;
        // Keys not listed here, including aepsStatement, fall through to the default AEPS report.
        // commissionWalletStatement and mainWalletStatement both open MainWalletTxnReport.
        switch (status) {
            case "aepsWalletStatement":
                intent = new Intent(fragment.requireActivity(), AepsWalletTxnReport.class);
                break;
            case "payoutStatement":
                intent = new Intent(fragment.requireActivity(), PayoutTxnReport.class);
                break;
            case "commissionWalletStatement":
                intent = new Intent(fragment.requireActivity(), MainWalletTxnReport.class);
                break;
            case "matmStatement":
                intent = new Intent(fragment.requireActivity(), MatmTxnReport.class);
                break;
            case "loadWalletRequest":
                intent = new Intent(fragment.requireActivity(), LoadWalletFundReport.class);
                break;
            case "billPayStatement":
                intent = new Intent(fragment.requireActivity(), BBPSTxnReport.class);
                break;
            case "mainWalletStatement":
                intent = new Intent(fragment.requireActivity(), MainWalletTxnReport.class);
                break;
            case "rechargeStatement":
                intent = new Intent(fragment.requireActivity(), RechargeTxnReport.class);
                break;
            default:
                intent = new Intent(fragment.requireActivity(), AepsTxnReport.class);
                break;
        }
        // The key goes out as "type" and the label as "label"; these extras are the only
        // difference between the two wallet entries that open the same screen.
        intent.putExtra("type", item.getStatus());
        intent.putExtra("label", item.getMessage());
        fragment.startActivity(intent);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
