/*
 * Data holder that wraps one clip action, with no tick, unlike ActionClick.
 */
package com.obreto.santa.clipboard.helper.busdata

import com.obreto.santa.clipboard.data.model.BaseClipAction

class ActionClickNotSelected(val action: BaseClipAction)
