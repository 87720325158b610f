/*
 * Exercises each WalletViewModel call against a fresh stub server signed in as user 1001. Results
 * are read through await, which nulls a LiveData, runs the call and waits for a value. The AEPS
 * and mATM update calls post nothing, so those checks poll the stub's stored transaction instead.
 * Balances start at 1200 AEPS and 2500 main in every test. The tests follow each change through
 * moves, refusals and SDK updates.
 */
package app.payment;

import static app.payment.ServerSession.await;
import static app.payment.ServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.onstopmoney.model.AFFCustomer;
import com.app.onstopmoney.model.AepsInitiate;
import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.FundBankModel;
import com.app.onstopmoney.model.MatmInitModel;
import com.app.onstopmoney.model.ServiceModel;
import com.app.onstopmoney.model.TransferMode;
import com.app.onstopmoney.model.UserBank;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pref.AppPref;
import stubserver.ServerStub;

/** Each WalletViewModel call against the server stand-in, with the PIN and balance refusals. */
@RunWith(RobolectricTestRunner.class)
public class WalletViewModelTest {
    /**
     * Each test instance opens its own session, so balances and records never carry over between
     * tests.
     */
    private final ServerSession session = new ServerSession();
    private final ServerStub server = session.server;
    private final WalletViewModel vm = new WalletViewModel();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void catalogueBalanceAndCustomers() throws Exception {
        List<ServiceModel> services = await(vm.getServices(), vm::fetchServices);
        assertEquals("Banking", services.get(0).getServiceName());
        assertEquals("aeps", services.get(0).getSubService().get(0).getServiceSlug());
        assertEquals("Savings Account", await(vm.getDepartments(), vm::fetchDepartments).get(0).getCategoryList().get(0).getLabel());

        assertEquals("1200.00", await(vm.getWalletBalance(), vm::fetchWalletBalance).getAepsBalance());
        // Fetching the balance also stores the whole balance JSON in preferences under
        // wallet_balance.
        assertTrue(AppPref.getString("wallet_balance").contains("\"mainWallet\":\"2500.00\""));

        // An empty customer id returns everyone, totalling 1700 over three customers. Passing 103
        // narrows the list to one.
        Pair<String, List<AFFCustomer>> all = await(vm.getCustomerSummary(), () -> vm.fetchCustomerDetails(""));
        assertEquals("1700", all.getFirst());
        assertEquals(3, all.getSecond().size());
        List<AFFCustomer> cards = await(vm.getCustomerSummary(), () -> vm.fetchCustomerDetails("103")).getSecond();
        assertEquals("Neha Gupta", cards.get(0).getName());
        assertEquals(1, cards.size());
    }

