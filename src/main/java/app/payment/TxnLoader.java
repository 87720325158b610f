package app.payment;

import com.app.onstopmoney.model.RechargeTxnModel;

import d9.u_2;

import java.lang.reflect.Type;

import org.json.JSONObject;

import p9.a_2;

import q9.m_2;
import q9.n_2;

import utils.JsonUtils;

/**
 * Parses the "data" object of a transaction response into one RechargeTxnModel and posts it to
 * txnResult.
 */
final class TxnLoader extends n_2 implements a_2 {
    final JSONObject response;
    final RechargeViewModel viewModel;

    public final void load() {
        try {
            String json = response.getJSONObject("data").toString();
            m_2.e(json, "it.getJSONObject(\"data\").toString()");
            // Uses a concrete TypeToken subclass so the generic type survives erasure when passed
            // to Gson.
            Type type = new TxnTypeToken().getType();
            m_2.e(type, "object : TypeToken<T>() {}.type");
            // This uses the shared JsonUtils Gson rather than a new instance, so any settings on
            // that instance apply here.
            RechargeTxnModel rechargeTxnModel = JsonUtils.getGson().fromJson(json, type);
            viewModel.getTxnResult().k(rechargeTxnModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        load();
        return u_2.a;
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
