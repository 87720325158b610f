/*
 * Drives RechargeViewModel against the stub server opened by ServerSession. Each load or fetch
 * goes through await, which nulls the LiveData, runs the call and waits for the next posted value.
 * The single test reads operators for two types, then circles, plan types, and mobile and DTH
 * plans. It then sends one recharge twice, first with a wrong PIN and then with the right one, and
 * checks the main wallet afterwards.
 */
package app.payment;

import static app.payment.ServerSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.onstopmoney.model.RechargePlanModel;
import com.app.onstopmoney.model.RechargeTxnModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Operators, circles, plan types, plans and a recharge against the server stand-in; a wrong PIN is refused. */
@RunWith(RobolectricTestRunner.class)
public class RechargeViewModelTest {
    /**
     * Field initialisers run for every test instance, so each test gets a new stub and sign-in,
     * which stop shuts down.
     */
    private final ServerSession session = new ServerSession();
    private final RechargeViewModel vm = new RechargeViewModel();

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void plansAndRecharge() throws Exception {
        assertEquals("Example Tata Play", await(vm.getOperators(), () -> vm.loadOperators("DTH")).get(0).getName());
        assertEquals(4, await(vm.getOperators(), () -> vm.loadOperators("MOBILE")).size());
        assertEquals("Delhi NCR", await(vm.getCircles(), vm::loadCircles).get(0).getName());
        assertEquals("1", await(vm.getPlanTypes(), vm::fetchPlanTypes).get(0).getRechargeTypeId());

        List<RechargePlanModel> mobile = await(vm.getPlans(), () -> vm.fetchPlans("1", "MOBILE", "1", "1"));
        assertEquals(2, mobile.size());
        assertEquals("299", mobile.get(0).getAmount());
        List<RechargePlanModel> dth = await(vm.getPlans(), () -> vm.fetchPlans("11", "DTH", "", ""));
        assertEquals("153", dth.get(0).getAmount());
        assertEquals("Basic Pack", dth.get(0).getDescription());
        // A DTH description can hold a pack name and its channel list separated by a newline.
        assertEquals("Family HD\nStar Plus HD, Colors HD, Sony HD, Zee TV HD", dth.get(1).getDescription());
        assertEquals("6 months", dth.get(2).getValidity());

        JSONObject pay = new JSONObject().put("operatorId", "1").put("rechargeTypeId", "1").put("amount", "299")
                .put("circleId", "1").put("mobileNo", "9876501234").put("pin", "4321");
        // A refused recharge posts its text on getErrorMessage, not on getTxnResult.
        assertEquals("Invalid TPIN", await(vm.getErrorMessage(), () -> vm.fetchTransaction(pay)));
        // put changes pay in place, so the second call reuses every field with only the PIN
        // replaced.
        RechargeTxnModel txn = await(vm.getTxnResult(), () -> vm.fetchTransaction(pay.put("pin", "1234")));
        assertEquals("success", txn.getStatus());
        assertTrue(txn.getApitxnid().startsWith("MR"));
        // 2201 is the 2500 starting main balance less the 299 recharge.
        assertEquals(2201.0, session.server.balance("1001", "main"), 0.001);
    }
}
