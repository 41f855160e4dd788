package com.miretra.octane.main.home.adapter

/**
 * A row of the home screen's list.
 */
class HomeRowDetail
