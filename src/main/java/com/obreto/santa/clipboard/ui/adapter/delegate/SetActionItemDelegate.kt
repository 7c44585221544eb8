/*
 * Renders BaseClipAction entries as icon items in a RecyclerView. onBindViewHolder chooses the
 * icon, its tint and its background from the action's class and ActionType, then attaches a click
 * that only shows a toast with the action's name. ViewHolder implements
 * SetClipTouchHelperCallback.OnDragVHListener and scales the item up while it is dragged and back
 * when the drag ends.
 */
package com.obreto.santa.clipboard.ui.adapter.delegate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.ActionType
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.PicBaiduAction
import com.obreto.santa.clipboard.data.model.PicBingAction
import com.obreto.santa.clipboard.data.model.PicGoogleAction
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.ui.adapter.SetClipTouchHelperCallback
import com.obreto.santa.clipboard.ui.view.recyclerview.AdapterDelegate

class SetActionItemDelegate(private val context: Context, viewType: Int, adapter: RecyclerView.Adapter<*>)
    : AdapterDelegate<List<BaseClipAction>>(viewType, adapter) {

    override fun isForViewType(items: List<BaseClipAction>, position: Int): Boolean {
        // The list type already guarantees BaseClipAction elements, so this returns true for every
        // position.
        return items[position] is BaseClipAction
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selected_action_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<BaseClipAction>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val action = items[position]
        val itemHolder = holder as ViewHolder
        // The three picture-search actions keep their icon's own colors, and every other icon is
        // tinted white. SRC_IN keeps the icon's alpha shape and replaces its color. The filter is
        // set or cleared on every bind because holders are recycled.
        if (action is PicGoogleAction || action is PicBingAction || action is PicBaiduAction) {
            itemHolder.imageView.clearColorFilter()
        } else {
            itemHolder.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        // COMM actions get the comm background, and every other ActionType gets the edit
        // background.
        if (action.type != ActionType.COMM) {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_edit)
        } else {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_comm)
        }
        itemHolder.imageView.setImageResource(action.getResId())
        bindListener(itemHolder, action)
    }

    private fun bindListener(itemHolder: ViewHolder, clipAction: BaseClipAction) {
        // Tapping an item only shows its name in a short toast and does not run the action.
        itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showToast(context, context.getString(clipAction.getNameId()), Toast.LENGTH_SHORT)
            }
        })
    }

    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), SetClipTouchHelperCallback.OnDragVHListener {
        val imageView: ImageView = itemView.findViewById(R.id.action_img)

        val upSet: AnimatorSet
        val downSet: AnimatorSet

        /**
         * Built once per holder and reused for each drag. upSet grows the item to 1.2 times its
         * size and downSet returns it to 1, each in 100 ms with deceleration. ofFloat with a
         * single value starts from the current scale, so an interrupted animation continues from
         * where it stopped.
         */
        init {
            val animator1 = ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f)
            val animator2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f)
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
