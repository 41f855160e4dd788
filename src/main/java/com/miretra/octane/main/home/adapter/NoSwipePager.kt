/*
 * Both of ViewPager's touch entry points check one flag, true at start and set by
 * setPagingEnabled, before the event reaches the pager.
 */
package com.miretra.octane.main.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
class NoSwipePager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When paging is off super is skipped, so the pager neither scrolls nor consumes the
        // touch.
        return pagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves every touch to the child pages while paging is off.
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }
}
