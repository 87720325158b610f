package app.payment;

import pref.AppPref;

import androidx.lifecycle.MutableLiveData;

import base.BaseApiViewModel;

import com.app.onstopmoney.model.AFDepartment;
import com.app.onstopmoney.model.AFFCustomer;
import com.app.onstopmoney.model.AepsInitiate;
import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.BenListModel;
import com.app.onstopmoney.model.FundBankModel;
import com.app.onstopmoney.model.MatmInitModel;
import com.app.onstopmoney.model.ServiceModel;
import com.app.onstopmoney.model.TransferMode;
import com.app.onstopmoney.model.UserBank;
import com.app.onstopmoney.model.WalletBalanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Pair;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import utils.JsonUtils;
import utils.StringUtils;

/**
 * Holds one LiveData per server call; each response handler posts its parsed result to its own
 * field, so observers of one call never see another call's data.
 */
public final class WalletViewModel extends BaseApiViewModel {
    private final MutableLiveData<List<ServiceModel>> services = new MutableLiveData();
    private final MutableLiveData<List<AFDepartment>> departments = new MutableLiveData();
    private final MutableLiveData<String> loadWalletResult = new MutableLiveData();
    private final MutableLiveData<String> moveFundResult = new MutableLiveData();
    private final MutableLiveData<String> bankAddResult = new MutableLiveData();
    private final MutableLiveData<Pair<List<FundBankModel>, List<TransferMode>>> bankListAndModes = new MutableLiveData();
    private final MutableLiveData<Pair<String, List<AFFCustomer>>> customerSummary = new MutableLiveData();
    private final MutableLiveData<WalletBalanceModel> walletBalance = new MutableLiveData();
    private final MutableLiveData<AepsInitiate> aepsInitiate = new MutableLiveData();
    private final MutableLiveData<MatmInitModel> matmInitiate = new MutableLiveData();
    private final MutableLiveData<BenListModel> beneficiaries = new MutableLiveData();
    private final MutableLiveData<String> registeredMobile = new MutableLiveData();
    private final MutableLiveData<BaseModel> baseResult = new MutableLiveData();
    private final MutableLiveData<List<UserBank>> userBanks = new MutableLiveData();

    public final MutableLiveData<String> getLoadWalletResult() {
        return this.loadWalletResult;
    }

    public final MutableLiveData<String> getMoveFundResult() {
        return this.moveFundResult;
    }

    public final MutableLiveData<String> getBankAddResult() {
        return this.bankAddResult;
    }

    public final MutableLiveData<WalletBalanceModel> getWalletBalance() {
        return this.walletBalance;
    }

    public final MutableLiveData<AepsInitiate> getAepsInitiate() {
        return this.aepsInitiate;
    }

    public final MutableLiveData<MatmInitModel> getMatmInitiate() {
        return this.matmInitiate;
    }

    public final MutableLiveData<BenListModel> getBeneficiaries() {
        return this.beneficiaries;
    }

    public final MutableLiveData<String> getRegisteredMobile() {
        return this.registeredMobile;
    }

    public final MutableLiveData<BaseModel> getBaseResult() {
        return this.baseResult;
    }

    public final MutableLiveData<List<ServiceModel>> getServices() {
        return this.services;
    }

    public final MutableLiveData<List<AFDepartment>> getDepartments() {
        return this.departments;
    }

    public final MutableLiveData<Pair<List<FundBankModel>, List<TransferMode>>> getBankListAndModes() {
        return this.bankListAndModes;
    }

    public final MutableLiveData<Pair<String, List<AFFCustomer>>> getCustomerSummary() {
        return this.customerSummary;
    }

    public final MutableLiveData<List<UserBank>> getUserBanks() {
        return this.userBanks;
    }

    public final void fetchServices() {
        BaseApiViewModel.getRequestWithTag(this, "api/android/user/servicelist", false, false, "SERVICE",
                (it, type) -> handleServices(this, it, type), 6, null);
    }

