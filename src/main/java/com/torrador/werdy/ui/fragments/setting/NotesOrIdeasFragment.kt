/*
 * Collects a free-text note or suggestion in a bottom sheet and hands it to Constants.contactUs
 * with a subject string and a recipient address. The send button runs sendNotes, which reads the
 * text field and rejects blank input with a long toast. Otherwise it closes the sheet and then
 * calls contactUs. Theme, dialog and listener setup follow the same pattern as the other settings
 * sheets.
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

class NotesOrIdeasFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.notesorideas_btn_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.notesorideas_btn_send).setOnClickListener {
            sendNotes()
        }

    }

    private fun sendNotes() {
        val edNotes: EditText = requireView().findViewById(R.id.notesorideas_ed_text)
        // Trimming first means input of only spaces or newlines counts as empty and shows the
        // toast instead of sending.
        val notesFromUser: String = edNotes.text.trim().toString()
        if (notesFromUser.isEmpty())
            Toast.makeText(requireContext(),getString(R.string.please_enter_notes),Toast.LENGTH_LONG).show()
        else {
            dismiss()
            Constants.contactUs(requireContext(),getString(R.string.notes_and_suggestions), notesFromUser,"contact@example.com")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notes_or_ideas, container, false)
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog


}
