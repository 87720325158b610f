package app.payment;

import prefs.AppPref;

import androidx.lifecycle.u_2;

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

import q9.m_2;
import q9.y_2;

import utils.StringUtils;

public final class ReportViewModel extends BaseApiViewModel {
    private final u_2<List<AEPSTxnModel>> aepsTxns = new u_2<>();
    private final u_2<List<AEPSWalletTxnModel>> aepsWalletTxns = new u_2<>();
    private final u_2<List<RechargeReportModel>> rechargeReports = new u_2<>();
    private final u_2<List<ReportBBPSModel>> bbpsReports = new u_2<>();
    private final u_2<List<ReportMatmTxnModel>> matmReports = new u_2<>();
    private final u_2<List<ReportPayoutTxnModel>> payoutReports = new u_2<>();
    private final u_2<List<FundRequestReportModel>> fundRequestReports = new u_2<>();
    private final u_2<List<ReportMainWalletTxnModel>> mainWalletReports = new u_2<>();
    private final u_2<BaseModel> statusResult = new u_2<>();

    /**
     * Builds a BaseModel from a status-check response. The message always comes from the top
     * level.
     */
    private final void handleStatusResponse(JSONObject data) throws JSONException {
        String status = StringUtils.getStatus(data);
        String message = StringUtils.getMessage(data);
        // A nested status, when present, takes precedence over the top-level one
        if (data.has("data")) {
            JSONObject obj = data.getJSONObject("data");
            // Either key inside "data" is enough to take the nested status. If "data" is present
            // but not an object, getJSONObject throws.
            if (obj.has("status") || obj.has("txnStatus")) {
                m_2.e(obj, "data");
                status = StringUtils.getStatus(obj);
            }
        }
        this.statusResult.k(new BaseModel(status, message, null, 4, null));
    }

