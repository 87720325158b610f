/*
 * Backs the recharge screens by requesting circles, operators, plan types, plans and transaction
 * results through the inherited getRequest and postRequest, then publishing each result on its own
 * MutableLiveData. Circle and operator lists are kept in the shared PlanCache singleton, so later
 * loads post the cached list without a request. Plan and transaction responses are handed to
 * PlanLoader and TxnLoader, which post back into this view model's plans and txnResult. Mobile and
 * DTH operators share one operators LiveData, so observers see whichever list was posted last.
 */
package app.payment;

import androidx.lifecycle.MutableLiveData;

import base.BaseApiViewModel;

import cache.PlanCache;

import com.app.onstopmoney.model.CircleModel;
import com.app.onstopmoney.model.OperatorModel;
import com.app.onstopmoney.model.RechargePlanModel;
import com.app.onstopmoney.model.RechargePlanTypeModel;
import com.app.onstopmoney.model.RechargeTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import utils.ProductNameFormatter;

public final class RechargeViewModel extends BaseApiViewModel {
    /**
     * Posted from PlanCache, either after a circle request or straight from the cache.
     */
    private final MutableLiveData<List<CircleModel>> circles = new MutableLiveData<>();
    private final MutableLiveData<List<OperatorModel>> operators = new MutableLiveData<>();
    private final MutableLiveData<List<RechargePlanModel>> plans = new MutableLiveData<>();
    private final MutableLiveData<List<RechargePlanTypeModel>> planTypes = new MutableLiveData<>();
    /**
     * Filled by TxnLoader with the parsed result of fetchTransaction; plans is likewise filled by
     * PlanLoader.
     */
    private final MutableLiveData<RechargeTxnModel> txnResult = new MutableLiveData<>();

