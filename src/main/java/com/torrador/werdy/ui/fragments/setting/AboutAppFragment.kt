/*
 * Shows the about-app screen as a bottom sheet with share, rate and close buttons. getTheme
 * supplies BaseBottomSheetDialog, which onCreateDialog passes to the BottomSheetDialog, and
 * onCreateView inflates the content. The click listeners are attached in onActivityCreated, after
 * the view exists, with sharing and rating delegated to Constants.
 */
package com.torrador.werdy.ui.fragments.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import com.torrador.werdy.R
import com.torrador.werdy.utils.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AboutAppFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws until onCreateView has returned a view, which is why the listeners
        // are set here and not in onCreateDialog.
        requireView().findViewById<Button>(R.id.aboutapp_btn_shareapp).setOnClickListener {
            Constants.shareApp(requireContext())
        }
        requireView().findViewById<Button>(R.id.aboutapp_btn_rateapp).setOnClickListener {
            Constants.rateApp(requireContext())
        }
        requireView().findViewById<ImageButton>(R.id.aboutapp_btn_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_app, container, false)
    }
    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

}
