/*
 * Immutable holder for one isClose flag, set at construction.
 */
package com.obreto.santa.clipboard.helper.busdata

class ChangeContentState(val isClose : Boolean)
