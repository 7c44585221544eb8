package com.obreto.santa.clipboard

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Test helpers for driving the app's screens under Robolectric. */
fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { settle() }

/** Runs what is due on the main looper after time moves on, layouts and delayed posts included. */
fun settle(millis: Long = 50) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

fun Activity.recycler(id: Int): RecyclerView = findViewById<RecyclerView>(id)!!

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.texts(): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.home_content).text.toString() }

fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun answerLatestDialog(button: Int = DialogInterface.BUTTON_POSITIVE) {
    latestDialog().getButton(button).performClick()
    settle()
}
