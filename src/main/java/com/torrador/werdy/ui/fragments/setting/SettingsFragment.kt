/*
 * Shows the settings screen: onCreateView inflates the layout, then onViewCreated sets the title
 * through the host context, turns on back handling in the activity, and puts a click listener on
 * each of five rows. Four rows each create a new fragment and call show on the activity's fragment
 * manager, tagged with the class name. The fifth row passes the context to Constants.shareApp. The
 * fragment keeps no state and needs a host that is both a FragmentCallback and a MainActivity.
 */
package com.torrador.werdy.ui.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment

import com.torrador.werdy.R
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.utils.Constants

class SettingsFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as FragmentCallback).setFragmentTitle(getString(R.string.setting_title), false)
        (activity as MainActivity).showAndHandleBack()
        (activity as MainActivity).supportActionBar?.setHomeButtonEnabled(true)
        // Each id must exist in fragment_settings, or findViewById returns null and this line
        // throws.
        requireView().findViewById<LinearLayoutCompat>(R.id.settings_lnr_notes).setOnClickListener { openNotesAndIdeas() }
        requireView().findViewById<LinearLayoutCompat>(R.id.settings_lnr_techniqalsupport).setOnClickListener { openTechniqalSupport() }
        requireView().findViewById<LinearLayoutCompat>(R.id.settings_lnr_about).setOnClickListener { openAboutApp() }
        requireView().findViewById<LinearLayoutCompat>(R.id.settings_lnr_company).setOnClickListener { openAboutCompany() }
        requireView().findViewById<LinearLayoutCompat>(R.id.settings_lnr_shareapp).setOnClickListener { Constants.shareApp(requireContext()) }
    }

    private fun openAboutCompany() {
        val fragment = AboutCompanyFragment()
        fragment.show(activity?.supportFragmentManager!!, "AboutCompanyFragment")
    }

    private fun openAboutApp() {
        val fragment = AboutAppFragment()
        fragment.show(activity?.supportFragmentManager!!, "AboutAppFragment")
    }

    private fun openTechniqalSupport() {
        val fragment = TechniqalSupportFragment()
        fragment.show(activity?.supportFragmentManager!!, "TechniqalSupportFragment")
    }

    private fun openNotesAndIdeas() {
        val fragment = NotesOrIdeasFragment()
        fragment.show(activity?.supportFragmentManager!!, "NotesOrIdeasFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }
}