    /**
     * Sends "txnData" to the observable for the report type. An unknown type, a missing "data" or
     * a missing "txnData" posts nothing, so observers keep their previous list.
     */
    private static final void handleReportResponse(String type, ReportViewModel viewModel, JSONObject response)
            throws JSONException {
        m_2.f(type, "$type");
        m_2.f(viewModel, "this$0");
        if (response.has("data")) {
            JSONObject obj = response.getJSONObject("data");
            if (obj.has("txnData")) {
                switch (type) {
                    case "aepsWalletStatement":
                        JSONArray jsonArray = obj.getJSONArray("txnData");
                        m_2.e(jsonArray, "obj.getJSONArray(\"txnData\")");
                        Type listType = TypeToken.getParameterized(List.class, AEPSWalletTxnModel.class).getType();
                        List list = y_2.a(new Gson().fromJson(jsonArray.toString(), listType));
                        m_2.c(list);
                        viewModel.aepsWalletTxns.k(list);
                        return;
                    // Falls out of the switch to the shared main wallet parse below, together with
                    // mainWalletStatement.
                    case "commissionWalletStatement":
                        break;
                    case "payoutStatement":
                        JSONArray jsonArray2 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray2, "obj.getJSONArray(\"txnData\")");
                        Type listType2 = TypeToken.getParameterized(List.class, ReportPayoutTxnModel.class).getType();
                        List list2 = y_2.a(new Gson().fromJson(jsonArray2.toString(), listType2));
                        m_2.c(list2);
                        viewModel.payoutReports.k(list2);
                        return;
                    case "matmStatement":
                        JSONArray jsonArray3 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray3, "obj.getJSONArray(\"txnData\")");
                        Type listType3 = TypeToken.getParameterized(List.class, ReportMatmTxnModel.class).getType();
                        List list3 = y_2.a(new Gson().fromJson(jsonArray3.toString(), listType3));
                        m_2.c(list3);
                        viewModel.matmReports.k(list3);
                        return;
                    case "loadWalletRequest":
                        JSONArray jsonArray4 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray4, "obj.getJSONArray(\"txnData\")");
                        Type listType4 = TypeToken.getParameterized(List.class, FundRequestReportModel.class)
                                .getType();
                        List list4 = y_2.a(new Gson().fromJson(jsonArray4.toString(), listType4));
                        m_2.c(list4);
                        viewModel.fundRequestReports.k(list4);
                        return;
                    case "aepsStatement":
                        JSONArray jsonArray5 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray5, "obj.getJSONArray(\"txnData\")");
                        Type listType5 = TypeToken.getParameterized(List.class, AEPSTxnModel.class).getType();
                        List list5 = y_2.a(new Gson().fromJson(jsonArray5.toString(), listType5));
                        m_2.c(list5);
                        viewModel.aepsTxns.k(list5);
                        return;
                    case "billPayStatement":
                        JSONArray jsonArray6 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray6, "obj.getJSONArray(\"txnData\")");
                        Type listType6 = TypeToken.getParameterized(List.class, ReportBBPSModel.class).getType();
                        List list6 = y_2.a(new Gson().fromJson(jsonArray6.toString(), listType6));
                        m_2.c(list6);
                        viewModel.bbpsReports.k(list6);
                        return;
                    case "mainWalletStatement":
                        break;
                    case "rechargeStatement":
                        JSONArray jsonArray7 = obj.getJSONArray("txnData");
                        m_2.e(jsonArray7, "obj.getJSONArray(\"txnData\")");
                        Type listType7 = TypeToken.getParameterized(List.class, RechargeReportModel.class).getType();
                        List list7 = y_2.a(new Gson().fromJson(jsonArray7.toString(), listType7));
                        m_2.c(list7);
                        viewModel.rechargeReports.k(list7);
                        return;
                    default:
                        return;
                }
                // Main and commission wallet statements share the same model
                JSONArray jsonArray8 = obj.getJSONArray("txnData");
                m_2.e(jsonArray8, "obj.getJSONArray(\"txnData\")");
                Type listType8 = TypeToken.getParameterized(List.class, ReportMainWalletTxnModel.class).getType();
                List list8 = y_2.a(new Gson().fromJson(jsonArray8.toString(), listType8));
                m_2.c(list8);
                viewModel.mainWalletReports.k(list8);
            }
        }
    }

    public final u_2<List<AEPSTxnModel>> getAepsTxns() {
        return this.aepsTxns;
    }

    public final u_2<List<AEPSWalletTxnModel>> getAepsWalletTxns() {
        return this.aepsWalletTxns;
    }

    public final u_2<List<ReportBBPSModel>> getBbpsReports() {
        return this.bbpsReports;
    }

    public final u_2<List<FundRequestReportModel>> getFundRequestReports() {
        return this.fundRequestReports;
    }

    public final u_2<List<ReportMainWalletTxnModel>> getMainWalletReports() {
        return this.mainWalletReports;
    }

    public final u_2<List<ReportMatmTxnModel>> getMatmReports() {
        return this.matmReports;
    }

    public final u_2<List<ReportPayoutTxnModel>> getPayoutReports() {
        return this.payoutReports;
    }

    public final u_2<List<RechargeReportModel>> getRechargeReports() {
        return this.rechargeReports;
    }

    public final u_2<BaseModel> getStatusResult() {
        return this.statusResult;
    }

    public final void fetchReport(String type) {
        try {
            m_2.f(type, "type");
            JSONObject params = new JSONObject();
            params.put("type", type);
            BaseApiViewModel.postRequest(this, "api/android/user/reports", params, false, false, null,
                    response -> handleReportResponse(type, this, response), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void checkTxnStatus(String txnId, String type) {
        try {
            String url;
            String str;
            m_2.f(txnId, "txnId");
            m_2.f(type, "type");
            // The type picks the endpoint. Any unrecognised type, recharge included, uses the
            // recharge status endpoint.
            switch (type) {
                case "bbps":
                    url = "api/android/user/status/bbpsStatus?txnId=";
                    break;
                case "aeps":
                    url = "api/android/user/status/aepsStatus?txnId=";
                    break;
                case "payout":
                    // Payout spells its query key "txnid" in lowercase, unlike the other GET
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
            // This must stay in step with the URL switch above: the four GET URLs end in a query
            // key waiting for the id, and only the default recharge URL is posted with a body.
            switch (type) {
                case "bbps":
                    str = "GET";
                    break;
                case "aeps":
                    str = "GET";
                    break;
                case "payout":
                    str = "GET";
                    break;
                case "matm":
                    str = "GET";
                    break;
                default:
                    str = "POST";
                    break;
            }
            if (m_2.a(str, "GET")) {
                // The id and user id are concatenated without URL encoding, so characters such as
                // "&" in either would change the query.
                getRequest(this, url + txnId + "&userId=" + AppPref.getString("user_id"), false, false, null,
                        response -> onGetStatusResponse(this, response), 14, null);
            } else {
                // The POST body uses the lowercase key "txnid".
                JSONObject params = new JSONObject();
                params.put("txnid", txnId);
                BaseApiViewModel.postRequest(this, url, params, false, false, null,
                        response -> onPostStatusResponse(this, response), 28, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final void onGetStatusResponse(ReportViewModel viewModel, JSONObject response)
            throws JSONException {
        m_2.f(viewModel, "this$0");
        m_2.e(response, "it");
        viewModel.handleStatusResponse(response);
    }

    private static final void onPostStatusResponse(ReportViewModel viewModel, JSONObject response)
            throws JSONException {
        m_2.f(viewModel, "this$0");
        m_2.e(response, "it");
        viewModel.handleStatusResponse(response);
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
