/*
 * Shows a bottom sheet where the user types a support issue and sends it by email. onCreateDialog
 * builds a BottomSheetDialog with the style from getTheme, and onCreateView inflates the form.
 * onActivityCreated then wires the close and send buttons once the view exists. sendIssue trims
 * the text and shows a toast if nothing is left; otherwise it dismisses the sheet and passes the
 * text to Constants.contactUs.
 */
package com.torrador.werdy.ui.fragments.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import com.torrador.werdy.R
import com.torrador.werdy.utils.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TechniqalSupportFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * onCreateDialog reads this through theme, so the dialog uses this style.
     */
    override fun getTheme(): Int  = R.style.BaseBottomSheetDialog

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.techniqalsupport_btn_close).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.techniqalsupport_btn_send).setOnClickListener { sendIssue() }
    }

    private fun sendIssue() {
        // trim() makes input of only spaces or newlines count as empty; for example, "  \n"
        // becomes "".
        val text = requireView().findViewById<EditText>(R.id.techniqalsupport_ed_text).text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.please_enter_issue), Toast.LENGTH_LONG).show()
        } else {
            dismiss()
            // The string resource becomes the mail subject and the trimmed text becomes the body.
            Constants.contactUs(requireContext(), getString(R.string.techniqal_support), text, "support@company.example")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_techniqal_support, container, false)
    }
}
