/*
 * Main screen that wires a navigation drawer, a toolbar options menu and two tip banners around a
 * floating clipboard service and the stored clip list. onCreate builds the views, fills the
 * drawer, attaches the floating switch listener and starts the guide chain, and onResume re-runs
 * the switch setup whenever the floating setting is on. The needDialog, clipType and clearMenu
 * fields carry state between the permission dialog, the group cycling and the clear action. List
 * reloads are requested by posting DataRefresh on the default EventBus with the current clipType.
 */
package com.obreto.santa.clipboard

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.SwitchCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import co.mobiwise.materialintro.animation.MaterialIntroListener

import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.helper.util.DialogUtil
import com.obreto.santa.clipboard.helper.util.GuideUtil
import com.obreto.santa.clipboard.helper.util.MailUtil
import com.obreto.santa.clipboard.helper.util.PermissionUtil
import com.obreto.santa.clipboard.service.FloatingService
import com.obreto.santa.clipboard.ui.activity.BaseActivity
import com.obreto.santa.clipboard.ui.activity.HowToUseActivity
import com.obreto.santa.clipboard.ui.activity.SettingActivity
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import com.jaeger.library.StatusBarUtil

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to true only by the permission dialog callback and reset to false at the end of each
     * onResume, so it stays true across a single trip away from the screen, such as leaving to
     * grant permission.
     */
    private var needDialog = false
    /**
     * Current group filter, cycled by action_group in the order IDEL, NORMAL, COLLECT, ARCHIVE,
     * then back to IDEL; both clearing and refresh events use it.
     */
    private var clipType = ClipType.IDEL

    /**
     * Assigned in onCreateOptionsMenu, so action_group can only retitle it after the options menu
     * has been created.
     */
    private lateinit var clearMenu: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar_main)
        initViews()
        initDatas()
        initListeners()
        startGuide()
        initDatas()
    }

    override fun onResume() {
        super.onResume()
        // If floating was turned on before leaving, initListeners runs again with needDialog still
        // set from the dialog: it starts the service if both permissions are now granted, shows
        // the dialog again if needDialog is true, and otherwise turns the setting off and stops
        // the service.
        if (SettingManager.instance.isFloating()) {
            initListeners()
        }
        resetTips()
        needDialog = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters content_layout from the default EventBus so it receives no further
        // DataRefresh posts after the activity is gone.
        EventBus.getDefault().unregister(content_layout)
    }

    private fun initViews() {
        val toggle = ActionBarDrawerToggle(
                this, drawer_layout, toolbar_main, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)
        content_layout.setBackgroundColor(Color.WHITE)
    }

    private fun initDatas() {
        if (SettingManager.instance.isVip()) {
            // The third drawer item is retitled for VIP users.
            val item = nav_view.menu.getItem(2)
            item.title = getString(R.string.draw_vip_already)
        }
        val view = nav_view.getHeaderView(0).findViewById<TextView>(R.id.version_name)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // A long press shows the version name followed by the version code in parentheses, for
        // example 1.2(12); a normal view shows only the name.
        view.setOnLongClickListener {
            view.text = "${packageInfo.versionName}(${packageInfo.versionCode})"
            true
        }
        view.text = packageInfo.versionName
    }

    private fun initListeners() {
        val menuItem = nav_view.menu.getItem(0)
        // The floating switch sits in the action view of the first drawer item.
        val switch = menuItem.actionView.findViewById<SwitchCompat>(R.id.floating_switch)
        if (SettingManager.instance.isFloating()) {
            if (PermissionUtil.hasFloatingPermission(this) && PermissionUtil.hasNotifyPermission(this)) {
                floating_tip.visibility = View.GONE
                startService(Intent(this, FloatingService::class.java).putExtra(FloatingService.ACTION, FloatingService.SHOW))
            } else if (needDialog) {
                // The callback sets needDialog, so the next onResume may show the dialog again
                // rather than turning the setting off.
                DialogUtil.showFloatingDialog(this, {
                    needDialog = true
                })
            } else {
                SettingManager.instance.setIsFloating(false)
                stopService(Intent(this, FloatingService::class.java))
            }
        }
        // Each call replaces the listener; the setting is saved before permissions are checked, so
        // it can be true while the service is not running.
        switch.setOnCheckedChangeListener { _, isChecked ->
            SettingManager.instance.setIsFloating(isChecked)
            if (isChecked) {
                openClick()
            } else {
                stopService(Intent(this, FloatingService::class.java))
            }
        }
    }

    private fun resetTips() {

        // The usage tip stays visible until it is clicked once; the click opens the how-to screen
        // and records that, so the tip stays hidden from then on.
        if (!SettingManager.instance.isHomeClickUse()) {
            use_tip.visibility = View.VISIBLE
            use_tip.setOnClickListener {
                startActivity(Intent(this, HowToUseActivity::class.java))
                use_tip.visibility = View.GONE
                SettingManager.instance.setIsHomeClickUse(true)
            }
        } else {
            use_tip.visibility = View.GONE
        }

        // Only one tip is shown at a time; the usage tip takes precedence
        if (SettingManager.instance.isFloating() || use_tip.visibility == View.VISIBLE) {
            floating_tip.visibility = View.GONE
        } else {
            floating_tip.visibility = View.VISIBLE
        }

        // Tapping the floating tip saves the setting as on before openClick checks permissions, so
        // onResume later either starts the service or handles the missing permission.
        floating_tip.setOnClickListener {
            SettingManager.instance.setIsFloating(true)
            openClick()
        }
    }

    /**
     * This no-argument overload checks the drawer switch, hides the floating tip and sends SHOW to
     * FloatingService.
     */
    private fun startService() {
        val menuItem = nav_view.menu.getItem(0)
        val switch = menuItem.actionView.findViewById<SwitchCompat>(R.id.floating_switch)
        switch.isChecked = true
        floating_tip.visibility = View.GONE
        startService(Intent(this, FloatingService::class.java).putExtra(FloatingService.ACTION, FloatingService.SHOW))
    }

    private fun openClick() {
        // Both the floating and notification permissions are required; if either is missing, the
        // dialog is shown instead.
        if (PermissionUtil.hasFloatingPermission(this) && PermissionUtil.hasNotifyPermission(this)) {
            startService()
        } else {
            DialogUtil.showFloatingDialog(this, {
                needDialog = true
            })
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        clearMenu = menu.findItem(R.id.action_clear)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                DialogUtil.showCommonDialog(this, R.mipmap.ic_vip_error_tip, null, getString(R.string.action_clear_confirm), {
                    val clipDataDao = ClipDataDao(this)
                    // The clicked item is the clear item, whose title becomes the clear-all text
                    // only when cycling returns to IDEL; in that case every clip is deleted, and
                    // otherwise only clips of the current clipType are deleted.
                    if (item.title == getString(R.string.action_clear_all)) {
                        clipDataDao.delete()
                    } else {
                        clipDataDao.delete(clipType)
                    }
                    // Posted after deletion, so listeners reload from the already cleared store.
                    EventBus.getDefault().post(DataRefresh(clipType))
                })
                true
            }
            R.id.action_group -> {
                var color = -1
                var title = ""
                // Each shown branch sets the color, moves to the next type and sets the clear
                // title; for example, from COLLECT the toolbar becomes the archive color, clipType
                // becomes ARCHIVE and the clear item keeps the group title.
                when (clipType) {
                    ClipType.IDEL -> {
                        color = resources.getColor(R.color.colorItemNormal)
                        clipType = ClipType.NORMAL
                        title = getString(R.string.action_clear_group)
                    }
                    ClipType.NORMAL -> {
                        color = resources.getColor(R.color.colorItemCollect)
                        clipType = ClipType.COLLECT
                        title = getString(R.string.action_clear_group)
                    }
                    ClipType.COLLECT -> {
                        color = resources.getColor(R.color.colorItemArchive)
                        clipType = ClipType.ARCHIVE
                        title = getString(R.string.action_clear_group)
                    }
                    ClipType.ARCHIVE -> {
                        color = resources.getColor(R.color.colorPrimary)
                        clipType = ClipType.IDEL
                        title = getString(R.string.action_clear_all)
                    }
                }
                clearMenu.title = title
                // The status bar and the toolbar both take the group color, so they always match.
                StatusBarUtil.setColor(this, color)
                toolbar_main.setBackgroundColor(color)
                // Posted after clipType changes, so the event carries the new group.
                EventBus.getDefault().post(DataRefresh(clipType))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Ids not listed fall through, and the drawer still closes and the selection is still
        // reported as handled.
        when (item.itemId) {
            R.id.nav_use -> {
                onHowToUse()
            }
            R.id.nav_set -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }
            R.id.nav_vip -> {
                startActivity(Intent(this, VIPActivity::class.java))
            }
            R.id.nav_feedback -> {
                val subject = getString(R.string.app_name) + getString(R.string.draw_feedback)
                val message = MailUtil.getFeedbackContent(this)
                // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject is
                // the app name followed by the feedback label.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:feedback@mail.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                startActivity(intent)
            }
            R.id.nav_comment -> onScore()
            R.id.nav_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The share text is the share message, a blank line, then a store link built from
                // this package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n\nhttp://play.google.com/store/apps/details?id=$packageName")
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)))
            }
        }

        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    fun onHowToUse() {
        startActivity(Intent(this, HowToUseActivity::class.java))
    }

    fun onScore() {
        // The market scheme opens this package's page in a store app, and the intent is started
        // with FLAG_ACTIVITY_NEW_TASK.
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(goToMarket)
    }

    // Shows the home guides one after another, each started when the previous one is clicked
    fun startGuide() {
        // The first guide points at main_recycler, and the second and third both point at
        // main_action_recycler; each guide has its own id string.
        GuideUtil.startGuide(this, main_recycler, getString(R.string.guide_home_item_action), "home_item_action9", false, 500, null, object : MaterialIntroListener {
            override fun onUserClicked(materialIntroViewId: String?) {

                GuideUtil.startGuide(this@MainActivity, main_action_recycler, getString(R.string.guide_home_selected_action), "home_selected_action9", false, 100, null, object : MaterialIntroListener {
                    override fun onUserClicked(materialIntroViewId: String?) {

                        GuideUtil.startGuide(this@MainActivity, main_action_recycler, getString(R.string.guide_home_item_action_try), "home_selected_action9_1", false, 100, null, object : MaterialIntroListener {
                            // The last listener does nothing, so the chain ends after the third
                            // guide.
                            override fun onUserClicked(materialIntroViewId: String?) {
                            }
                        })

                    }
                })

            }
        })
    }
}
