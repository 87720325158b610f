package cache

import com.app.onstopmoney.model.CircleModel
import com.app.onstopmoney.model.OperatorModel

/**
 * The circle and operator lists of the recharge screens, loaded once per process and shared by
 * every RechargeViewModel.
 */
object PlanCache {
    /**
     * Plain lists with no locking, kept for the life of the process.
     */
    val circles: MutableList<CircleModel> = ArrayList()
    val mobileOperators: MutableList<OperatorModel> = ArrayList()
    val dthOperators: MutableList<OperatorModel> = ArrayList()
}
