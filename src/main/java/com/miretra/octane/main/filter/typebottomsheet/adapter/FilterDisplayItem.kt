/*
 * One adapter row: its label and an optional icon resource, null meaning no icon.
 */
package com.miretra.octane.main.filter.typebottomsheet.adapter

class FilterDisplayItem(val text: String, val drawableResId: Int?)
