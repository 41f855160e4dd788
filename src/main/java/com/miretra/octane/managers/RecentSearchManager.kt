/*
 * Keeps a history of searched addresses in the default Realm database, one record per prediction
 * string, and reads it back newest first.
 */
package com.miretra.octane.managers

import com.miretra.octane.realm.model.RealmAddress
import io.realm.Realm
import io.realm.Sort
import java.util.ArrayList

object RecentSearchManager {

    /**
     * Deduplicates on predictionStr: a repeat search only refreshes lastUpdatedTimestamp, keeping
     * the stored UUID and coordinates even if new ones differ; otherwise a new record is created.
     * The instance is closed after the write.
     */
    fun addRecentAddress(addressUUID: String?, predictionStr: String, latitude: Double, longitude: Double) {
        val realm = Realm.getDefaultInstance()

        val existingAddress = realm.where(RealmAddress::class.java)
            .equalTo("predictionString", predictionStr)
            .findFirst()

        if (existingAddress != null) {
            realm.beginTransaction()
            existingAddress.lastUpdatedTimestamp = System.currentTimeMillis()
            realm.commitTransaction()
        } else {
            realm.beginTransaction()
            val realmAddress = realm.createObject(RealmAddress::class.java)
            realmAddress.addressUUID = addressUUID
            realmAddress.predictionString = predictionStr
            realmAddress.latitude = latitude
            realmAddress.longitude = longitude
            realmAddress.lastUpdatedTimestamp = System.currentTimeMillis()
            realm.commitTransaction()
        }
        realm.close()
    }

    fun fetchAllRecentAddress(): ArrayList<RealmAddress> {
        val results = ArrayList<RealmAddress>()

        val realm = Realm.getDefaultInstance()
        // Sorted by lastUpdatedTimestamp descending, so timestamps 100, 300, 200 come back as 300,
        // 200, 100.
        val realmResults = realm.where(RealmAddress::class.java)
            .findAll()
            .sort("lastUpdatedTimestamp", Sort.DESCENDING)

        for (index in 0 until realmResults.size) {
            val address = realmResults[index]
            address?.let {
                results.add(it)
            }
        }

        return results
    }
}
