/*
 * Fetches wallet, bank, affiliate, beneficiary, AEPS and mATM data from server endpoints and
 * publishes each parsed reply to its own LiveData. Each public method builds a URL or JSON body
 * and passes it to a request helper inherited from BaseApiViewModel, together with a callback.
 * That callback is a static handle method that receives the view model explicitly, parses the JSON
 * reply with org.json and Gson, and posts the result. Screens observe the getters' LiveData, so
 * results arrive asynchronously. A handler that throws on a missing key posts nothing for that
 * reply. The user id is read from AppPref to build some URLs, and the wallet balance JSON is
 * written back to AppPref.
 */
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

public final class WalletViewModel extends BaseApiViewModel {
    /**
     * Every LiveData here is filled with postValue from a request callback, and postValue may be
     * called from any thread; each holds only the latest reply of its kind.
     */
    private final MutableLiveData<List<ServiceModel>> services = new MutableLiveData();
    private final MutableLiveData<List<AFDepartment>> departments = new MutableLiveData();
    private final MutableLiveData<String> loadWalletResult = new MutableLiveData();
    private final MutableLiveData<String> moveFundResult = new MutableLiveData();
    private final MutableLiveData<String> bankAddResult = new MutableLiveData();
    /**
     * The first list holds the banks and the second holds the pay modes, both parsed from one
     * reply.
     */
    private final MutableLiveData<Pair<List<FundBankModel>, List<TransferMode>>> bankListAndModes = new MutableLiveData();
    /**
     * The first value holds the total commission string and the second holds the customer list.
     */
    private final MutableLiveData<Pair<String, List<AFFCustomer>>> customerSummary = new MutableLiveData();
    private final MutableLiveData<WalletBalanceModel> walletBalance = new MutableLiveData();
    private final MutableLiveData<AepsInitiate> aepsInitiate = new MutableLiveData();
    private final MutableLiveData<MatmInitModel> matmInitiate = new MutableLiveData();
    private final MutableLiveData<BenListModel> beneficiaries = new MutableLiveData();
    private final MutableLiveData<String> registeredMobile = new MutableLiveData();
    private final MutableLiveData<BaseModel> baseResult = new MutableLiveData();
    private final MutableLiveData<List<UserBank>> userBanks = new MutableLiveData();

