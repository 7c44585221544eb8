package com.obreto.santa.clipboard.helper.util

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech

object SpeakUtil {
    var textToSpeech: TextToSpeech? = null

    /**
     * The first call creates the engine and speaks only once init reports success. Later calls
     * reuse the engine and the context it was built with; after a failed init they create it anew.
     */
    fun speak(context: Context, content: String) {
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    speak(content)
                } else {
                    textToSpeech = null
                }
            })
        } else {
            speak(content)
        }
    }

    fun speak(content: String) {
        var speakText = content
        if("" == speakText) {
            speakText = "Clip Everywhere"
        }
        // API 21 added the four-argument speak. QUEUE_FLUSH drops anything still queued.
        if (Build.VERSION.SDK_INT >= 21) {
            textToSpeech?.speak(speakText, TextToSpeech.QUEUE_FLUSH, null,null)
        } else {
            textToSpeech?.speak(speakText, TextToSpeech.QUEUE_FLUSH, null)
        }
    }
}
