/*
 * Accepts a string as a URL when Patterns.WEB_URL matches it whole or URLUtil.isValidUrl accepts
 * it.
 */
package com.obreto.santa.clipboard.helper.util

import android.util.Patterns
import android.webkit.URLUtil

class UrlUtil {
    companion object {
        fun isUrl(query: String): Boolean {
            return Patterns.WEB_URL.matcher(query).matches() || URLUtil.isValidUrl(query)
        }
    }
}
