/*
 * Drives the payout screens through base-class requests, turning each successful response's data
 * into a Gson model or a message. Banks come from the DAO when it already has rows; otherwise the
 * server list is parsed, inserted and read back. All disk work runs on one static single-thread
 * executor, which keeps inserts and reads in order. Disk results are posted, while network
 * callbacks set values directly on the main thread. getBeneList, beneficiaryRequest and payout all
 * use one URL and differ only in the type field of the body.
 */
package app.payment;

import androidx.lifecycle.MutableLiveData;

import base.BaseApiViewModel;

import com.app.onstopmoney.model.BankModel;
import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.BenListModel;
import com.app.onstopmoney.model.PayoutModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import dao.BankListDao;
import utils.JsonUtils;
import utils.StringUtils;

/**
 * Payout calls of ActivityBenList and BankList: the bank list (kept in the Room cache), the
 * remitter's beneficiaries, beneficiary verification and registration, and the transfer. Each
 * response is posted to its own LiveData.
 */
public final class PayoutViewModel extends BaseApiViewModel {
    private static final String PAYOUT_URL = "api/android/user/payout/transaction";

    private final MutableLiveData<List<BankModel>> banks = new MutableLiveData<>();
    private final MutableLiveData<BenListModel> beneList = new MutableLiveData<>();
    private final MutableLiveData<String> addBene = new MutableLiveData<>();
    private final MutableLiveData<BaseModel> verify = new MutableLiveData<>();
    private final MutableLiveData<PayoutModel> payoutResult = new MutableLiveData<>();
    /**
     * Static, so one queue serves every instance. Being single-threaded, it runs insertAll before
     * the getAll queued after it.
     */
    private static final ExecutorService diskIo = Executors.newSingleThreadExecutor();

    public final MutableLiveData<List<BankModel>> getBanks() {
        return this.banks;
    }

    public final MutableLiveData<BenListModel> beneListResponse() {
        return this.beneList;
    }

    public final MutableLiveData<String> addBeneResponse() {
        return this.addBene;
    }

    public final MutableLiveData<BaseModel> verifyResponse() {
        return this.verify;
    }

    public final MutableLiveData<PayoutModel> payoutResponse() {
        return this.payoutResult;
    }

    /**
     * Posts the banks held in the database; when it holds none, the server's list is stored
     * there first and read back.
     */
    public final void loadBanks(BankListDao dao) {
        // The DAO is read off the main thread. When it is empty, getRequest is called from this
        // executor thread, which is why the base class raises the loading flag with update.
        diskIo.execute(() -> {
            List<BankModel> cached = dao.getAll();
            if (!cached.isEmpty()) {
                banks.postValue(cached);
                return;
            }
            getRequest("api/android/user/payout/banklist", true, false, null,
                    it -> handleBanks(dao, it));
        });
    }

    private void handleBanks(BankListDao dao, JSONObject it) throws JSONException {
        String json = it.getJSONArray("data").toString();
        // The TypeToken carries the List<BankModel> element type, which a plain List.class would
        // lose.
        List<BankModel> list = JsonUtils.getGson().fromJson(json, new TypeToken<List<BankModel>>() {}.getType());
        // This callback runs on the main thread, so the insert and the re-read go back onto diskIo
        // and the result is posted. A missing or non-array data field throws JSONException before
        // this point, and send reports it through errorMessage.
        diskIo.execute(() -> {
            dao.insertAll(list);
            banks.postValue(dao.getAll());
        });
    }

    public final void getBeneList(String mobile) {
        try {
            JSONObject request = new JSONObject();
            request.put("mobile", mobile);
            request.put("type", "fetchbeneficiary");
            postRequest(PAYOUT_URL, request, true, false, null,
                    it -> beneList.setValue(JsonUtils.getGson().fromJson(it.getJSONObject("data").toString(), BenListModel.class)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the beneficiary with "type" set to action: "accountverification" posts the
     * verification result, any other action (addbeneficiary) posts the server's message.
     */
    public final void beneficiaryRequest(JSONObject body, String action) {
        try {
            // Writes type into the caller's own body object, replacing any type it already held.
            body.put("type", action);
            postRequest(PAYOUT_URL, body, true, false, null, it -> {
                if (action.equals("accountverification")) {
                    verify.setValue(JsonUtils.getGson().fromJson(it.getJSONObject("data").toString(), BaseModel.class));
                } else {
                    addBene.setValue(StringUtils.getMessage(it));
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void payout(JSONObject body) {
        try {
            body.put("type", "payout");
            postRequest(PAYOUT_URL, body, true, false, null,
                    it -> payoutResult.setValue(JsonUtils.getGson().fromJson(it.getJSONObject("data").toString(), PayoutModel.class)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
