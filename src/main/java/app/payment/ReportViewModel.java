/*
 * Loads transaction reports and transaction status for the payment screens and publishes them
 * through LiveData. fetchReport posts the report type to one endpoint, and handleReportResponse
 * sends the "txnData" array to the LiveData for that type, with main and commission wallet
 * statements sharing one. checkTxnStatus picks a status URL and HTTP method from the product type
 * and passes every response through onStatusResponse into handleStatusResponse, which posts a
 * BaseModel on statusResult. Each report type has its own observable, so a response only updates
 * observers of that type.
 */
package app.payment;

import pref.AppPref;

import androidx.lifecycle.MutableLiveData;

import base.BaseApiViewModel;

import com.app.onstopmoney.model.AEPSTxnModel;
import com.app.onstopmoney.model.AEPSWalletTxnModel;
import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.FundRequestReportModel;
import com.app.onstopmoney.model.RechargeReportModel;
import com.app.onstopmoney.model.ReportBBPSModel;
import com.app.onstopmoney.model.ReportMainWalletTxnModel;
import com.app.onstopmoney.model.ReportMatmTxnModel;
import com.app.onstopmoney.model.ReportPayoutTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import utils.StringUtils;

public final class ReportViewModel extends BaseApiViewModel {
    /**
     * Filled by "aepsStatement" reports.
     */
    private final MutableLiveData<List<AEPSTxnModel>> aepsTxns = new MutableLiveData<>();
    /**
     * Filled by "aepsWalletStatement" reports.
     */
    private final MutableLiveData<List<AEPSWalletTxnModel>> aepsWalletTxns = new MutableLiveData<>();
    /**
     * Filled by "rechargeStatement" reports.
     */
    private final MutableLiveData<List<RechargeReportModel>> rechargeReports = new MutableLiveData<>();
    /**
     * Filled by "billPayStatement" reports.
     */
    private final MutableLiveData<List<ReportBBPSModel>> bbpsReports = new MutableLiveData<>();
    /**
     * Filled by "matmStatement" reports.
     */
    private final MutableLiveData<List<ReportMatmTxnModel>> matmReports = new MutableLiveData<>();
    /**
     * Filled by "payoutStatement" reports.
     */
    private final MutableLiveData<List<ReportPayoutTxnModel>> payoutReports = new MutableLiveData<>();
    /**
     * Filled by "loadWalletRequest" reports.
     */
    private final MutableLiveData<List<FundRequestReportModel>> fundRequestReports = new MutableLiveData<>();
    /**
     * Filled by both "mainWalletStatement" and "commissionWalletStatement" reports.
     */
    private final MutableLiveData<List<ReportMainWalletTxnModel>> mainWalletReports = new MutableLiveData<>();
    /**
     * Latest status check result, holding status, message and an empty third field.
     */
    private final MutableLiveData<BaseModel> statusResult = new MutableLiveData<>();

    /**
     * Reads status and message from the top level through StringUtils, then may replace only the
     * status from the nested object; the message is taken from the top level in every case.
     */
    private final void handleStatusResponse(JSONObject data) throws JSONException {
        String status = StringUtils.getStatus(data);
        String message = StringUtils.getMessage(data);
        // A nested status, when present, takes precedence over the top-level one
        if (data.has("data")) {
            // If "data" is present but not an object, getJSONObject throws a JSONException that
            // propagates out of this handler and nothing is posted.
            JSONObject obj = data.getJSONObject("data");
            // Either key is enough, e.g. {"data":{"txnStatus":"SUCCESS"}} overrides the top-level
            // status; a nested object with neither key leaves it unchanged.
            if (obj.has("status") || obj.has("txnStatus")) {
                Intrinsics.checkNotNullExpressionValue(obj, "data");
                status = StringUtils.getStatus(obj);
            }
        }
        this.statusResult.postValue(new BaseModel(status, message, ""));
    }

