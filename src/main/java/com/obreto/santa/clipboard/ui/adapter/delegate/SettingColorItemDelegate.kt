/*
 * Renders a palette of SetColor swatches in a RecyclerView. Each bind paints the swatch with its
 * color and shows the selection marker from isSelected. A tap saves that color through
 * SettingManager and posts a FloatingColor event that carries it.
 */
package com.obreto.santa.clipboard.ui.adapter.delegate

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.SetColor
import com.obreto.santa.clipboard.helper.busdata.FloatingColor
import com.obreto.santa.clipboard.ui.view.recyclerview.AdapterDelegate

import org.greenrobot.eventbus.EventBus

class SettingColorItemDelegate(private val context: Context, viewType: Int, adapter: RecyclerView.Adapter<*>)
    : AdapterDelegate<List<SetColor>>(viewType, adapter) {

    override fun isForViewType(items: List<SetColor>, position: Int): Boolean {
        // Returns true for every position, since the list can only hold SetColor.
        return items[position] is SetColor
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // 加载布局
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_color_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<SetColor>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val color = items[position]
        val itemHolder = holder as ViewHolder
        itemHolder.color.setBackgroundColor(color.color)
        // Visibility is set in both directions so a recycled holder does not keep the marker from
        // an earlier row.
        itemHolder.selected.visibility = if (color.isSelected) View.VISIBLE else View.GONE
        bindListener(itemHolder, color)
    }

    private fun bindListener(itemHolder: ViewHolder, color: SetColor) {
        itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Saves the color first and then posts it. This click does not change isSelected,
                // so the marker moves only after the items' isSelected values change and the items
                // are bound again.
                SettingManager.instance.setFloatingColor(color.color)
                EventBus.getDefault().post(FloatingColor(color.color))
            }
        })
    }

    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val color: View = itemView.findViewById(R.id.color_color)
        val selected: View = itemView.findViewById(R.id.color_selected)
    }

}
