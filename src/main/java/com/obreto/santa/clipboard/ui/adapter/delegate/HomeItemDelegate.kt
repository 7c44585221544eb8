/*
 * Renders clipboard entries (ClipData) as RecyclerView rows and handles taps on them.
 * onBindViewHolder copies each entry's isExpand, isSelected and type onto the row, and
 * initListeners attaches handlers that change those same flags on the ClipData objects and post
 * EventBus events. Because the model holds this state, a recycled view shows the right state on
 * its next bind. A shared Paint measures the text to decide whether the expand icon appears.
 * ItemViewHolder scales a row up slightly while it is dragged and back down when the drag ends.
 */
package com.obreto.santa.clipboard.ui.adapter.delegate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.model.CopyAction
import com.obreto.santa.clipboard.helper.busdata.ChangeContentState
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.helper.busdata.HideContent
import com.obreto.santa.clipboard.ui.adapter.ClipTouchHelperCallback
import com.obreto.santa.clipboard.ui.adapter.HomeAdapter
import com.obreto.santa.clipboard.ui.view.recyclerview.AdapterDelegate

import org.greenrobot.eventbus.EventBus

class HomeItemDelegate(private val context: Context, viewType: Int, adapter: RecyclerView.Adapter<*>)
    : AdapterDelegate<List<Any>>(viewType, adapter) {

    val expandMap = HashMap<Int, Boolean>()

    /**
     * Reused for every measurement in isTextOnlyOneLine, which sets its text size on each call, so
     * no state carries over from one row to the next.
     */
    val paint = Paint()
    /**
     * A single CopyAction shared by the copy button of every row.
     */
    val copyAction = CopyAction()

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Claims only the positions that hold a ClipData.
        return items[position] is ClipData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        val data = items[position] as ClipData
        val itemHolder = holder as ItemViewHolder
        itemHolder.contentTextView.text = data.content

        // Collapsed rows show one line and expanded rows show up to ten. The icon switches between
        // ic_packup and ic_expand to match.
        if (data.isExpand) {
            itemHolder.contentTextView.maxLines = 10
            itemHolder.expandImageView.setImageResource(R.mipmap.ic_packup)
        } else {
            itemHolder.contentTextView.maxLines = 1
            itemHolder.expandImageView.setImageResource(R.mipmap.ic_expand)
        }

        // Hides the expand icon when the whole content, at the view's current text size, measures
        // narrower than the item's max width, because expanding would show nothing more.
        if (isTextOnlyOneLine(data.content.toString(), itemHolder.contentTextView.textSize)) {
            itemHolder.expandImageView.visibility = View.GONE
        } else {
            itemHolder.expandImageView.visibility = View.VISIBLE
        }

        // The copy button is visible only for the selected entry. The click listener changes
        // isSelected, and the button follows it here on the next bind.
        if (data.isSelected) {
            itemHolder.copyView.visibility = View.VISIBLE
        } else {
            itemHolder.copyView.visibility = View.GONE
        }

        // The background follows the entry's type. Any other type leaves whatever background the
        // recycled view had before.
        when (data.type) {
            ClipType.NORMAL -> {
                itemHolder.contentLayout.setBackgroundResource(R.drawable.shape_home_item_normal_bg)
            }
            ClipType.COLLECT -> {
                itemHolder.contentLayout.setBackgroundResource(R.drawable.shape_home_item_collect_bg)
            }
            ClipType.ARCHIVE -> {
                itemHolder.contentLayout.setBackgroundResource(R.drawable.shape_home_item_archive_bg)
            }
            else -> {}
        }

        // Listeners are attached again on every bind because they capture this position and this
        // ClipData.
        initListeners(items, position, data, itemHolder)
    }

    // The text fits on one line when its measured width is below the item's max width
    private fun isTextOnlyOneLine(text: String, textSize: Float): Boolean {
        paint.textSize = textSize
        // For example, with textSize 40f, a string measuring 500 px against a 600 px max width
        // returns true and the icon is hidden. At 700 px it returns false.
        val measureText = paint.measureText(text)
        return measureText < context.resources.getDimension(R.dimen.home_item_max_width)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        type: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<*>?
    ) {
        System.out.print(payloads)

    }

    private fun changeVisibility(view: View): Boolean {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        return view.visibility == View.VISIBLE
    }

    private fun initListeners(items: List<Any>, position: Int, data: ClipData, holder: ItemViewHolder) {
        holder.expandImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Decides the toggle from the current maxLines rather than from data.isExpand. It
                // writes isExpand back so a later full bind draws the same state.
                if (holder.contentTextView.maxLines == 1) {
                    holder.contentTextView.maxLines = 10
                    data.isExpand = true
                    holder.expandImageView.setImageResource(R.mipmap.ic_packup)
                } else {
                    holder.contentTextView.maxLines = 1
                    data.isExpand = false
                    holder.expandImageView.setImageResource(R.mipmap.ic_expand)
                }
                adapter.notifyItemChanged(position, "hello $position")
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A tap on the row outside its inner views, which have their own listeners, posts
                // HideContent.
                EventBus.getDefault().post(HideContent())
            }
        })
        val showCopyListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Keeps at most one entry selected. Tapping the selected entry clears it. Tapping
                // another entry first clears every ClipData in the list and then selects this one.
                // After either change, DataRefresh is posted with isNeedUpdate = false.
                if (data.isSelected) {
                    data.isSelected = false
                } else {
                    resetSelected(items.filterIsInstance<ClipData>())
                    data.isSelected = true
                }
                EventBus.getDefault().post(DataRefresh(isNeedUpdate = false))
            }
        }
        // The outer layout and the text share one listener, so tapping either toggles selection.
        holder.contentLayoutOut.setOnClickListener(showCopyListener)
        holder.contentTextView.setOnClickListener(showCopyListener)
        holder.copyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Posts ChangeContentState(true) before copying. The adapter cast needs a
                // HomeAdapter and throws ClassCastException otherwise.
                EventBus.getDefault().post(ChangeContentState(true))
                copyAction.onClick(context, items as List<ClipData>, position, adapter as HomeAdapter, true)
            }
        })
        holder.copyView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                copyAction.onLongClick()
                // Returning true consumes the long press, so the click handler does not also run.
                return true
            }

        })
    }

    private fun resetSelected(items: List<ClipData>) {
        for (data in items) {
            data.isSelected = false
        }
    }

    /**
     * Implements ClipTouchHelperCallback.OnDragVHListener so a row reacts to the start and end of
     * a drag.
     */
    inner class ItemViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), ClipTouchHelperCallback.OnDragVHListener {
        val contentTextView: TextView = itemView.findViewById(R.id.home_content)
        val expandImageView: ImageView = itemView.findViewById(R.id.home_expand)
        val contentLayout: View = itemView.findViewById(R.id.home_content_layout)
        val contentLayoutOut: View = itemView.findViewById(R.id.home_content_layout_out)
        val copyView: View = itemView.findViewById(R.id.home_copy)

        val upSet: AnimatorSet
        val downSet: AnimatorSet

        /**
         * Both sets are built once per holder and reused for every drag. ofFloat with a single
         * value starts from the current scale, so upSet grows the row to 1.05 and downSet returns
         * it to 1, each in 100 ms with deceleration.
         */
        init {
            val animator1 = ObjectAnimator.ofFloat(itemView, "scaleX", 1.05f)
            val animator2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1.05f)
            upSet = AnimatorSet()
            upSet.playTogether(animator1, animator2)
            upSet.duration = 100
            upSet.interpolator = DecelerateInterpolator()

            val animator3 = ObjectAnimator.ofFloat(itemView, "scaleX", 1f)
            val animator4 = ObjectAnimator.ofFloat(itemView, "scaleY", 1f)
            downSet = AnimatorSet()
            downSet.playTogether(animator3, animator4)
            downSet.duration = 100
            downSet.interpolator = DecelerateInterpolator()
        }

        override fun onItemFinish() {
            itemView.clearAnimation()
            downSet.start()
        }

        override fun onItemSelected() {
            itemView.clearAnimation()
            upSet.start()
        }

    }
}
