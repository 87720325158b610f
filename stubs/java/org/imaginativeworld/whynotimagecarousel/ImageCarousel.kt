// Stand-in for the unserved library whynotimagecarousel (org.imaginativeworld.whynotimagecarousel):
// a horizontal strip of images that snaps page by page, with only the members the app calls.
package org.imaginativeworld.whynotimagecarousel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import utils.loadImage

/**
 * This stub extends RecyclerView, unlike the library, whose ImageCarousel extends
 * ConstraintLayout.
 */
class ImageCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val items = ArrayList<CarouselItem>()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : ViewHolder(image) {}
            }

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as ImageView).loadImage(items[position].imageUrl)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
    }
}
