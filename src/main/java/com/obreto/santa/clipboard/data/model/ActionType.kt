package com.obreto.santa.clipboard.data.model

/**
 * define all type of operation
 */
enum class ActionType {
    COPY,
    EDIT,
    COLLECT,
    TOP,
    DELETE,
    /**
     * Shared by every external action: search engines, call and calendar event.
     */
    COMM
}
