package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowerUtil {

    fun start(context: Context, url : String){
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    fun startTranslate(context: Context, content : String){
         // Source language is auto-detected and the target is English; content is appended to the
         // URL encoded.
         start(context, "https://translate.google.com/m/translate#auto/en/"+ Uri.encode(content))
    }
}
