package com.miretra.octane.managers

import com.miretra.octane.network.data.GasStation
import com.miretra.octane.realm.model.RealmGasStation
import com.miretra.octane.utils.GsonUtil
import io.realm.Realm
import io.realm.RealmResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * <p>
 * the FavoriteManager class maintains the context to the favorites store
 */
object FavoriteManager {

    /**
     * Keyed by site id. Stations with a null site id are never stored, so isFavorite returns false
     * for them.
     */
    @JvmField
    internal val currentFavGasStationMap: MutableMap<String, GasStation> = Collections.synchronizedMap(HashMap())

    /**
     * caches the given station as favorite and stores it in the database if it is not there yet
     */
    fun addGasStationToFavorite(gasStation: GasStation) {
        // The database is checked first so a station is written once; an existing row only
        // refreshes the in-memory entry.
        val realm = Realm.getDefaultInstance()
        val site: RealmGasStation? = realm.where(
            RealmGasStation::class.java
        )
            .equalTo("gasStationId", gasStation.siteId).findFirst()
        // Only whether a row exists is needed, so the instance is closed before anything else.
        realm.close()
        if (site == null) {
            val siteId = gasStation.siteId
            // Without a site id the station is neither cached nor written.
            if (siteId != null) {
                currentFavGasStationMap[siteId] = gasStation
                writeFavoriteGasStationObject(gasStation)
            }
        } else {
            val siteId = gasStation.siteId
            if (siteId != null) {
                currentFavGasStationMap[siteId] = gasStation
            }
        }
    }

    /**
     * <p>
     * removeStationFromFavorite(gasStation)
     * removes the given station object from the favorites table of the database
     */
    fun removeStationFromFavorite(gasStation: GasStation) {
        // Returns before the delete runs, so isFavorite can still return true for this station
        // right after the call.
        CoroutineScope(Dispatchers.IO).launch {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                currentFavGasStationMap.remove(gasStation.siteId)
                val result: RealmResults<RealmGasStation> = it.where(
                    RealmGasStation::class.java
                )
                    .equalTo("gasStationId", gasStation.siteId).findAll()
                // Deletes every row with this id, so rows written twice are all removed.
                result.deleteAllFromRealm()
            }
            // executeTransaction runs on this coroutine's thread, so the instance is closed only
            // after the delete commits.
            realm.close()
        }
    }

    /**
     * <p>
     * writeFavoriteGasStationObject(gasStation)
     * writes the given gas station to the favorites table in database
     */
    private fun writeFavoriteGasStationObject(gasStation: GasStation): Boolean {
        val gson = GsonUtil.createGson()
        val gasStationJSON = gson.toJson(gasStation, GasStation::class.java)
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val gas = realm.createObject(
            RealmGasStation::class.java
        )
        gas.gasStationId = gasStation.siteId
        // The whole station is stored as JSON; readFavoriteGasStationObject rebuilds it with the
        // same Gson setup.
        gas.gasStationStr = gasStationJSON
        realm.commitTransaction()
        realm.close()
        // Always returns true; a failure shows up as an exception instead.
        return true
    }

    /**
     * <p>
     * readFavoriteGasStationObject(RealmGasStation)
     * converts the given RealmGasStation to GasStation
     */
    private fun readFavoriteGasStationObject(realmGasStation: RealmGasStation): GasStation {
        val gson = GsonUtil.createGson()
        return gson.fromJson(realmGasStation.gasStationStr, GasStation::class.java)
    }

    /**
     * <p>
     * fetchAllFavoriteGasStations()
     * returns a list of all favorite gas station stored in the database for offline storage
     */
    fun fetchAllFavoriteGasStations(): ArrayList<GasStation> {
        val realm = Realm.getDefaultInstance()
        val gasStations = realm.where(RealmGasStation::class.java).findAll()
        val result = ArrayList<GasStation>()
        var gasStation: GasStation?
        var i = 0
        val size = gasStations.size
        while (i < size) {
            // Every stored favourite is parsed. This also refills currentFavGasStationMap, so
            // isFavorite matches the database afterwards.
            gasStation = readFavoriteGasStationObject(gasStations[i]!!)
            result.add(gasStation)
            val siteId = gasStation.siteId
            if (siteId != null) {
                currentFavGasStationMap[siteId] = gasStation
            }
            i++
        }
        // Every row has been read into result, so the instance can be closed.
        realm.close()

        return result
    }

    /**
     * fetches the 'favorite' flag for the given gas station
     */
    fun isFavorite(gasStation: GasStation): Boolean {
        // A null site id is never a key, so the lookup gives null and the result is false.
        return (currentFavGasStationMap[gasStation.siteId]
                != null)
    }
}