    /**
     * Sends "txnData" to the observable for the report type. An unknown type, a missing "data" or
     * a missing "txnData" posts nothing, so observers keep their previous aepsWalletList.
     */
    private static final void handleReportResponse(String type, ReportViewModel viewModel, JSONObject response)
            throws JSONException {
        // The labels "$type" and "this$0" are only the names reported if a null check fails.
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (response.has("data")) {
            JSONObject obj = response.getJSONObject("data");
            if (obj.has("txnData")) {
                // Matching is by String.equals, so spelling and case must match exactly; each
                // matched case parses "txnData" into that type's model list and posts it.
                switch (type) {
                    case "aepsWalletStatement":
                        JSONArray aepsWalletData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(aepsWalletData, "obj.getJSONArray(\"txnData\")");
                        // getParameterized builds List<AEPSWalletTxnModel> at runtime so Gson
                        // creates model objects rather than generic maps.
                        Type aepsWalletType = TypeToken.getParameterized(List.class, AEPSWalletTxnModel.class).getType();
                        // asMutableList casts Gson's result to a mutable List, and checkNotNull
                        // fails if Gson returned null.
                        List aepsWalletList = TypeIntrinsics.asMutableList(new Gson().fromJson(aepsWalletData.toString(), aepsWalletType));
                        Intrinsics.checkNotNull(aepsWalletList);
                        viewModel.aepsWalletTxns.postValue(aepsWalletList);
                        return;
                    // Breaks out of the switch to the shared wallet parsing below instead of
                    // returning.
                    case "commissionWalletStatement":
                        break;
                    case "payoutStatement":
                        JSONArray payoutData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(payoutData, "obj.getJSONArray(\"txnData\")");
                        Type payoutType = TypeToken.getParameterized(List.class, ReportPayoutTxnModel.class).getType();
                        List payoutList = TypeIntrinsics.asMutableList(new Gson().fromJson(payoutData.toString(), payoutType));
                        Intrinsics.checkNotNull(payoutList);
                        viewModel.payoutReports.postValue(payoutList);
                        return;
                    case "matmStatement":
                        JSONArray matmData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(matmData, "obj.getJSONArray(\"txnData\")");
                        Type matmType = TypeToken.getParameterized(List.class, ReportMatmTxnModel.class).getType();
                        List matmList = TypeIntrinsics.asMutableList(new Gson().fromJson(matmData.toString(), matmType));
                        Intrinsics.checkNotNull(matmList);
                        viewModel.matmReports.postValue(matmList);
                        return;
                    case "loadWalletRequest":
                        JSONArray fundRequestData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(fundRequestData, "obj.getJSONArray(\"txnData\")");
                        Type fundRequestType = TypeToken.getParameterized(List.class, FundRequestReportModel.class)
                                .getType();
                        List fundRequestList = TypeIntrinsics.asMutableList(new Gson().fromJson(fundRequestData.toString(), fundRequestType));
                        Intrinsics.checkNotNull(fundRequestList);
                        viewModel.fundRequestReports.postValue(fundRequestList);
                        return;
                    case "aepsStatement":
                        JSONArray aepsData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(aepsData, "obj.getJSONArray(\"txnData\")");
                        Type aepsType = TypeToken.getParameterized(List.class, AEPSTxnModel.class).getType();
                        List aepsList = TypeIntrinsics.asMutableList(new Gson().fromJson(aepsData.toString(), aepsType));
                        Intrinsics.checkNotNull(aepsList);
                        viewModel.aepsTxns.postValue(aepsList);
                        return;
                    case "billPayStatement":
                        JSONArray bbpsData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(bbpsData, "obj.getJSONArray(\"txnData\")");
                        Type bbpsType = TypeToken.getParameterized(List.class, ReportBBPSModel.class).getType();
                        List bbpsList = TypeIntrinsics.asMutableList(new Gson().fromJson(bbpsData.toString(), bbpsType));
                        Intrinsics.checkNotNull(bbpsList);
                        viewModel.bbpsReports.postValue(bbpsList);
                        return;
                    // Also breaks out to the shared parsing below.
                    case "mainWalletStatement":
                        break;
                    case "rechargeStatement":
                        JSONArray rechargeData = obj.getJSONArray("txnData");
                        Intrinsics.checkNotNullExpressionValue(rechargeData, "obj.getJSONArray(\"txnData\")");
                        Type rechargeType = TypeToken.getParameterized(List.class, RechargeReportModel.class).getType();
                        List rechargeList = TypeIntrinsics.asMutableList(new Gson().fromJson(rechargeData.toString(), rechargeType));
                        Intrinsics.checkNotNull(rechargeList);
                        viewModel.rechargeReports.postValue(rechargeList);
                        return;
                    // An unrecognised type returns here, so the code after the switch runs only
                    // for the two wallet statements.
                    default:
                        return;
                }
                // Main and commission wallet statements share the same model
                JSONArray mainWalletData = obj.getJSONArray("txnData");
                Intrinsics.checkNotNullExpressionValue(mainWalletData, "obj.getJSONArray(\"txnData\")");
                Type mainWalletType = TypeToken.getParameterized(List.class, ReportMainWalletTxnModel.class).getType();
                List mainWalletList = TypeIntrinsics.asMutableList(new Gson().fromJson(mainWalletData.toString(), mainWalletType));
                Intrinsics.checkNotNull(mainWalletList);
                // Both wallet statement types post here, so an observer cannot tell from this
                // LiveData which of the two arrived.
                viewModel.mainWalletReports.postValue(mainWalletList);
            }
        }
    }

