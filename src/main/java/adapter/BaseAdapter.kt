/*
 * Keeps its own item list, filled by setItems, and turns it into RecyclerView rows. The installed
 * inflater creates each row's binding, and the installed binder fills that binding with the item
 * and its position on each bind. The inflater must be set before the first row is created; without
 * a binder, rows stay unfilled.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list: [setInflater] makes a row's binding from the parent and
 * [setBinder] fills it with the item and its position.
 */
open class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<T>()
    private var inflater: ((ViewGroup) -> ViewBinding)? = null
    private var binder: ((T, Int, ViewBinding) -> Unit)? = null

    fun setItems(list: List<T>?) {
        items.clear()
        // A null list leaves the adapter empty, and the full refresh redraws all rows.
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    fun setBinder(binder: (T, Int, ViewBinding) -> Unit) {
        this.binder = binder
    }

    fun setInflater(inflater: (ViewGroup) -> ViewBinding) {
        this.inflater = inflater
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(checkNotNull(inflater) { "BaseAdapter: no inflater set" }(parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        binder?.invoke(items[position], position, holder.binding)
    }
}
