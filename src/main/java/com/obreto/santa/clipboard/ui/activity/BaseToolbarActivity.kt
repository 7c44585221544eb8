package com.obreto.santa.clipboard.ui.activity

import android.view.MenuItem

import com.obreto.santa.clipboard.R

/**
 * For screens whose layout holds R.id.toolbar: it becomes the action bar, titled
 * getToolBarTitle(), and its up arrow finishes the screen.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    abstract fun getToolBarTitle(): String

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getToolBarTitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
