/*
 * Binds SetAction rows in a list of mixed items, each showing the action's icon, name and a
 * checkbox for whether it is selected. Ticking a box for an action that is not free, while the
 * user is not VIP, is undone and opens VIPActivity. Otherwise the new state is stored on the
 * SetAction, and the SetAction itself is posted on the EventBus for subscribers. A plain row click
 * only toasts the action name.
 */
package com.obreto.santa.clipboard.ui.adapter.delegate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ActionType
import com.obreto.santa.clipboard.data.model.PicBaiduAction
import com.obreto.santa.clipboard.data.model.PicBingAction
import com.obreto.santa.clipboard.data.model.PicGoogleAction
import com.obreto.santa.clipboard.data.model.SetAction
import com.obreto.santa.clipboard.helper.util.showToast
import com.obreto.santa.clipboard.manager.ActionManager
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import com.obreto.santa.clipboard.ui.view.recyclerview.AdapterDelegate

import org.greenrobot.eventbus.EventBus

class ActionItemDelegate(private val context: Context, viewType: Int, adapter: RecyclerView.Adapter<*>)
    : AdapterDelegate<List<Any>>(viewType, adapter) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Claims only SetAction items, so this delegate binds no other item type in the shared
        // list.
        return items[position] is SetAction
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_set_action_item, parent, false))
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        val setAction = items[position] as SetAction
        val action = setAction.action

        val itemHolder = holder as ViewHolder

        // picture search icons keep their own colours
        when (action) {
            is PicGoogleAction, is PicBingAction, is PicBaiduAction -> itemHolder.imageView.clearColorFilter()

            else -> itemHolder.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        // A recycled holder may still carry the listener bound for an earlier item; clearing it
        // before isChecked is set stops that old listener from firing and changing the wrong
        // SetAction.
        itemHolder.selected.setOnCheckedChangeListener(null)

        if (action.type != ActionType.COMM) {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_edit)
        } else {
            itemHolder.imageView.setBackgroundResource(R.drawable.shape_home_item_comm)
        }
        itemHolder.name.text = context.getString(action.getNameId())
        itemHolder.imageView.setImageResource(action.getResId())
        itemHolder.selected.isChecked = setAction.isSelected

        bindListener(itemHolder, setAction, position)
    }


    private fun bindListener(itemHolder: ViewHolder, setAction: SetAction, position: Int) {
        itemHolder.selected.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && !SettingManager.instance.isVip()
                    && !ActionManager.isFree(setAction.action)) {
                // Unchecking here fires this listener again with isChecked false, which takes the
                // else branch, so isSelected ends false and the SetAction is posted once more.
                buttonView.isChecked = false
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                context.startActivity(Intent(context, VIPActivity::class.java)
                        .putExtra(VIPActivity.MSG, context.getString(R.string.vip_clip_item_action_set))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                setAction.isSelected = isChecked
                EventBus.getDefault().post(setAction)
            }
        }
        // A click on the row only shows the name; selection changes go through the checkbox alone.
        itemHolder.itemView.setOnClickListener { showToast(context, context.getString(setAction.action.getNameId()), Toast.LENGTH_SHORT) }

    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById(R.id.action_img) as ImageView
        val name = itemView.findViewById(R.id.action_name) as TextView
        val selected = itemView.findViewById(R.id.action_selected) as CheckBox
    }

}
