package com.obreto.santa.clipboard.data.model

/**
 * enum of clip content type
 */
enum class ClipType{
    /**
     * CollectAction cycles NORMAL to COLLECT to ARCHIVE, then back to NORMAL.
     */
    NORMAL,
    COLLECT,
    ARCHIVE,// 已归档
    IDEL
}