    private static final void handleServices(WalletViewModel this$0, JSONObject it, String type) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The callback is tagged "SERVICE" at request time; any other tag is ignored, so the list
        // is posted only for this request.
        if (Intrinsics.areEqual(type, "SERVICE")) {
            // getJSONArray throws JSONException when "data" is missing or not an array, so nothing
            // is posted in that case.
            JSONArray arr = it.getJSONArray("data");
            Intrinsics.checkNotNullExpressionValue(arr, "obj.getJSONArray(\"data\")");
            // Uses postValue rather than setValue because the callback may arrive off the main
            // thread.
            this$0.services.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, ServiceModel.class).getType())));
        }

    }

    public final void fetchDepartments() {
        BaseApiViewModel.getRequestWithTag(this, "api/android/user/affiliate/list/department", false, false, "DEPARTMENT",
                (it, type) -> handleDepartments(this, it, type), 6, null);
    }

    private static final void handleDepartments(WalletViewModel this$0, JSONObject it, String type) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same tag filter as the services handler, keyed on "DEPARTMENT".
        if (Intrinsics.areEqual(type, "DEPARTMENT")) {
            JSONArray arr = it.getJSONArray("data");
            Intrinsics.checkNotNullExpressionValue(arr, "obj.getJSONArray(\"data\")");
            this$0.departments.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, AFDepartment.class).getType())));
        }

    }

    public final void fetchBankList() {
        BaseApiViewModel.postRequest(this, "api/android/user/fund/banklist", new JSONObject(), false, false, null,
                it -> handleBankList(this, it), 28, null);
    }

    private static final void handleBankList(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both arrays must sit under "data"; if either "banks" or "paymodes" is absent a
        // JSONException is thrown and no pair is posted.
        JSONObject obj = it.getJSONObject("data");
        JSONArray banksArray = obj.getJSONArray("banks");
        Intrinsics.checkNotNullExpressionValue(banksArray, "obj.getJSONArray(\"banks\")");
        List banks = TypeIntrinsics.asMutableList(new Gson().fromJson(banksArray.toString(), TypeToken.getParameterized(List.class, FundBankModel.class).getType()));
        JSONArray modesArray = obj.getJSONArray("paymodes");
        Intrinsics.checkNotNullExpressionValue(modesArray, "obj.getJSONArray(\"paymodes\")");
        List modes = TypeIntrinsics.asMutableList(new Gson().fromJson(modesArray.toString(), TypeToken.getParameterized(List.class, TransferMode.class).getType()));
        // Banks come first and pay modes second in the pair, and observers read them in that
        // order.
        this$0.bankListAndModes.postValue(new Pair(banks, modes));
    }

    public final void fetchCustomerDetails(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The user id is read from preferences on every call, so it reflects whoever is signed in
        // at request time.
        String url = "api/android/user/affiliate/submitDetailList?userId=" + AppPref.get("user_id");
        // A blank id omits the sellEarnId filter entirely rather than sending an empty value.
        if (!StringUtils.isBlank(id)) {
            url = url + "&sellEarnId=" + id;
        }

        BaseApiViewModel.getRequest(this, url, false, false, null, it -> handleCustomerDetails(this, it), 14, null);
    }

    private static final void handleCustomerDetails(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        JSONObject data = it.getJSONObject("data");
        JSONArray custArray = data.getJSONArray("customerDetails");
        Intrinsics.checkNotNullExpressionValue(custArray, "obj.getJSONArray(\"customerDetails\")");
        List customers = TypeIntrinsics.asMutableList(new Gson().fromJson(custArray.toString(), TypeToken.getParameterized(List.class, AFFCustomer.class).getType()));
        // The summary posts the total commission string first and the customer list second.
        Intrinsics.checkNotNullExpressionValue(data, "obj");
        String totalComm = JsonUtils.getString(data, "totalComm");
        this$0.customerSummary.postValue(new Pair(totalComm, customers));
    }

    public final void loadWallet(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        BaseApiViewModel.postRequest(this, "api/android/user/fund/loadWallet", obj, false, false, null,
                it -> handleLoadWallet(this, it), 28, null);
    }

    private static final void handleLoadWallet(WalletViewModel this$0, JSONObject it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData<String> result = this$0.loadWalletResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Only the message text from the response is posted, not the whole response object.
        result.postValue(StringUtils.getMessage(it));
    }

    public final void addBankAccount(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        BaseApiViewModel.postRequest(this, "api/android/user/bankaccount/add", obj, false, false, null,
                it -> handleBankAdd(this, it), 28, null);
    }

    private static final void handleBankAdd(WalletViewModel this$0, JSONObject it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData<String> result = this$0.bankAddResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Posts only the extracted message, like the load and move handlers.
        result.postValue(StringUtils.getMessage(it));
    }

    public final void moveFund(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        BaseApiViewModel.postRequest(this, "api/android/user/fund/moveFund", obj, false, false, null,
                it -> handleMoveFund(this, it), 28, null);
    }

    private static final void handleMoveFund(WalletViewModel this$0, JSONObject it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData<String> result = this$0.moveFundResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Posts only the extracted message, like the load and add handlers.
        result.postValue(StringUtils.getMessage(it));
    }

    public final void fetchUserBanks() {
        BaseApiViewModel.postRequest(this, "api/android/user/bankaccount/list", new JSONObject(), false, false, null,
                it -> handleUserBanks(this, it), 28, null);
    }

    private static final void handleUserBanks(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Unlike the fund bank list, this endpoint returns the array directly under "data".
        JSONArray arr = it.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(arr, "it.getJSONArray(\"data\")");
        this$0.userBanks.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, UserBank.class).getType())));
    }

    public final void fetchWalletBalance() {
        BaseApiViewModel.postRequest(this, "api/android/user/walletbalance", new JSONObject(), false, false, null,
                it -> handleWalletBalance(this, it), 28, null);
    }

    private static final void handleWalletBalance(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        JSONObject dataObj = it.getJSONObject("data");
        String json = dataObj.toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        // Cache the raw balance JSON before publishing it
        AppPref.put("wallet_balance", json);
        this$0.walletBalance.postValue((WalletBalanceModel) JsonUtils.getGson().fromJson(json, new WalletBalanceTypeToken().getType()));
    }

    public final void fetchAepsInitiate() {
        // The user id comes from preferences and is sent as a query parameter; it is not in a
        // request body.
        BaseApiViewModel.getRequest(this, "api/android/user/aeps/transaction/initiate?user_id=" + AppPref.get("user_id"), false, false, null,
                it -> handleAepsInitiate(this, it), 14, null);
    }

    private static final void handleAepsInitiate(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String json = it.getJSONObject("data").toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        this$0.aepsInitiate.postValue((AepsInitiate) JsonUtils.getGson().fromJson(json, new AepsInitiateTypeToken().getType()));
    }

    public final void fetchBeneficiaries(String mobile) {
        // JSONObject.put declares JSONException; the catch rethrows it unchanged without adding a
        // throws clause.
        try {
            Intrinsics.checkNotNullParameter(mobile, "mobile");
            JSONObject request = new JSONObject();
            request.put("mobile", mobile);
            request.put("type", "fetchbeneficiary");
            BaseApiViewModel.postRequest(this, "api/android/user/payout/transaction", request, false, false, null,
                    it -> handleBeneficiaries(this, mobile, it), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static final void handleBeneficiaries(WalletViewModel this$0, String $mobile, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($mobile, "$mobile");
        JSONObject dataObj = it.getJSONObject("data");
        Intrinsics.checkNotNullExpressionValue(dataObj, "data");
        // A "CNF" status publishes the mobile number instead of a beneficiary list
        if (Intrinsics.areEqual(JsonUtils.getString(dataObj, "txnStatus"), "CNF")) {
            this$0.registeredMobile.postValue($mobile);
        } else {
            String json = it.getJSONObject("data").toString();
            Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
            this$0.beneficiaries.postValue((BenListModel) JsonUtils.getGson().fromJson(json, new BeneficiaryListTypeToken().getType()));
        }

    }

    public final void registerBeneficiary(JSONObject obj, String mobile) throws JSONException {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        // This mutates the caller's object: "type" is overwritten with "registration" before
        // sending.
        obj.put("type", "registration");
        BaseApiViewModel.postRequest(this, "api/android/user/payout/transaction", obj, false, false, null,
                it -> handleRegistration(this, mobile, it), 28, null);
    }

    private static final void handleRegistration(WalletViewModel this$0, String $mobile, JSONObject it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($mobile, "$mobile");
        MutableLiveData<BaseModel> result = this$0.baseResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String message = StringUtils.getMessage(it);
        // The mobile number is carried in the result so observers know which number the message
        // refers to.
        result.postValue(new BaseModel($mobile, message, null, 4, null));
    }

    public final void initiateMatmTransaction(String txnType, String amount) {
        // Same wrapping as fetchBeneficiaries, so JSONException from put escapes unchecked.
        try {
            Intrinsics.checkNotNullParameter(txnType, "txnType");
            Intrinsics.checkNotNullParameter(amount, "amount");
            JSONObject request = new JSONObject();
            request.put("txnType", txnType);
            request.put("amount", amount);
            BaseApiViewModel.postRequest(this, "api/android/user/matm/transaction/initiate", request, false, false, null,
                    it -> handleMatmInitiate(this, it), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static final void handleMatmInitiate(WalletViewModel this$0, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String json = it.getJSONObject("data").toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        this$0.matmInitiate.postValue((MatmInitModel) JsonUtils.getGson().fromJson(json, new MatmInitiateTypeToken().getType()));
    }

    public final void updateAepsTransaction(JSONObject param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The response is discarded; callers get no success or failure signal through LiveData.
        BaseApiViewModel.postRequest(this, "api/android/user/aeps/transaction/update", param, false, false, null,
                it -> handleAepsUpdate(it), 28, null);
    }

    private static final void handleAepsUpdate(JSONObject it) {}

    public final void updateMatmTransaction(JSONObject param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The response is discarded, as in the AePS update.
        BaseApiViewModel.postRequest(this, "api/android/user/matm/transaction/update", param, false, false, null,
                it -> handleMatmUpdate(it), 28, null);
    }

    private static final void handleMatmUpdate(JSONObject it) {}

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as-is; the return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