    @Test
    public void fundsBanksAndMoves() throws Exception {
        Pair<List<FundBankModel>, List<TransferMode>> banks = await(vm.getBankListAndModes(), vm::fetchBankList);
        assertEquals("40012345678", banks.getFirst().get(0).getAccount());
        assertEquals("IMPS", banks.getSecond().get(0).getName());

        JSONObject load = new JSONObject().put("fundBankId", "1").put("payMode", "IMPS").put("amount", "500")
                .put("refNo", "UTR1234").put("remarks", "cash").put("payDate", "2024-05-01");
        // A load request is only queued: the reply mentions pending approval and the stub records
        // it as pending.
        assertTrue(await(vm.getLoadWalletResult(), () -> vm.loadWallet(load)).contains("pending approval"));
        assertEquals("pending", server.transactions("1001", "fundrequest").get(0).get("status").getAsString());

        JSONObject bank = new JSONObject().put("name", "Ravi Sharma").put("bankname", "HDFC Bank")
                .put("accountnumber", "50100987654321").put("ifsc", "HDFC0000456");
        assertEquals("Bank account added successfully", await(vm.getBankAddResult(), () -> vm.addBankAccount(bank)));
        List<UserBank> userBanks = await(vm.getUserBanks(), vm::fetchUserBanks);
        // The user starts with one saved bank, so the new account is the second entry.
        assertEquals(2, userBanks.size());
        assertEquals("50100987654321", userBanks.get(1).getAccountNumber());

        JSONObject move = new JSONObject().put("type", "wallet").put("amount", "200").put("pin", "1234");
        assertTrue(await(vm.getMoveFundResult(), () -> vm.moveFund(move)).contains("moved to main wallet"));
        // Moving 200 from AEPS to main turns 1200 and 2500 into 1000 and 2700.
        assertEquals(1000.0, server.balance("1001", "aeps"), 0.001);
        assertEquals(2700.0, server.balance("1001", "main"), 0.001);

        // put changes move in place, so each call reuses it with only the named fields replaced.
        assertEquals("Invalid TPIN", await(vm.getErrorMessage(), () -> vm.moveFund(move.put("pin", "9999"))));
        // 5000 exceeds the 1000 left in AEPS. After both refusals the AEPS balance is still 1000.
        String refused = await(vm.getErrorMessage(), () -> vm.moveFund(move.put("pin", "1234").put("amount", "5000")));
        assertTrue(refused, refused.startsWith("Insufficient balance"));
        assertEquals(1000.0, server.balance("1001", "aeps"), 0.001);
    }

    @Test
    public void remitterAndSdkTransactions() throws Exception {
        // A known remitter posts its beneficiaries. An unknown number is posted on
        // getRegisteredMobile instead, and the test then reads the OTP the stub recorded for it.
        assertEquals("9123456780", await(vm.getBeneficiaries(), () -> vm.fetchBeneficiaries("9123456780")).getMobile());
        assertEquals("9000011111", await(vm.getRegisteredMobile(), () -> vm.fetchBeneficiaries("9000011111")));
        JSONObject reg = new JSONObject().put("mobile", "9000011111").put("fName", "Kiran").put("lName", "Rao")
                .put("otp", server.lastOtp("9000011111"));
        BaseModel registered = await(vm.getBaseResult(), () -> vm.registerBeneficiary(reg, "9000011111"));
        // For this call the result's status field holds the registered mobile.
        assertEquals("9000011111", registered.getStatus());
        assertEquals("Remitter registered successfully", registered.getMessage());
        assertNotNull(server.remitter("9000011111"));

        AepsInitiate aeps = await(vm.getAepsInitiate(), vm::fetchAepsInitiate);
        assertEquals("AGTSDK2207", aeps.getAppId());
        // The update has no LiveData result, so the test waits on the stub's stored status.
        vm.updateAepsTransaction(new JSONObject().put("clientRefId", aeps.getClientRefId()).put("status", "success")
                .put("txnType", "CW").put("txnAmount", "500").put("rrn", "412345678901"));
        waitFor(() -> status(aeps.getClientRefId()).equals("success"));
        // The successful 500 cash withdrawal raises AEPS from 1200 to 1700.
        assertEquals(1700.0, server.balance("1001", "aeps"), 0.001);

        MatmInitModel matm = await(vm.getMatmInitiate(), () -> vm.initiateMatmTransaction("CW", "100"));
        assertEquals("MC1001", matm.getMerchantCode());
        // Status 002 with "Back Pressed." is stored as failed, and the AEPS balance stays at 1700.
        vm.updateMatmTransaction(new JSONObject().put("clientRefId", matm.getClientRefId()).put("status", "002")
                .put("message", "Back Pressed.").put("txnAmount", "100").put("transType", "CW"));
        waitFor(() -> status(matm.getClientRefId()).equals("failed"));
        assertEquals(1700.0, server.balance("1001", "aeps"), 0.001);
    }

    /**
     * Reads the stored status of the stub transaction with this client reference.
     */
    private String status(String id) {
        JsonObject t = server.transaction(id);
        return t.get("status").getAsString();
    }
}