    private final void handlePlanTypesResponse(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "it.getJSONArray(\"data\")");
        Type type = TypeToken.getParameterized(List.class, RechargePlanTypeModel.class).getType();
        List list = TypeIntrinsics.asMutableList(new Gson().fromJson(jsonArray.toString(), type));
        Intrinsics.checkNotNull(list);
        this.planTypes.postValue(list);
    }

    private final void handleCirclesResponse(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "it.getJSONArray(\"data\")");
        Type type = TypeToken.getParameterized(List.class, CircleModel.class).getType();
        List list = TypeIntrinsics.asMutableList(new Gson().fromJson(jsonArray.toString(), type));
        Intrinsics.checkNotNull(list);
        // Parsed circles are appended to the cache rather than replacing it, and the list returned
        // by the cache is what gets posted, not the freshly parsed one.
        PlanCache planCache = PlanCache.INSTANCE;
        planCache.getCircles().addAll(list);
        this.circles.postValue(planCache.getCircles());
    }

    private final void handleOperatorsResponse(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "it.getJSONArray(\"data\")");
        Type type = TypeToken.getParameterized(List.class, OperatorModel.class).getType();
        List list = TypeIntrinsics.asMutableList(new Gson().fromJson(jsonArray.toString(), type));
        Intrinsics.checkNotNull(list);
        PlanCache planCache = PlanCache.INSTANCE;
        // Mobile results go to the mobile cache list only; DTH results go to a separate cache list
        // but the same operators LiveData.
        planCache.getMobileOperators().addAll(list);
        this.operators.postValue(planCache.getMobileOperators());
    }

    private final void handleDthOperatorsResponse(JSONObject data) throws JSONException {
        JSONArray jsonArray = data.getJSONArray("data");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "it.getJSONArray(\"data\")");
        Type type = TypeToken.getParameterized(List.class, OperatorModel.class).getType();
        List list = TypeIntrinsics.asMutableList(new Gson().fromJson(jsonArray.toString(), type));
        Intrinsics.checkNotNull(list);
        PlanCache planCache = PlanCache.INSTANCE;
        planCache.getDthOperators().addAll(list);
        this.operators.postValue(planCache.getDthOperators());
    }

    /**
     * The type is captured so PlanLoader can choose between Gson and field-by-field parsing; the
     * work is passed to ProductNameFormatter.execute rather than done here.
     */
    private final void handlePlansResponse(final String type, final JSONObject data) {
        ProductNameFormatter.execute(new PlanLoader(data, type, this));
    }

    /**
     * The parsing and posting of txnResult happen inside TxnLoader once
     * ProductNameFormatter.execute runs it.
     */
    private final void handleTxnResponse(final JSONObject data) {
        ProductNameFormatter.execute(new TxnLoader(data, this));
    }

    public final MutableLiveData<List<CircleModel>> getCircles() {
        return this.circles;
    }

    public final MutableLiveData<List<OperatorModel>> getOperators() {
        return this.operators;
    }

    public final MutableLiveData<List<RechargePlanModel>> getPlans() {
        return this.plans;
    }

    public final MutableLiveData<List<RechargePlanTypeModel>> getPlanTypes() {
        return this.planTypes;
    }

    public final MutableLiveData<RechargeTxnModel> getTxnResult() {
        return this.txnResult;
    }

    public final void fetchTransaction(JSONObject param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // The request body is the caller's param object as given.
        postRequest("api/android/user/recharge/transaction", param, true, false, null,
                response -> handleTxnResponse(response));
    }

    public final void fetchPlanTypes() {
        getRequest("api/android/user/recharge/type", true, false, null,
                response -> handlePlanTypesResponse(response));
    }

    /**
     * For "MOBILE" the body carries rechargeTypeId, circleId and operatorId; for other types it
     * carries only operatorId, though all four arguments must still be non-null.
     */
    public final void fetchPlans(String oId, String type, String cId, String rechargeTypeId) {
        try {
            Intrinsics.checkNotNullParameter(oId, "oId");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cId, "cId");
            Intrinsics.checkNotNullParameter(rechargeTypeId, "rechargeTypeId");
            JSONObject params = new JSONObject();
            if (Intrinsics.areEqual(type, "MOBILE")) {
                params.put("rechargeTypeId", rechargeTypeId);
                params.put("circleId", cId);
            }
            params.put("operatorId", oId);
            // Locale.ROOT keeps the endpoint suffix independent of the device locale, e.g. "DTH"
            // gives ".../plan/dth".
            String lowerCase = type.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            postRequest("api/android/user/recharge/plan/" + lowerCase, params, true, false,
                    null, response -> handlePlansResponse(type, response));
        } catch (Throwable thrown) {
            // Checked JSONException from put is rethrown unchecked, so the method needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void loadCircles() {
        // Circles are fetched once and served from the cache afterwards
        PlanCache planCache = PlanCache.INSTANCE;
        // An empty cache, including one left empty by a response with no entries, triggers a new
        // request.
        if (planCache.getCircles().isEmpty()) {
            getRequest("api/android/user/recharge/operator/circle", true, false, null,
                    response -> handleCirclesResponse(response));
        } else {
            this.circles.postValue(planCache.getCircles());
        }
    }

    public final void loadOperators(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only exact "MOBILE" uses the mobile cache and endpoint; every other type value is served
        // as DTH.
        if (Intrinsics.areEqual(type, "MOBILE")) {
            PlanCache planCache = PlanCache.INSTANCE;
            if (planCache.getMobileOperators().isEmpty()) {
                getRequest("api/android/user/recharge/operator/list?type=mobile", true, false, null,
                        response -> handleOperatorsResponse(response));
                return;
            } else {
                this.operators.postValue(planCache.getMobileOperators());
                return;
            }
        }
        PlanCache planCache = PlanCache.INSTANCE;
        if (planCache.getDthOperators().isEmpty()) {
            getRequest("api/android/user/recharge/operator/list?type=dth", true, false, null,
                    response -> handleDthOperatorsResponse(response));
        } else {
            this.operators.postValue(planCache.getDthOperators());
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
