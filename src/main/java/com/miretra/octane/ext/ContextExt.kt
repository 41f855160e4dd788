/*
 * Wraps ContextCompat to load colors and drawables, and tints a loaded drawable in a single color.
 */
package com.miretra.octane.ext

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Extension function to easily get [ColorInt] from [ContextCompat]
 */
@ColorInt
fun Context.applyColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)


fun Context.applyDrawable(@DrawableRes id: Int): Drawable? =
    ContextCompat.getDrawable(this, id)

/**
 * If the drawable is null, ?.run is skipped and null is returned.
 */
fun Context.applyDrawable(@DrawableRes drawableResId: Int, @ColorRes fillColorResId: Int): Drawable? =
    applyDrawable(drawableResId)?.run {
        val fillColor: Int = applyColor(fillColorResId)
        // mutate() gives this drawable its own state, so the filter leaves other drawables from
        // this resource untinted.
        val drawableCopy = this.mutate()
        // SRC_IN keeps the drawable's shape and fills it with fillColor.
        drawableCopy.setColorFilter(fillColor, PorterDuff.Mode.SRC_IN)
        drawableCopy
    }
