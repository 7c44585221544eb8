/*
 * Data holder that carries a whole list of clip actions.
 */
package com.obreto.santa.clipboard.helper.busdata

import com.obreto.santa.clipboard.data.model.BaseClipAction

class ActionsRefresh(val actions: List<BaseClipAction>)
