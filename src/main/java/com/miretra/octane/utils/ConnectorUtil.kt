package com.miretra.octane.utils

import androidx.annotation.DrawableRes
import com.miretra.octane.R
import com.miretra.octane.constants.ConnectorType

class ConnectorUtil {
    companion object {
        // Shows the connector names for EV Charge Stations
        fun getNameIdBasedOnConnector(type: String?) : String? {
            ConnectorType.values().forEach {
                // Case-insensitive match; a null type skips every entry.
                if (type?.compareTo(it.type, true) == 0) {
                    return it.connectorType
                }
            }
            // Unmatched types come back unchanged, so null stays null.
            return type
        }

        // Returns the connector icon id based on the type
        @DrawableRes
        fun getIconIdBasedOnConnector(type: String?) : Int {
            ConnectorType.values().forEach {
                if (type?.compareTo(it.type, true) == 0) {
                    return it.resourceId
                }
            }
            // Unmatched or null types get the default charge icon.
            return R.drawable.ic_charge_default_icon
        }
    }
}
