/*
 * One search list row: a view type plus an optional prediction or recent address.
 */
package com.miretra.octane.main.search.adapter

import com.miretra.octane.google.GooglePrediction
import com.miretra.octane.realm.model.RealmAddress

class SearchRowDetail(val viewType: Int = 0) {
    var prediction : GooglePrediction? = null
    var recentSearch: RealmAddress? = null
}
