/*
 * Ties each connector's type code, such as IEC_62196_T1, to a drawable resource and a shorter
 * label such as J1772.
 */
package com.miretra.octane.constants

import com.miretra.octane.R

enum class ConnectorType(val type: String, val resourceId: Int, val connectorType: String) {
    j1772("IEC_62196_T1", R.drawable.ic_j1772_plug, "J1772"),
    chademo("CHADEMO", R.drawable.ic_chademo_plug, "CHAdeMO"),
    combo("IEC_62196_T1_COMBO", R.drawable.ic_combo_plug, "Combo")
}
