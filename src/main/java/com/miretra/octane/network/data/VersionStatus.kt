/*
 * Holds a version number paired with its status, both as plain strings.
 */
package com.miretra.octane.network.data

data class VersionStatus(val versionNumber: String, val status: String)
