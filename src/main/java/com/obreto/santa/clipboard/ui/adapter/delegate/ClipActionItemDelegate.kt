/*
 * Binds one icon per BaseClipAction into item_action_item rows. A tap posts an ActionClick
 * carrying the current time and the action on the EventBus, leaving subscribers to act on it, and
 * a long press shows the action's name as a toast instead.
 */
package com.obreto.santa.clipboard.ui.adapter.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.model.ActionType
import com.obreto.santa.clipboard.data.model.BaseClipAction
import com.obreto.santa.clipboard.data.model.PicBaiduAction
import com.obreto.santa.clipboard.data.model.PicBingAction
import com.obreto.santa.clipboard.data.model.PicGoogleAction
import com.obreto.santa.clipboard.helper.busdata.ActionClick
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.ui.view.recyclerview.AdapterDelegate

import org.greenrobot.eventbus.EventBus

class ClipActionItemDelegate(private val context: Context, viewType: Int, adapter: RecyclerView.Adapter<*>)
    : AdapterDelegate<List<BaseClipAction>>(viewType, adapter) {

    override fun isForViewType(items: List<BaseClipAction>, position: Int): Boolean {
        // The list is typed with non-null BaseClipAction elements, so every item matches and this
        // delegate takes all rows.
        return items[position] is BaseClipAction
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action_item,parent,false))
    }

    override fun onBindViewHolder(items: List<BaseClipAction>, position: Int, holder: RecyclerView.ViewHolder) {
        // Other icons are tinted white with SRC_IN, which keeps the icon's shape and replaces its
        // colour; clearing the filter matters because a recycled view may still hold an earlier
        // tint.
        val action = items[position]
        val itemHolder = holder as ViewHolder

        // picture search icons keep their own colours
        when (action) {
            is PicGoogleAction, is PicBingAction , is PicBaiduAction  -> itemHolder.imageView.clearColorFilter()
            else -> itemHolder.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }

        // The background depends only on action.type: COMM gets shape_home_item_comm, anything
        // else shape_home_item_edit.
        if (action.type != ActionType.COMM) {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_edit)
        } else {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_comm)
        }
        itemHolder.imageView.setImageResource(action.getResId())
        bindListener(itemHolder,action)
    }

    private fun bindListener(itemHolder: ViewHolder, clipAction: BaseClipAction) {
        itemHolder.itemView.setOnClickListener{
            EventBus.getDefault().post(ActionClick(System.currentTimeMillis(),clipAction))
        }
        itemHolder.itemView.setOnLongClickListener{
            showToast(context, context.getString(clipAction.getNameId()),Toast.LENGTH_SHORT)
            // Returning true consumes the long press, so the click listener does not also fire and
            // post an ActionClick.
            true
        }
    }

    inner class ViewHolder(itemView : View): RecyclerView.ViewHolder(itemView){
        val imageView = itemView.findViewById(R.id.action_img) as ImageView
    }

}
