// Stand-in for the Kotlin Android Extensions' synthetic properties of activity_main, which the served
// plugin cannot make here: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.ui.view.FloatingContent

val Activity.drawer_layout: DrawerLayout get() = findViewById<DrawerLayout>(R.id.drawer_layout)!!
val Activity.toolbar_main: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_main)!!
val Activity.nav_view: NavigationView get() = findViewById<NavigationView>(R.id.nav_view)!!
val Activity.content_layout: FloatingContent get() = findViewById<FloatingContent>(R.id.content_layout)!!
val Activity.floating_tip: TextView get() = findViewById<TextView>(R.id.floating_tip)!!
val Activity.use_tip: TextView get() = findViewById<TextView>(R.id.use_tip)!!
val Activity.main_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.main_recycler)!!
val Activity.main_action_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.main_action_recycler)!!
