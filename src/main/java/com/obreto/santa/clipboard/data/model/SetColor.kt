/*
 * Holds a color value with an isSelected flag that defaults to false.
 */
package com.obreto.santa.clipboard.data.model

data class SetColor (
    var color: Int,
    var isSelected: Boolean= false)
