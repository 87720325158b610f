/*
 * Turns a plan-list response into RechargePlanModel entries and posts them on the view model's
 * plans LiveData. It is a Kotlin Function0 whose invoke runs load, so it can be passed to
 * ProductNameFormatter.execute. The constructor fixes the response, the plan type and the target
 * view model. Mobile responses are deserialized whole with Gson; other types are built field by
 * field.
 */
package app.payment;

import com.app.onstopmoney.model.RechargePlanModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

import utils.JsonUtils;

final class PlanLoader extends Lambda implements Function0 {
    final JSONObject response;
    final String type;
    final RechargeViewModel viewModel;

    public final void load() {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            List plans = new ArrayList();
            // Only the exact string "MOBILE" takes the Gson path; any other value, including
            // "mobile", goes through the loop.
            if (Intrinsics.areEqual(type, "MOBILE")) {
                Intrinsics.checkNotNullExpressionValue(jsonArray, "jsonArray");
                Type listType = TypeToken.getParameterized(
                        List.class, RechargePlanModel.class).getType();
                List list = TypeIntrinsics.asMutableList(new Gson().fromJson(jsonArray.toString(), listType));
                Intrinsics.checkNotNull(list);
                plans.addAll(list);
            } else {
                // Non-mobile plans are built from single fields of each entry
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "obj");
                    String cost = JsonUtils.getString(obj, "cost");
                    String validity = JsonUtils.getString(obj, "validity_human");
                    String planName = JsonUtils.getString(obj, "plan_name");
                    String channels = JsonUtils.getString(obj, "channels_list_simple");
                    // Differing name and channels are joined on a newline, e.g. "Gold" and "A, B"
                    // give "Gold\nA, B"; equal values keep one copy.
                    if (!Intrinsics.areEqual(planName, channels)) {
                        channels = planName + '\n' + channels;
                    }
                    // Only cost, validity and the combined description are set; the other
                    // constructor arguments are null.
                    plans.add(new RechargePlanModel(cost, null, null, validity, null, null, channels, null));
                }
            }
            // An empty "data" array posts an empty list.
            viewModel.getPlans().postValue(plans);
        } catch (Throwable thrown) {
            // Any failure, such as a missing "data" key, is rethrown unchanged and nothing is
            // posted.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        load();
        return Unit.INSTANCE;
    }

    PlanLoader(JSONObject response, String type, RechargeViewModel viewModel) {
        super(0);
        this.response = response;
        this.type = type;
        this.viewModel = viewModel;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
