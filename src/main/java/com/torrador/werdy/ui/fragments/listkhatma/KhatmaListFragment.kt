/*
 * Shows the user's khatma list, a weekly reading-progress bar chart and reading statistics, all
 * fed by a KhatmaViewModel shared with the host activity. onViewCreated binds an adapter to the
 * view model's current list, registers observers and only then asks the view model to load the
 * list and the chart data, so every result reaches a live observer. Tapping the last list item
 * opens the add-khatma dialog, and tapping any other stores that khatma in the view model before
 * moving to the completed-ayat screen. The options menu routes the settings item through
 * MainActivity and also hands every item to the navigation controller.
 */
package com.torrador.werdy.ui.fragments.listkhatma

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.db.model.user.OverallProgress
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.ui.fragments.createkhatma.AddKhatmaFragment
import com.torrador.werdy.utils.CustomRender
import com.torrador.werdy.utils.dpToPx
import com.torrador.werdy.utils.getScreenHeight
import com.torrador.werdy.utils.resetTime
import com.torrador.werdy.viewmodel.KhatmaViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlinx.android.synthetic.main.fragment_khatma_list.*
import java.util.ArrayList
import java.util.Calendar

class KhatmaListFragment : Fragment() {
    private lateinit var khatmaViewModel: KhatmaViewModel
    private lateinit var recyclerView: RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_khatma_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        recyclerView = view.findViewById(R.id.khatma_list_recyclerview)
        //init view model
        khatmaViewModel = ViewModelProviders.of(activity!!).get(KhatmaViewModel::class.java)
        // The !! requires mKhatmaList to already hold a list here, because initKhatmaList is
        // called only at the end of this setup.
        val adapter = KhatmaAdapter(khatmaViewModel.mKhatmaList.value!!)
        recyclerView.adapter = adapter
        // The listener receives the clicked position, and the last position acts as the add-new
        // entry: with 4 items, position 3 opens AddKhatmaFragment and positions 0 to 2 open a
        // khatma.
        adapter.khatmaClickListener = {
            //when user click add new khatma
            if (khatmaViewModel.mKhatmaList.value != null && it == khatmaViewModel.mKhatmaList.value!!.size - 1) {
                val addKhatmaFragment =
                    AddKhatmaFragment(activity?.supportFragmentManager!!)
                addKhatmaFragment.show(activity?.supportFragmentManager!!, "AddKhatmaFragment")
            } else {
                // The chosen khatma goes into the shared view model before navigating, so the next
                // fragment can read it from there.
                val khatma = khatmaViewModel.mKhatmaList.value?.get(it)
                khatmaViewModel.mKhatma.value = khatma
                // The cast requires the host context to implement FragmentCallback, otherwise it
                // throws ClassCastException.
                val callback = context as FragmentCallback
                callback.addNewFragment(R.id.completedAyatFragment)
            }
        }

        // Observing with viewLifecycleOwner drops this observer when the view is destroyed; each
        // list change redraws every row and scrolls back to the first item.
        khatmaViewModel.mKhatmaList.observe(viewLifecycleOwner, {
            //notify adapter when the list changed
            adapter.notifyDataSetChanged()
            //set position to the first list item
            recyclerView.smoothScrollToPosition(0)

        })
        // Called after the observer is registered so the loaded list triggers the adapter refresh
        // above.
        khatmaViewModel.initKhatmaList()

        //set title to main activity toolbar
        val callback = context as FragmentCallback
        callback.setFragmentTitle("", true)

        //hide back arrow
        (activity as MainActivity).hideBack()

