package com.miretra.octane.main.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

/**
 * Shows the app's alert and progress dialogs as WEXDialogFragments on the activity's fragment
 * manager. State loss is allowed, so they can be shown from network callbacks.
 */
object WEXDialogManager {

    enum class ProgressType { WHITE_PROGRESS }

    /**
     * A blank or null negativeText shows no negative button. The listener gets the button that was
     * pressed, e.g. DialogInterface.BUTTON_POSITIVE.
     */
    fun showAlertDialogFragment(activity: Activity, title: String, message: String, positiveText: String,
                                negativeText: String?, listener: DialogInterface.OnClickListener? = null): WEXDialogFragment {
        val dialog = WEXDialogFragment.newAlert(title, message, positiveText, negativeText, listener)
        show(activity as FragmentActivity, dialog)
        return dialog
    }

    fun showProgressDialog(activity: FragmentActivity, type: ProgressType): WEXDialogFragment {
        val dialog = WEXDialogFragment.newProgress(type)
        show(activity, dialog)
        return dialog
    }

    private fun show(activity: FragmentActivity, dialog: WEXDialogFragment) {
        activity.supportFragmentManager.beginTransaction().add(dialog, WEXDialogFragment.TAG).commitAllowingStateLoss()
    }
}
