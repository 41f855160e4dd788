/*
 * Pairs each service brand's mixed-case text, spaces included, with its drawable resource id.
 */
package com.miretra.octane.constants

import com.miretra.octane.R

enum class ServiceBrand(val brand: String, val resourceId: Int) {
    jiffyLube("Jiffy Lube", R.drawable.ic_jiffy_lube),
    valvoline("Valvoline", R.drawable.ic_valvoline),
    sears("Sears", R.drawable.ic_sears),
    pepboys("Pep Boys", R.drawable.ic_pepboys),
    firestone("Firestone", R.drawable.ic_firestone)
}