        //draw the weekly progress
        drawBarChart()
        //draw the statics view
        drawStatics()

    }

    /**
     * The four counts are read once and not observed, so they show the values present when the
     * view is created.
     */
    private fun drawStatics() {
        khatmalist_txt_ayareaded.text = khatmaViewModel.getCountOfReadedAyat()
        khatmalist_txt_readedsores.text = khatmaViewModel.getCountOfReadedSoras()
        khatmalist_txt_readedcharscount.text = khatmaViewModel.getReadedCharactersCount()
        khatmalist_txt_khatmatimes.text = khatmaViewModel.getCountOfCompletedKhatmat(requireContext())
    }

    fun drawBarChart() {

        //get the last week progress to draw the chart
        val calendar = Calendar.getInstance()
        calendar.resetTime()

        // An empty result is ignored, leaving the chart as it was.
        khatmaViewModel.mChartProgressList.observe(viewLifecycleOwner, {result ->
            if(result.isNotEmpty()){
                initBarCharView(result)
            }
        })
        // The observer is registered first so the result of this request is delivered to
        // initBarCharView.
        khatmaViewModel.getBarChartWeeklyProgress(calendar.timeInMillis)
    }


    /**
     * Builds a single light-gray bar set where entry i has x = i and height = that day's progress,
     * so x values run from 0 to size - 1.
     */
    fun initBarCharView(weekprogress: List<OverallProgress>) {
        // Data is attached only while a context exists; the styling below calls requireContext and
        // throws if the fragment is detached.
        if(context != null){
            val yVals1: ArrayList<BarEntry> = ArrayList()
            if(weekprogress.isNotEmpty()){
                for (i in 0..weekprogress.size - 1) {
                    yVals1.add(BarEntry(i.toFloat(), weekprogress[i].progress))
                }
            }

             val set1 = BarDataSet(yVals1,  " ")
             set1.colors = mutableListOf(Color.LTGRAY)
             set1.setDrawIcons(false)
             // Value labels and tap highlighting are turned off, so bars show only their height.
             set1.setDrawValues(false)
             set1.isHighlightEnabled = false
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)

             val data = BarData(dataSets)
             data.setValueTextSize(12f)
             // Each bar takes 0.9 of the one-unit x spacing, leaving a small gap between
             // neighbours.
             data.setBarWidth(0.9f)

             requireView().findViewById<BarChart>(R.id.khatma_list_barchart).data = data

        }

        // The chart is at least 40% of the screen height, e.g. 800 px on a 2000 px screen.
        khatma_list_barchart.minimumHeight = (requireContext().getScreenHeight()*0.4f).toInt()

         //hide left axis
         val leftAxis: YAxis = khatma_list_barchart.axisLeft
         leftAxis.isEnabled =false

         //hide right axis
         val rightAxis: YAxis = khatma_list_barchart.axisRight
         rightAxis.isEnabled = false

         //disable zoom
         khatma_list_barchart.setPinchZoom(false)
         khatma_list_barchart.isDoubleTapToZoomEnabled = false
         khatma_list_barchart.isScaleYEnabled = false
         khatma_list_barchart.isScaleXEnabled = false

         khatma_list_barchart.setAutoScaleMinMaxEnabled(false)

         //hide description
         khatma_list_barchart.description.isEnabled = false

         khatma_list_barchart.legend.isEnabled = false

         //set min to 0 to prevent for negative value
         khatma_list_barchart.axisLeft.axisMinimum = 0f

         khatma_list_barchart.setDrawBarShadow(false)

         val dpOffset = dpToPx(8)
         khatma_list_barchart.setExtraOffsets(dpOffset,dpOffset,dpOffset,dpOffset)

         //set x axis according to days name
         val xAxis = khatma_list_barchart.xAxis
         // The formatter labels by x index: x = 0 gets the first day name and x = 6 gets the last,
         // matching the seven entries.
         xAxis.valueFormatter = IndexAxisValueFormatter(arrayOf("الاحد","الاثنين","الثلاثاء","الاربعاء","الخميس","الجمعة","السبت"))
         xAxis.position = XAxis.XAxisPosition.BOTTOM
         xAxis.setDrawAxisLine(false)
         // A granularity of 1 keeps one label per bar and stops labels at fractional x values.
         xAxis.setGranularity(1f)
         xAxis.setGranularityEnabled(true)
         xAxis.setDrawGridLines(false)
         xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.droid_arabic_kufi)
         xAxis.textColor = ContextCompat.getColor(requireContext(),R.color.text_color)
         // The custom renderer replaces the default bar drawing and is set before the refresh
         // calls, so the redraw uses it.
         khatma_list_barchart.renderer = CustomRender(khatma_list_barchart, khatma_list_barchart.animator, khatma_list_barchart.viewPortHandler)
         khatma_list_barchart.notifyDataSetChanged()
         khatma_list_barchart.barData.notifyDataChanged()


     }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The settings item opens through MainActivity, and then every item still goes to
     * onNavDestinationSelected; the method returns true if either navigation or the superclass
     * handled it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menu_setting -> {//setting fragment
                (activity as MainActivity).addNewFragment(R.id.settingsFragment)
            }
        }
       return item.onNavDestinationSelected((activity as MainActivity).findNavController(R.id.nav_host_fragment))
                    || super.onOptionsItemSelected(item)
    }


}
