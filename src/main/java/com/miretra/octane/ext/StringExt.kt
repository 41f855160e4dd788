package com.miretra.octane.ext

/** Returns a copy of a string with the first char capitalized for each word */
fun String.toWordsCap(): String {
    // Blank input, whitespace only included, returns "".
    return if (this.isBlank()) {
        ""
    } else {
        // Splits on single spaces, so double spaces survive as empty words. Example: "CIRCLE K"
        // becomes "Circle K".
        this.split(' ').joinToString(" ") { it.toLowerCase().capitalize() }
    }
}
