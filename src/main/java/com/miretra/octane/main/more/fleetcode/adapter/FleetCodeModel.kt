/*
 * Immutable pair of a fleet code and its type, used for adapter rows.
 */
package com.miretra.octane.main.more.fleetcode.adapter

data class FleetCodeModel(val codeType:String, val code:String)
