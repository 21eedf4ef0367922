/*
 * Shows information about the company as a themed bottom sheet. Its buttons open the company
 * website and Twitter page through Constants.openWebsite, start WhatsApp through
 * Constants.openWhatsApp, or close the sheet. The layout comes from onCreateView, and the
 * listeners are attached in onActivityCreated, once requireView can return it. getTheme feeds
 * BaseBottomSheetDialog to onCreateDialog.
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

class AboutCompanyFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dismiss closes the sheet and removes this fragment.
        requireView().findViewById<ImageButton>(R.id.aboutcompany_btn_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.aboutcompany_btn_website).setOnClickListener {
            // The website and Twitter buttons share one helper and differ only in the URL constant
            // they pass.
            Constants.openWebsite(requireContext(),Constants.CompanyURL)
        }
        requireView().findViewById<Button>(R.id.aboutcompany_btn_followontwitter).setOnClickListener {
            Constants.openWebsite(requireContext(), Constants.TwitterURL)
        }

        requireView().findViewById<Button>(R.id.aboutcompany_btn_whatsapp).setOnClickListener {
            Constants.openWhatsApp(requireContext())
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_company, container, false)
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog
}
