/*
 * Lists the current khatma's daily reading entries in a RecyclerView, fed from a KhatmaViewModel
 * that belongs to the host activity. onCreateView only inflates the layout. onActivityCreated gets
 * the view model and observes its Werdy list, then asks it to build the daily progress list and
 * sets the title and back handling through the host. The context must implement FragmentCallback
 * and the activity must be a MainActivity, or the casts throw.
 */
package com.torrador.werdy.ui.fragments.progresskhatma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.db.model.user.Werdy
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.viewmodel.KhatmaViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows the daily reading progress of the current khatma.
 */
class KhatmaProgressFragment : Fragment() {

    lateinit var mViewModel: KhatmaViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_khatma_progress,
            container,
            false
        )

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity rather than the fragment lets other fragments in the same
        // activity share this view model and its current khatma.
        mViewModel =
            ViewModelProviders.of(activity!!).get(KhatmaViewModel::class.java)

        mViewModel.mWerdyList.observe(viewLifecycleOwner, Observer<List<Werdy>> { werdyList ->
            view!!.findViewById<RecyclerView>(R.id.khatma_daily_progress_recyclerview)
                .apply {
                    // A null list skips the update and leaves the previous adapter in place.
                    werdyList?.also {
                        // Each non-null emission builds a fresh adapter rather than updating the
                        // old one, so the list is redrawn from the top.
                        adapter =
                            KhatmaProgressAdapter(it)
                    }

                }
        })

        //init
        mViewModel.initWerdyDailyProgressList()
        (context as FragmentCallback).setFragmentTitle(
            mViewModel.getCurrentKhatma().name,
            false
        )
        (activity as MainActivity).showAndHandleBack()

    }


}
