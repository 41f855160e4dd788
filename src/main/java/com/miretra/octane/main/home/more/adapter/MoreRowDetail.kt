/*
 * Holds one menu row's title and its view type code.
 */
package com.miretra.octane.main.home.more.adapter

class MoreRowDetail(val viewType: Int = 0, val rowTitle: String)
