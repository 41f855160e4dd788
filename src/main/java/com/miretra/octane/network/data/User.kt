/*
 * Pairs a login with an id, both as strings.
 */
package com.miretra.octane.network.data

data class User(
    val login: String,
    val id: String
)
