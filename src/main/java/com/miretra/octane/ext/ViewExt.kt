/*
 * Sets visibility; GONE frees layout space, while INVISIBLE keeps it.
 */
package com.miretra.octane.ext

import android.view.View

fun View.showView() {
    this.visibility = View.VISIBLE
}

fun View.hideView() {
    this.visibility = View.GONE
}

fun View.invisibleView() {
    this.visibility = View.INVISIBLE
}
