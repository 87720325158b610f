/*
 * Checks that ReportViewModel sends each report name to its own LiveData list, and that status
 * checks post the server's result. A DTH recharge and a 100 bank move are made first through the
 * other view models, so the reports have rows. Each fetch goes through await, which nulls the
 * list, runs fetchReport and waits for a value. A non-null result therefore shows that the name
 * reached that list.
 */
package app.payment;

import static app.payment.ServerSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.MutableLiveData;

import com.app.onstopmoney.model.BaseModel;
import com.app.onstopmoney.model.RechargeReportModel;
import com.app.onstopmoney.model.ReportMainWalletTxnModel;
import com.app.onstopmoney.model.ReportPayoutTxnModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each report type reaches its own list; status checks by GET (payout) and POST (recharge), and an unknown id. */
@RunWith(RobolectricTestRunner.class)
public class ReportViewModelTest {
    private final ServerSession session = new ServerSession();
    private final ReportViewModel vm = new ReportViewModel();

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void reportsAndStatusChecks() throws Exception {
        RechargeViewModel recharge = new RechargeViewModel();
        // The recharge's txnid is kept to match the report row and the status check against it.
        String rechargeId = await(recharge.getTxnResult(), () -> recharge.fetchTransaction(new JSONObject()
                .put("operatorId", "11").put("amount", "153").put("circleId", "").put("mobileNo", "1234567890").put("pin", "1234"))).getTxnid();
        WalletViewModel wallet = new WalletViewModel();
        await(wallet.getMoveFundResult(), () -> wallet.moveFund(new JSONObject().put("type", "bank").put("ifsc", "SBIN0001234")
                .put("bank", "State Bank of India").put("accountNo", "32145678901").put("amount", "100").put("pin", "1234")));

        // A LinkedHashMap fixes the fetch order. For these reports only arrival is checked, not
        // content.
        Map<String, MutableLiveData<? extends List<?>>> lists = new LinkedHashMap<>();
        lists.put("aepsStatement", vm.getAepsTxns());
        lists.put("aepsWalletStatement", vm.getAepsWalletTxns());
        lists.put("billPayStatement", vm.getBbpsReports());
        lists.put("matmStatement", vm.getMatmReports());
        lists.put("loadWalletRequest", vm.getFundRequestReports());
        // This name is expected on the main-wallet list, the same LiveData read later for
        // mainWalletStatement.
        lists.put("commissionWalletStatement", vm.getMainWalletReports());
        for (Map.Entry<String, MutableLiveData<? extends List<?>>> e : lists.entrySet()) {
            assertNotNull(e.getKey(), await(e.getValue(), () -> vm.fetchReport(e.getKey())));
        }
        RechargeReportModel row = await(vm.getRechargeReports(), () -> vm.fetchReport("rechargeStatement")).get(0);
        assertEquals(rechargeId, row.getTxnid());
        assertEquals("Example Tata Play", row.getProvidername());
        ReportPayoutTxnModel settled = await(vm.getPayoutReports(), () -> vm.fetchReport("payoutStatement")).get(0);
        // The first payout row is the 100 bank move made above.
        assertEquals("100.00", settled.getAmount());
        ReportMainWalletTxnModel debit = await(vm.getMainWalletReports(), () -> vm.fetchReport("mainWalletStatement")).get(0);
        assertEquals("debit", debit.getTransType());
        // 2347.00 is the 2500 starting balance less the 153 recharge.
        assertEquals("2347.00", debit.getBalance());

        BaseModel byPost = await(vm.getStatusResult(), () -> vm.checkTxnStatus(rechargeId, "recharge"));
        assertEquals("success", byPost.getStatus());
        assertEquals("Transaction is success", byPost.getMessage());
        // The payout row's txnid is used for the second status check.
        assertEquals("success", await(vm.getStatusResult(), () -> vm.checkTxnStatus(settled.getTxnid(), "payout")).getStatus());
        // An unknown id posts no status result. Its failure text arrives on getErrorMessage
        // instead.
        assertEquals("Transaction not found", await(vm.getErrorMessage(), () -> vm.checkTxnStatus("XX1", "bbps")));
    }
}
