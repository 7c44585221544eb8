/*
 * Shows a toast with the given text, for a caller-chosen duration or by default
 * Toast.LENGTH_SHORT.
 */
package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, text:CharSequence,duration: Int){
    Toast.makeText(context,text,duration).show()
}

fun showToast(context: Context, text:CharSequence){
    Toast.makeText(context,text,Toast.LENGTH_SHORT).show()
}
