/*
 * Pager adapter that maps tab positions to fragments: position 0 shows CarwashGasFragment, and
 * every other position shows CarwashFragment. The tab count comes only from totalTabs.
 */
package com.miretra.octane.main.home.carwashplaceholder.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.miretra.octane.main.home.carwash.CarwashFragment
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment

open class CarwashAdapter(private val myContext: Context, fm: FragmentManager, internal var totalTabs: Int) : FragmentPagerAdapter(fm) {

    /**
     * Each call builds a new fragment instance.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return CarwashGasFragment()
            1 -> return CarwashFragment()
            else -> return CarwashFragment()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }
}
