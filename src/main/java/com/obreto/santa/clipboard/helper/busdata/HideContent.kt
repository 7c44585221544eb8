package com.obreto.santa.clipboard.helper.busdata

/**
 * Class with no fields, so only its type carries meaning.
 */
class HideContent(){
}
