/*
 * Builds either an alert or a progress spinner from the arguments Bundle that one of the two
 * factory functions fills, and onCreateDialog chooses between them by checking only for the
 * progress key. The click listener is kept in a field, not the Bundle, so a fragment the system
 * recreates from its arguments comes back without it, and its buttons then just dismiss.
 */
package com.miretra.octane.main.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The dialog WEXDialogManager shows: an alert with a title, a message and one or two buttons, or a
 * progress spinner. Neither is cancelable: an alert is left through its buttons, the progress
 * dialog by dismissing it.
 */
class WEXDialogFragment : DialogFragment() {

    /**
     * Set only by newAlert; while null, the buttons dismiss the dialog and no callback runs.
     */
    private var listener: DialogInterface.OnClickListener? = null

    companion object {
        val TAG: String = WEXDialogFragment::class.java.canonicalName
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val PROGRESS = "progress"

        fun newAlert(title: String, message: String, positiveText: String, negativeText: String?,
                     listener: DialogInterface.OnClickListener?): WEXDialogFragment {
            return WEXDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE, positiveText)
                    // putString with a null negativeText still stores the key, so onCreateDialog
                    // reads null back and adds no negative button.
                    putString(NEGATIVE, negativeText)
                }
                this.listener = listener
                isCancelable = false
            }
        }

        fun newProgress(type: WEXDialogManager.ProgressType): WEXDialogFragment {
            return WEXDialogFragment().apply {
                // Only the enum name is stored, and onCreateDialog never reads it back, so every
                // ProgressType gets the same white spinner.
                arguments = Bundle().apply { putString(PROGRESS, type.name) }
                isCancelable = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The key's presence, not its value, picks the spinner; newAlert never sets this key.
        if (args.containsKey(PROGRESS)) {
            return Dialog(requireContext()).apply {
                setContentView(ProgressBar(context).apply { indeterminateTintList = ColorStateList.valueOf(Color.WHITE) })
                // A transparent window background leaves only the spinner visible, with no dialog
                // panel around it.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        val builder = AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getString(POSITIVE), listener)
        val negativeText = args.getString(NEGATIVE)
        // A blank text is skipped as well as null, so a negativeText of " " still gives a
        // one-button alert.
        if (!negativeText.isNullOrBlank()) {
            builder.setNegativeButton(negativeText, listener)
        }
        return builder.create()
    }
}
