/*
 * Singleton object that declares no state or members.
 */
package com.obreto.santa.clipboard.data.runtime

object RuntimeManager {

}
