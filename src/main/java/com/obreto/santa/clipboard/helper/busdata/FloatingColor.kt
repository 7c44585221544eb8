package com.obreto.santa.clipboard.helper.busdata

/**
 * Immutable holder for one Int color value, fixed at construction.
 */
class FloatingColor(val color : Int)
