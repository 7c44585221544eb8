/*
 * Data holder that pairs a clip action with a Long tick value.
 */
package com.obreto.santa.clipboard.helper.busdata

import com.obreto.santa.clipboard.data.model.BaseClipAction

class ActionClick(val tick: Long, val action: BaseClipAction)
