/*
 * A row of the ORMLite table tb_clip that stores the clip's type, text and order, plus an id the
 * database generates. isSelected and isExpand have no DatabaseField annotation, so they are not
 * stored in the table and only hold UI state.
 */
package com.obreto.santa.clipboard.data.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tb_clip")
data class ClipData(
        @DatabaseField(columnName = "type")
        var type: ClipType = ClipType.NORMAL,

        @DatabaseField(columnName = "content")
        var content: String? = null,

        @DatabaseField(columnName = "order")
        var order:Long = 0,

        @DatabaseField(generatedId = true)
        var ID: Long = 0,

        var isSelected:Boolean = false,
        var isExpand:Boolean = false
)
