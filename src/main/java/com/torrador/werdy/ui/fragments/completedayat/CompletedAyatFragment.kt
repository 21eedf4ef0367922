/*
 * Shows a khatma's suras in one list and the selected sura's ayat in another, and lets the user
 * pin the last completed aya. The view model's completed-ayat list drives the sura adapter. Each
 * update reselects the current sura, which loads that sura's stored record on an io thread and
 * rebuilds the aya adapter on the main thread. Tapping an aya records it through the view model,
 * updates the sura row in place, and opens a reset dialog when khatma progress is 114.
 * onViewCreated must set the view model and khatma before any click handler runs.
 */
package com.torrador.werdy.ui.fragments.completedayat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.fragments.completedayat.aya.AyatAdapter
import com.torrador.werdy.ui.fragments.completedayat.sora.SoraAdapter
import com.torrador.werdy.ui.fragments.createkhatma.ResetFragment
import com.torrador.werdy.viewmodel.KhatmaViewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CompletedAyatFragment : Fragment(){

    /**
     * Holds a 1-based sura number, while adapter positions are zero-based, so sura 1 maps to row
     * 0.
     */
    var selectedSoraNum: Int = 1
    var selectedAya: Int = 1
    lateinit var sorasAdapter: SoraAdapter
    var khatmaSoraList:List<CompletedAyat> =listOf()
    lateinit var mViewModel: KhatmaViewModel
    lateinit var khatma: Khatma
    lateinit var ayatAdapter: AyatAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_completed_ayat, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to the activity, so the khatma and lists come from the activity's view model, and
        // mKhatma must already hold a value or the !! throws.
        mViewModel = ViewModelProviders.of(activity!!).get(KhatmaViewModel::class.java);
        khatma = mViewModel.mKhatma.value!!

        mViewModel.mCompletedAyatList.observe(viewLifecycleOwner, object : Observer<List<CompletedAyat>> {
            override fun onChanged(list: List<CompletedAyat>) {
                khatmaSoraList=list
                val rv = requireView().findViewById<RecyclerView>(R.id.khatma_soralist_recyclerview)
                sorasAdapter = SoraAdapter(list)
                sorasAdapter.soraClickListener = { position -> onSoraItemClicked(position) }
                rv.adapter = sorasAdapter
                if (list.isNotEmpty()) {
                    // Restores the previous selection after every list update: with
                    // selectedSoraNum 3, row 2 is highlighted and its ayat are loaded.
                    sorasAdapter.setSelectedPos(selectedSoraNum-1)
                    onSoraItemClicked(selectedSoraNum-1)
                }
            }
        })
        // The observer is registered before this call so that the list it produces reaches the
        // adapter setup above.
        mViewModel.initCompletedAyat(khatma.id)

        val callback: FragmentCallback = context as FragmentCallback

        callback.setFragmentTitle(khatma.name,false)
        (activity as MainActivity).showAndHandleBack()

    }



    internal fun onAyaItemClicked(position: Int) {
        //The position of the ayat in a soora = AyaNumber-1
        selectedAya = position + 1
        // Highlights the tapped row at once, before the record is saved.
        ayatAdapter.lastSelectedPos = position
        //Save record
        //If it is the last aya then show new fragment
        mViewModel.resetCompletableState()
        mViewModel.isKhatmaCompleted.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // The reset dialog is shown only when getKhatmaProgress returns exactly 114 on an
                // emission.
                if (mViewModel.getKhatmaProgress(khatma) == 114) {

                    val resetFragment =
                        ResetFragment(mViewModel.wardCalc, khatma)
                    resetFragment.show(
                        (activity as MainActivity).supportFragmentManager,
                        ""
                    )
                }
            }

        })


        // The sura row below is updated locally without waiting on this call's result.
        mViewModel.createCompletedAyaRx(selectedSoraNum, selectedAya, khatma)

        //update this row in sora adapter
        //set aya number of this sora pinned
        val soraRow = sorasAdapter.khatmaSoraList.get(selectedSoraNum - 1)
        soraRow.aya_num = selectedAya
        // Redraws only that row so the pinned aya number appears without rebuilding the whole
        // list.
        sorasAdapter.notifyItemChanged(selectedSoraNum - 1)
    }

    @SuppressLint("StaticFieldLeak")
    internal fun onSoraItemClicked(pos: Int) {
        //Loads the ayat list for this sora , check if sora is completed , get if has pinned aya
        var selectedSora =khatmaSoraList.get(pos)
        // The record's sora_num, not pos, becomes the selection, so later list updates reselect
        // the same sura.
        selectedSoraNum = selectedSora.sora_num
        initAyaSlectionRx(selectedSora)
    }

    @SuppressLint("CheckResult")
    private fun initAyaSlectionRx(selectedSora: CompletedAyat?) {

        val disposable: Disposable = io.reactivex.Single.create(object : SingleOnSubscribe<CompletedAyat> {
            override fun subscribe(emitter: SingleEmitter<CompletedAyat>) {
                // Runs on the io scheduler. It falls back to the tapped record when nothing is
                // stored for this sura, so the Single always emits a value.
                val storedAyat = mViewModel.getCompletedAyatInSora(khatma.id, selectedSora!!.sora_num)
                emitter.onSuccess(storedAyat ?: selectedSora)

            }
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : Consumer<CompletedAyat?> {
                override fun accept(ayat: CompletedAyat?) {
                    //Draw ayat in aya list
                    //gets completedaya record if created
                    //show data on ui; a view gone meanwhile has nothing to show it in
                    val rv = view?.findViewById<RecyclerView>(R.id.khatma_ayalist_recyclerview) ?: return
                    // Builds the aya numbers 1..ayat_count, so a sura with 7 ayat gives items 1 to
                    // 7 at positions 0 to 6.
                    ayatAdapter = AyatAdapter((1..selectedSora!!.ayat_count).toList())
                    ayatAdapter.ayaClickListener = { position -> onAyaItemClicked(position) }

                    rv.adapter = ayatAdapter

                    if(ayat!=null){
                        // aya_num is 1-based, so a pinned aya 5 highlights position 4.
                        ayatAdapter.lastSelectedPos = ayat.aya_num -1
                        ayatAdapter.notifyDataSetChanged()
                    }
                }
            })
        // The subscription is held by the view model's composite disposable rather than by this
        // fragment's lifecycle.
        mViewModel.mCompositeDisposable.add(disposable)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ward_read_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.wardread_notification -> {
                (activity as MainActivity).addNewFragment(R.id.khatmaProgressFragment)
            }
        }

        // The notification item is handled above, yet every item still goes through navigation
        // matching, with the default handler used when no destination matches.
        return item.onNavDestinationSelected((activity as MainActivity).findNavController(R.id.nav_host_fragment)) || super.onOptionsItemSelected(item)

    }

}
