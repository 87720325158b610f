/*
 * Turns recharge data into choices. Operators and circles go through pick as a titled AlertDialog
 * list. Plan types and plans fill RecyclerViews through BaseAdapter, each with a row inflater and
 * a binder. Names are mapped in list order, so the index the dialog reports reads the chosen model
 * back from the same list. Plan types share one selected index between the binder and each row's
 * click listener.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPlanBinding
import app.databinding.ItemPlanTypeBinding
import com.app.onstopmoney.R
import com.app.onstopmoney.model.CircleModel
import com.app.onstopmoney.model.OperatorModel
import com.app.onstopmoney.model.RechargePlanModel
import com.app.onstopmoney.model.RechargePlanTypeModel

/**
 * The recharge screen's pickers (operators, circles) and lists (plan types, plans).
 */
object AdapterUtils {

    fun setupOperators(activity: Activity, list: MutableList<OperatorModel>, onPick: (OperatorModel) -> Unit) {
        // String concatenation shows a null name as the text null instead of failing.
        pick(activity, "Select operator", list.map { "" + it.name }) { onPick(list[it]) }
    }

    fun setupCircles(activity: Activity, list: MutableList<CircleModel>, onPick: (CircleModel) -> Unit) {
        pick(activity, "Select circle", list.map { "" + it.name }) { onPick(list[it]) }
    }

    private fun pick(activity: Activity, title: String, names: List<String>, onPick: (Int) -> Unit) {
        // Tapping an item dismisses the dialog and passes its index, which matches list because
        // map keeps order.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(names.toTypedArray()) { _, which -> onPick(which) }
            .show()
    }

    /** The first type starts selected, as the screen defaults to it. */
    fun setupPlanTypes(list: MutableList<RechargePlanTypeModel>, rv: RecyclerView, onClick: (RechargePlanTypeModel) -> Unit) {
        var selected = 0
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = BaseAdapter<RechargePlanTypeModel>().apply {
            setItems(list)
            setBinder { item, position, viewBinding ->
                val row = viewBinding as ItemPlanTypeBinding
                row.tvMessage.text = item.name
                // Both branches set a background because a recycled row keeps whatever background
                // it was given before.
                if (position == selected) {
                    row.container.setBackgroundResource(R.drawable.bg_primary_radius_semi_border)
                } else {
                    row.container.setBackgroundResource(R.color.white)
                }
                row.root.setOnClickListener {
                    // Rebinds the old row, then the tapped one. For example, tapping row 2 while 0
                    // is selected redraws row 0 without the highlight and row 2 with it.
                    notifyItemChanged(selected)
                    selected = position
                    notifyItemChanged(position)
                    onClick(item)
                }
            }
            setInflater { parent -> ItemPlanTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
        }
    }

    fun setupPlans(list: MutableList<RechargePlanModel>, rv: RecyclerView, onClick: (RechargePlanModel) -> Unit) {
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = BaseAdapter<RechargePlanModel>().apply {
            setItems(list)
            setBinder { item, _, viewBinding ->
                val row = viewBinding as ItemPlanBinding
                // Prefixes the rupee sign and a space, so amount 199 shows as ₹ 199.
                row.tvAmount.text = "\u20B9 " + item.amount
                row.tvValidity.text = item.validity
                row.tvDescription.text = item.description
                row.root.setOnClickListener { onClick(item) }
            }
            setInflater { parent -> ItemPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
        }
    }
}
