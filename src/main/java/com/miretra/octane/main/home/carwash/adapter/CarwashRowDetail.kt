/*
 * Pairs a row's view type with its station; rows that are not stations carry null.
 */
package com.miretra.octane.main.home.carwash.adapter

import com.miretra.octane.network.data.CarwashStation

class CarwashRowDetail(val viewType: Int = 0, val carwashSite: CarwashStation?)