    /**
     * The getters return the MutableLiveData itself rather than a read-only view, so observers can
     * also set values on it.
     */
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
        // The tag "SERVICE" is handed back to the callback as its type, and handleServices acts
        // only when the tag matches.
        getRequestWithTag("api/android/user/servicelist", true, false, "SERVICE",
                (it, type) -> handleServices(this, it, type));
    }

    private static final void handleServices(WalletViewModel viewModel, JSONObject it, String type) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A reply carrying any other tag is ignored, so nothing is posted for it.
        if (Intrinsics.areEqual(type, "SERVICE")) {
            JSONArray arr = it.getJSONArray("data");
            Intrinsics.checkNotNullExpressionValue(arr, "obj.getJSONArray(\"data\")");
            // The type is parameterized as List<ServiceModel> because List.class alone would leave
            // Gson unable to build ServiceModel elements. asMutableList casts the parsed value to
            // a mutable List.
            viewModel.services.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, ServiceModel.class).getType())));
        }

    }

    public final void fetchDepartments() {
        // Uses the same tag-matching scheme as fetchServices, with the tag "DEPARTMENT".
        getRequestWithTag("api/android/user/affiliate/list/department", true, false, "DEPARTMENT",
                (it, type) -> handleDepartments(this, it, type));
    }

    private static final void handleDepartments(WalletViewModel viewModel, JSONObject it, String type) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (Intrinsics.areEqual(type, "DEPARTMENT")) {
            JSONArray arr = it.getJSONArray("data");
            Intrinsics.checkNotNullExpressionValue(arr, "obj.getJSONArray(\"data\")");
            viewModel.departments.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, AFDepartment.class).getType())));
        }

    }

    public final void fetchBankList() {
        // Sends an empty JSON body, and the reply supplies both the bank list and the pay-mode
        // list.
        postRequest("api/android/user/fund/banklist", new JSONObject(), true, false, null,
                it -> handleBankList(this, it));
    }

    private static final void handleBankList(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Both "banks" and "paymodes" must be present under "data". If either is missing,
        // getJSONArray throws and bankListAndModes is not updated.
        JSONObject obj = it.getJSONObject("data");
        JSONArray banksArray = obj.getJSONArray("banks");
        Intrinsics.checkNotNullExpressionValue(banksArray, "obj.getJSONArray(\"banks\")");
        List banks = TypeIntrinsics.asMutableList(new Gson().fromJson(banksArray.toString(), TypeToken.getParameterized(List.class, FundBankModel.class).getType()));
        JSONArray modesArray = obj.getJSONArray("paymodes");
        Intrinsics.checkNotNullExpressionValue(modesArray, "obj.getJSONArray(\"paymodes\")");
        List modes = TypeIntrinsics.asMutableList(new Gson().fromJson(modesArray.toString(), TypeToken.getParameterized(List.class, TransferMode.class).getType()));
        // The banks and the modes are posted together as one Pair, so observers always see a
        // matching set.
        viewModel.bankListAndModes.postValue(new Pair(banks, modes));
    }

    public final void fetchCustomerDetails(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // For example, with user_id "42" and id "7", the URL becomes
        // "...submitDetailList?userId=42&sellEarnId=7". With an empty id, the sellEarnId parameter
        // is left off entirely.
        String url = "api/android/user/affiliate/submitDetailList?userId=" + AppPref.getString("user_id");
        if (!StringUtils.isEmpty(id)) {
            url = url + "&sellEarnId=" + id;
        }

        getRequest(url, true, false, null, it -> handleCustomerDetails(this, it));
    }

    private static final void handleCustomerDetails(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The reply must hold "data.customerDetails" as an array. "totalComm" is read through
        // JsonUtils.getString rather than the throwing org.json getters.
        JSONObject data = it.getJSONObject("data");
        JSONArray custArray = data.getJSONArray("customerDetails");
        Intrinsics.checkNotNullExpressionValue(custArray, "obj.getJSONArray(\"customerDetails\")");
        List customers = TypeIntrinsics.asMutableList(new Gson().fromJson(custArray.toString(), TypeToken.getParameterized(List.class, AFFCustomer.class).getType()));
        Intrinsics.checkNotNullExpressionValue(data, "obj");
        String totalComm = JsonUtils.getString(data, "totalComm");
        // The commission total goes first in the Pair and the customer list second.
        viewModel.customerSummary.postValue(new Pair(totalComm, customers));
    }

    public final void loadWallet(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The caller's JSON is sent as the request body unchanged.
        postRequest("api/android/user/fund/loadWallet", obj, true, false, null,
                it -> handleLoadWallet(this, it));
    }

    private static final void handleLoadWallet(WalletViewModel viewModel, JSONObject it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Only the message that StringUtils.getMessage extracts from the reply is published, not
        // the full reply.
        MutableLiveData<String> result = viewModel.loadWalletResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        result.postValue(StringUtils.getMessage(it));
    }

    public final void addBankAccount(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Uses the same scheme as loadWallet: the caller's body is posted and the reply message
        // goes to bankAddResult.
        postRequest("api/android/user/bankaccount/add", obj, true, false, null,
                it -> handleBankAdd(this, it));
    }

    private static final void handleBankAdd(WalletViewModel viewModel, JSONObject it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData<String> result = viewModel.bankAddResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        result.postValue(StringUtils.getMessage(it));
    }

    public final void moveFund(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Uses the same scheme as loadWallet: the caller's body is posted and the reply message
        // goes to moveFundResult.
        postRequest("api/android/user/fund/moveFund", obj, true, false, null,
                it -> handleMoveFund(this, it));
    }

    private static final void handleMoveFund(WalletViewModel viewModel, JSONObject it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData<String> result = viewModel.moveFundResult;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        result.postValue(StringUtils.getMessage(it));
    }

    public final void fetchUserBanks() {
        // An empty body is sent, and the reply's "data" must be an array of bank accounts.
        postRequest("api/android/user/bankaccount/list", new JSONObject(), true, false, null,
                it -> handleUserBanks(this, it));
    }

    private static final void handleUserBanks(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        JSONArray arr = it.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(arr, "it.getJSONArray(\"data\")");
        viewModel.userBanks.postValue(TypeIntrinsics.asMutableList(new Gson().fromJson(arr.toString(), TypeToken.getParameterized(List.class, UserBank.class).getType())));
    }

    public final void fetchWalletBalance() {
        postRequest("api/android/user/walletbalance", new JSONObject(), true, false, null,
                it -> handleWalletBalance(this, it));
    }

    private static final void handleWalletBalance(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // If "data" is not an object, getJSONObject throws, and neither AppPref nor walletBalance
        // is updated.
        JSONObject dataObj = it.getJSONObject("data");
        String json = dataObj.toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        // Cache the raw balance JSON before publishing it
        AppPref.put("wallet_balance", json);
        // This parses the same JSON string that was cached, so the stored copy and the posted
        // model agree.
        viewModel.walletBalance.postValue(JsonUtils.getGson().fromJson(json, new WalletBalanceTypeToken().getType()));
    }

    public final void fetchAepsInitiate() {
        // The user id is passed as a query parameter rather than in a body, because this is a GET
        // request.
        getRequest("api/android/user/aeps/transaction/initiate?user_id=" + AppPref.getString("user_id"), true, false, null,
                it -> handleAepsInitiate(this, it));
    }

    private static final void handleAepsInitiate(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String json = it.getJSONObject("data").toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        viewModel.aepsInitiate.postValue(JsonUtils.getGson().fromJson(json, new AepsInitiateTypeToken().getType()));
    }

    public final void fetchBeneficiaries(String mobile) {
        try {
            Intrinsics.checkNotNullParameter(mobile, "mobile");
            JSONObject request = new JSONObject();
            // The "type" value chooses the operation on the shared payout endpoint;
            // registerBeneficiary uses the same URL with "registration".
            request.put("mobile", mobile);
            request.put("type", "fetchbeneficiary");
            postRequest("api/android/user/payout/transaction", request, true, false, null,
                    it -> handleBeneficiaries(this, mobile, it));
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException. It is rethrown unchecked here,
            // so this method declares no throws clause.
            throw sneakyThrow(thrown);
        }

    }

    private static final void handleBeneficiaries(WalletViewModel viewModel, String mobile, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The mobile number is captured from fetchBeneficiaries so it can be published when the
        // status is "CNF".
        Intrinsics.checkNotNullParameter(mobile, "$mobile");
        JSONObject dataObj = it.getJSONObject("data");
        Intrinsics.checkNotNullExpressionValue(dataObj, "data");
        // A "CNF" status publishes the mobile number instead of a beneficiary list
        if (Intrinsics.areEqual(JsonUtils.getString(dataObj, "txnStatus"), "CNF")) {
            viewModel.registeredMobile.postValue(mobile);
        } else {
            // The reply's "data" object is serialized again here and parsed whole as a
            // BenListModel.
            String json = it.getJSONObject("data").toString();
            Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
            viewModel.beneficiaries.postValue(JsonUtils.getGson().fromJson(json, new BeneficiaryListTypeToken().getType()));
        }

    }

    public final void registerBeneficiary(JSONObject obj, String mobile) throws JSONException {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        // This writes "type" into the caller's own object, replacing any existing "type" key, so
        // the caller's JSON is changed after the call.
        obj.put("type", "registration");
        postRequest("api/android/user/payout/transaction", obj, true, false, null,
                it -> handleRegistration(this, mobile, it));
    }

    private static final void handleRegistration(WalletViewModel viewModel, String mobile, JSONObject it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(mobile, "$mobile");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String message = StringUtils.getMessage(it);
        // Builds a BaseModel from the mobile number, the reply message and an empty string. Each
        // registration reply replaces the previous baseResult.
        viewModel.baseResult.postValue(new BaseModel(mobile, message, ""));
    }

    public final void initiateMatmTransaction(String txnType, String amount) {
        try {
            Intrinsics.checkNotNullParameter(txnType, "txnType");
            Intrinsics.checkNotNullParameter(amount, "amount");
            JSONObject request = new JSONObject();
            // Both values are sent as strings exactly as they were given; the amount is not parsed
            // or checked here.
            request.put("txnType", txnType);
            request.put("amount", amount);
            postRequest("api/android/user/matm/transaction/initiate", request, true, false, null,
                    it -> handleMatmInitiate(this, it));
        } catch (Throwable thrown) {
            // JSONException from put is rethrown unchecked in the same way as in
            // fetchBeneficiaries.
            throw sneakyThrow(thrown);
        }

    }

    private static final void handleMatmInitiate(WalletViewModel viewModel, JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String json = it.getJSONObject("data").toString();
        Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
        // Unlike the update calls, the initiate reply must contain a "data" object, or nothing is
        // posted.
        viewModel.matmInitiate.postValue(JsonUtils.getGson().fromJson(json, new MatmInitiateTypeToken().getType()));
    }

    public final void updateAepsTransaction(JSONObject param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The reply is passed to handleAepsUpdate and posted to no LiveData, so callers get no
        // result through this view model.
        postRequest("api/android/user/aeps/transaction/update", param, true, false, null,
                it -> handleAepsUpdate(it));
    }

    private static final void handleAepsUpdate(JSONObject it) {}

    public final void updateMatmTransaction(JSONObject param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The reply is passed to handleMatmUpdate and posted to no LiveData, so callers get no
        // result through this view model.
        postRequest("api/android/user/matm/transaction/update", param, true, false, null,
                it -> handleMatmUpdate(it));
    }

    private static final void handleMatmUpdate(JSONObject it) {}

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the cast is never checked and
        // the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
