package com.obreto.santa.clipboard.helper.busdata

/**
 * Holds one position that may be null, so receivers must handle null.
 */
class SelectedPosition(val position : Int?)
