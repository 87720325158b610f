/*
 * Adapts a list to a spinner: each row comes from the inflate function and is filled by the bind
 * function, and the closed view and the drop-down are both built by row.
 */
package base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Spinner adapter over a list: [inflate] makes a row's binding and [bind] fills it. */
class ItemListAdapter<T, VB : ViewBinding>(
    context: Context,
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup) -> VB,
    private val bind: (T, VB) -> Unit
) : android.widget.BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    /**
     * An item's id is its position in items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, parent)

    /**
     * Every call inflates a new binding and binds items[position] into it; convertView is not
     * used.
     */
    private fun row(position: Int, parent: ViewGroup): View {
        val binding = inflate(inflater, parent)
        bind(items[position], binding)
        return binding.root
    }
}
