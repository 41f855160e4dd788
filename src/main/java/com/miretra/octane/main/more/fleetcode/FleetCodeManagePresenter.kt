/*
 * Reads and deletes RealmFleetCode records for the manage screen and feeds them into its
 * RecyclerView. On construction it moves any code held in PreferenceManager into storage through
 * Utils.addFleetCode and blanks the preference. Loading runs on an IO coroutine and hands the
 * mapped list to the UI thread. Deletion runs on the caller's thread and then asks the view to
 * refresh.
 */
package com.miretra.octane.main.more.fleetcode

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.main.more.fleetcode.adapter.FleetCodeAdapter
import com.miretra.octane.main.more.fleetcode.adapter.FleetCodeModel
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.WebService
import com.miretra.octane.realm.model.RealmFleetCode
import com.miretra.octane.utils.Utils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FleetCodeManagePresenter @Inject constructor(context: Context,
                                                   val iView: IFleetCodeManageActivityView,
                                                   webService: WebService) :
    BasePresenter() {

    /**
     * Records are copied into FleetCodeModel before the Realm closes, because managed results
     * cannot be read after close. The RecyclerView's context is cast to Activity and then to
     * FleetCodeManageActivity, so it must belong to that screen.
     */
    fun populateSavedFleetCodes(recyclerView: RecyclerView) {
        CoroutineScope(Dispatchers.IO).launch {
            val mRealm = Realm.getDefaultInstance()
            mRealm.beginTransaction()
            val codes = mRealm.where(RealmFleetCode::class.java).findAll()
            mRealm.commitTransaction()
            val listOfCodes = codes.map { code ->
                FleetCodeModel(code.codeType, code.code)
            }
            mRealm.close()

            recyclerView.context.let { ctx ->
                (ctx as Activity).runOnUiThread {
                    // The first call creates the adapter with the activity as its delete listener.
                    // Later calls replace codeList and redraw all rows.
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = FleetCodeAdapter(listOfCodes,
                            (recyclerView.context as FleetCodeManageActivity))
                    } else {
                        (recyclerView.adapter as FleetCodeAdapter).codeList = listOfCodes
                        (recyclerView.adapter as FleetCodeAdapter).notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Removes every record whose code field equals this code, so duplicate records all go at once.
     * The view refresh follows the commit.
     */
    fun deleteCode(code: FleetCodeModel) {
        Realm.getDefaultInstance().apply {
            beginTransaction()
            this.where(RealmFleetCode::class.java).equalTo("code", code.code).findAll()
                .deleteAllFromRealm()
            commitTransaction()
            close()
        }
        iView.doCodeRefresh()
    }

    /**
     * A null or empty preference is skipped. Otherwise the code is moved into storage and the
     * preference set to "", so a later construction finds nothing to move.
     */
    private fun checkIfThereIsAnExistingCode() {
        val existingCode = PreferenceManager.getFleetCode()
        existingCode?.let { code ->
            if (code.isNotEmpty()) {
                Utils.addFleetCode(code)
                PreferenceManager.setFleetCode("")
            }
        }
    }

    fun fleetCodesEntered(): Int {
        // use closes the Realm instance even if the query throws.
        return Realm.getDefaultInstance().use { it.where(RealmFleetCode::class.java).findAll().size }
    }

    init {
        // Managers are set up before the stored preference is moved into storage.
        setRequiredManagers(context, webService)
        checkIfThereIsAnExistingCode()
    }

}
