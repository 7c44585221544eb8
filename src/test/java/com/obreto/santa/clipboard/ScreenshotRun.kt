package com.obreto.santa.clipboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test: "starts" the app (Application + MainActivity) under Robolectric and writes
 * PNGs of the activity window.
 *   mvn -q test -Dtest=ScreenshotRun -Dshot=target/screenshot.png
 * writes shot.png (list) and shot-drawer.png (drawer open). The class name does not match
 * surefire's default includes, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class ScreenshotRun {
    @Test
    fun screenshot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val out = File(System.getProperty("shot") ?: "target/screenshot.png").absoluteFile
        out.parentFile.mkdirs()
        save(activity.window.decorView, out)

        activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        save(activity.window.decorView, File(out.parentFile, out.nameWithoutExtension + "-drawer.png"))
    }

    private fun save(root: android.view.View, file: File) {
        // run any pending layout pass (e.g. after openDrawer) before drawing
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(root.width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(root.height, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path} ${bmp.width}x${bmp.height}")
    }
}