    public final MutableLiveData<List<AEPSTxnModel>> getAepsTxns() {
        return this.aepsTxns;
    }

    public final MutableLiveData<List<AEPSWalletTxnModel>> getAepsWalletTxns() {
        return this.aepsWalletTxns;
    }

    public final MutableLiveData<List<ReportBBPSModel>> getBbpsReports() {
        return this.bbpsReports;
    }

    public final MutableLiveData<List<FundRequestReportModel>> getFundRequestReports() {
        return this.fundRequestReports;
    }

    public final MutableLiveData<List<ReportMainWalletTxnModel>> getMainWalletReports() {
        return this.mainWalletReports;
    }

    public final MutableLiveData<List<ReportMatmTxnModel>> getMatmReports() {
        return this.matmReports;
    }

    public final MutableLiveData<List<ReportPayoutTxnModel>> getPayoutReports() {
        return this.payoutReports;
    }

    public final MutableLiveData<List<RechargeReportModel>> getRechargeReports() {
        return this.rechargeReports;
    }

    public final MutableLiveData<BaseModel> getStatusResult() {
        return this.statusResult;
    }

    /**
     * Sends {"type": type} to the reports endpoint; the callback receives the same type to choose
     * the target LiveData.
     */
    public final void fetchReport(String type) {
        try {
            Intrinsics.checkNotNullParameter(type, "type");
            JSONObject params = new JSONObject();
            params.put("type", type);
            postRequest("api/android/user/reports", params, true, false, null,
                    response -> handleReportResponse(type, this, response));
        } catch (Throwable thrown) {
            // JSONException from put is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * bbps, aeps, payout and matm use GET status URLs with the id in the query string; any other
     * type posts to the recharge status endpoint.
     */
    public final void checkTxnStatus(String txnId, String type) {
        try {
            String url;
            String method;
            Intrinsics.checkNotNullParameter(txnId, "txnId");
            Intrinsics.checkNotNullParameter(type, "type");
            switch (type) {
                case "bbps":
                    url = "api/android/user/status/bbpsStatus?txnId=";
                    break;
                case "aeps":
                    url = "api/android/user/status/aepsStatus?txnId=";
                    break;
                case "payout":
                    // This URL uses the lowercase query key "txnid", unlike the other three GET
                    // endpoints.
                    url = "api/android/user/status/payoutStatus?txnid=";
                    break;
                case "matm":
                    url = "api/android/user/status/matmStatus?txnId=";
                    break;
                default:
                    url = "api/android/user/recharge/status";
                    break;
            }
            // Repeats the grouping of the first switch: the four named types give GET and
            // everything else gives POST.
            switch (type) {
                case "bbps":
                    method = "GET";
                    break;
                case "aeps":
                    method = "GET";
                    break;
                case "payout":
                    method = "GET";
                    break;
                case "matm":
                    method = "GET";
                    break;
                default:
                    method = "POST";
                    break;
            }
            if (Intrinsics.areEqual(method, "GET")) {
                // The id and the stored user_id are appended after the URL's trailing "=", e.g.
                // type "aeps", txnId "T1" and user "7" give ".../aepsStatus?txnId=T1&userId=7".
                getRequest(url + txnId + "&userId=" + AppPref.getString("user_id"), true, false, null,
                        response -> onStatusResponse(this, response));
            } else {
                // The recharge status call sends the id in the body under "txnid" instead of the
                // query string.
                JSONObject params = new JSONObject();
                params.put("txnid", txnId);
                postRequest(url, params, true, false, null,
                        response -> onStatusResponse(this, response));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shared callback for both request methods; it only forwards the response to
     * handleStatusResponse.
     */
    private static final void onStatusResponse(ReportViewModel viewModel, JSONObject response)
            throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "it");
        viewModel.handleStatusResponse(response);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
