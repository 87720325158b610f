/*
 * Parses the "data" object of a transaction response into a RechargeTxnModel and posts it on the
 * view model's txnResult. Like PlanLoader, it is a Function0 whose invoke runs load and returns
 * Unit.
 */
package app.payment;

import kotlin.Unit;

import java.lang.reflect.Type;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.JsonUtils;

final class TxnLoader extends Lambda implements Function0 {
    final JSONObject response;
    final RechargeViewModel viewModel;

    public final void load() {
        try {
            String json = response.getJSONObject("data").toString();
            Intrinsics.checkNotNullExpressionValue(json, "it.getJSONObject(\"data\").toString()");
            // TxnTypeToken supplies the RechargeTxnModel type, and the Gson instance comes from
            // JsonUtils.getGson rather than a new one.
            Type type = new TxnTypeToken().getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
            viewModel.getTxnResult().postValue(JsonUtils.getGson().fromJson(json, type));
        } catch (Throwable thrown) {
            // A missing or non-object "data" throws here and is rethrown unchanged, so txnResult
            // is not updated.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        load();
        return Unit.INSTANCE;
    }

    TxnLoader(JSONObject response, RechargeViewModel viewModel) {
        super(0);
        this.response = response;
        this.viewModel = viewModel;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
