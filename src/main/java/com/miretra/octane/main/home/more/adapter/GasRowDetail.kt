/*
 * Pairs a view type code with an optional gas station.
 */
package com.miretra.octane.main.home.more.adapter

import com.miretra.octane.network.data.GasStation

class GasRowDetail (val viewType: Int = 0, val gasSite: GasStation?)
