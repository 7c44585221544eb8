/*
 * Pairs a BaseClipAction with an isSelected flag that can change later.
 */
package com.obreto.santa.clipboard.data.model

class SetAction (val action: BaseClipAction, var isSelected: Boolean)
