/*
 * Runs as a foreground service that keeps a floating button window and records text copied
 * anywhere on the device. onCreate builds the window and the DAO and registers a clipboard
 * listener and a configuration-change receiver, and onDestroy removes them again. Each start
 * command may show or hide the button through the ACTION extra and then posts the foreground
 * notification again. New clipboard text is stored through ClipDataDao, an EventBus DataRefresh
 * tells subscribers to reload, and the button animates. The isHideCommanded flag links start
 * commands to the orientation receiver, so rotating the device does not undo an explicit hide.
 */
package com.obreto.santa.clipboard.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat

import com.obreto.santa.clipboard.MainActivity
import com.obreto.santa.clipboard.R
import com.obreto.santa.clipboard.data.local.ClipDataDao
import com.obreto.santa.clipboard.data.local.SettingManager
import com.obreto.santa.clipboard.data.model.ClipData
import com.obreto.santa.clipboard.data.model.ClipType
import com.obreto.santa.clipboard.data.model.CLIP_LABEL
import com.obreto.santa.clipboard.helper.busdata.DataRefresh
import com.obreto.santa.clipboard.ui.activity.VIPActivity
import com.obreto.santa.clipboard.ui.view.FloatingButtonWindow

import org.greenrobot.eventbus.EventBus

class FloatingService : Service() {
    private var mFloatingView: FloatingButtonWindow? = null
    private var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null
    private var mClipDataDao: ClipDataDao? = null
    /**
     * Set by a HIDE command and cleared by SHOW. While it is true, turning back to portrait leaves
     * the button hidden.
     */
    private var isHideCommanded = false

    companion object {
        //command的key
        val ACTION = "action"
        /**
         * Values accepted for the ACTION extra. Any other value, or none, leaves the button as it
         * is and only posts the notification again.
         */
        val SHOW = "show"
        val HIDE = "hide"
    }

    /**
     * Binding is not supported, so the service is driven only by start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mFloatingView = FloatingButtonWindow(this)
        mClipDataDao = ClipDataDao(this)
        // The clipboard listener is registered once here for the service's lifetime and is removed
        // in onDestroy.
        registerClipEvents()
        var screenOrientationFilter = IntentFilter()
        // Rotation is detected through this broadcast. The receiver ignores the intent and reads
        // the new orientation from the service's resources.
        screenOrientationFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
        registerReceiver(screenOrientationChangedReceiver, screenOrientationFilter)
    }

    override fun onDestroy() {
        stopForeground(true)
        unregisterClipEvents()
        unregisterReceiver(screenOrientationChangedReceiver)
        mFloatingView?.hide()
        // The window is hidden and then released. Only onCreate creates it, so a new service
        // instance is needed to show it again.
        mFloatingView?.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips the show and hide handling, but the notification below is still
        // posted.
        if (intent != null) {
            val action = intent.getStringExtra(ACTION)
            if (SHOW.equals(action)) {
                isHideCommanded = false
                // mFloatingView is set in onCreate, which runs before any start command, so the
                // non-null assertion holds here.
                mFloatingView!!.show()
            } else if (HIDE.equals(action)) {
                isHideCommanded = true
                mFloatingView!!.hide()
            }
        }

        var builder: NotificationCompat.Builder?
        var CHANNEL_ID = getString(R.string.notification_channel_title)
        // From Android O a notification needs a channel. Creating a channel with an existing id
        // does not add a duplicate, so repeating this on every start command leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_MIN) //设置通知渠道的重要性
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(this, CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this)
        }
        // Tapping the notification opens MainActivity.
        var mainIntent = Intent(this, MainActivity::class.java)
        builder.setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(null)
            .setSound(null)
            .setSmallIcon((R.mipmap.ic_tansparent))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.app_text))
            .setContentIntent(PendingIntent.getActivity(this, 0, mainIntent, 0))
        // The same id is used on every start command, so the notification is replaced rather than
        // added again.
        startForeground(110, builder.build())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 取消监听粘贴板
     */
    private fun unregisterClipEvents() {
        val clipboardManager: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // clipListener is the object built by initClipListener, so the same instance that was
        // added is the one removed.
        clipboardManager.removePrimaryClipChangedListener(clipListener)
    }

    /**
     * 注册监听粘贴板
     */
    private fun registerClipEvents() {
        val clipboardManager: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // initClipListener builds the listener only when none exists, so repeated registration
        // reuses one object.
        initClipListener()
        clipboardManager.addPrimaryClipChangedListener(clipListener)
    }

    private fun initClipListener() {
        // The clipboard manager captured here is reused by every later change callback.
        if (clipListener == null) {
            val clipboardManager: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipListener = object : ClipboardManager.OnPrimaryClipChangedListener {
                override fun onPrimaryClipChanged() {
                    //有内容在粘贴板
                    if (clipboardManager.hasPrimaryClip()) {
                        //获取内容 ClipData
                        val clipData = clipboardManager.primaryClip
                        // Only the first item of a clip is read, and only its text. An item whose
                        // text is null, such as one holding only a URI or intent, is dropped.
                        if (clipData.itemCount > 0) {
                            // 获取 ClipDescription
                            val description = clipboardManager.primaryClip.description
                            val label = description.label
                            //由本应用复制的内容不记录
                            if (label != null && label == CLIP_LABEL) {
                                return
                            }
                            //获取第一条 ClipData.Item 的剪切内容
                            val item = clipboardManager.primaryClip.getItemAt(0)
                            //获取文本内容
                            val text = item.text
                            //不为空
                            if (text == null || text == "") {
                                return
                            }
                            if (mClipDataDao == null) {
                                return
                            }

                            //检测条目限制
                            if (!SettingManager.instance.isVip()) {
                                // For non-VIP users the number of stored IDEL items is compared
                                // with the limit. With a limit of 20 and 20 items stored, the copy
                                // is not saved and VIPActivity opens instead.
                                if (mClipDataDao!!.find(ClipType.IDEL).size >= SettingManager.instance.getLimitedCount()) {
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from a Service context, not from an activity.
                                    startActivity(
                                        Intent(this@FloatingService, VIPActivity::class.java).putExtra(
                                            VIPActivity.MSG,
                                            getString(R.string.vip_clip_item_limited)
                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                    // Returning here skips every later step, so the already-copied
                                    // flag, the order counter and the stored list stay unchanged.
                                    return
                                }
                            }
                            //复制完成
                            SettingManager.instance.setIsAlreadyCopied(true)
                            //新内容代号
                            var maxId = SettingManager.instance.increaseMaxOrder()
                            //新增
                            mClipDataDao?.create(ClipData(ClipType.NORMAL, text.toString(), maxId))
                            //通知数据源更新 （会导致clip面板更新）
                            EventBus.getDefault().post(DataRefresh())
                            // Only copies that were actually stored reach this point. Copies
                            // skipped earlier do not animate the button.
                            mFloatingView?.startAnimator()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val screenOrientationChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            //获取当前屏幕方向
            val orientation = resources.configuration.orientation
            // In landscape the button is hidden only when it is showing and the isHorizonHide
            // setting is on. An orientation that is neither landscape nor portrait changes
            // nothing.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //如果是横屏，则隐藏悬浮按钮
                if (mFloatingView != null && SettingManager.instance.isHorizonHide() && mFloatingView!!.isShowing) {
                    mFloatingView!!.hide()
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait shows the button again, whatever isHorizonHide is set to, unless a HIDE
                // command hid it.
                if (mFloatingView != null && !mFloatingView!!.isShowing && !isHideCommanded) {
                    mFloatingView!!.show()
                }
            }
        }
    }
}
