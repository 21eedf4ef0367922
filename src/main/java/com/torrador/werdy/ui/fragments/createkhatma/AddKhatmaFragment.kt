/*
 * Runs a form for creating a khatma: the user names it, picks a colour from a ColorsAdapter
 * palette, chooses a day count with one of six buttons, and sets an alert switch and a time.
 * Colour and day choices are stored in a local Khatma as soon as they are made. The name, switch
 * state and picker time are read only when Create is tapped. Create passes these values to the
 * KhatmaViewModel taken from MainActivity, dismisses the form and asks the host to open the khatma
 * list. If the name is empty, the day count is 1 or the colour is 0, it shows a toast instead.
 */
package com.torrador.werdy.ui.fragments.createkhatma

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.torrador.werdy.R
import com.torrador.werdy.callback.FlipFragmentListener
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.utils.BaseFragment
import com.torrador.werdy.utils.Utils
import com.torrador.werdy.viewmodel.KhatmaViewModel

/**
 * The manager passed in here is used only to show the info fragment.
 */
class AddKhatmaFragment(val supportFragmentManager: FragmentManager) : BaseFragment() {

    var flipFragmentListener: FlipFragmentListener? = null

    /**
     * Both are assigned in onActivityCreated before init registers any listener, so no listener
     * can reach them while they are still unassigned.
     */
    lateinit var mViewModelObject: KhatmaViewModel
    lateinit var khatma: Khatma

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_khatma, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Casts the host activity to MainActivity, so any other host activity throws here.
        mViewModelObject = (activity as MainActivity).khatmaViewModel
        // Holds only the choices made in this form; createKhatma is later given its fields and the
        // view values one by one rather than this object.
        khatma = Khatma()
        init(requireContext())
    }

    private fun init(context: Context) {

        // Populate Recycler view
        val recyclerView: RecyclerView = requireView().findViewById(R.id.addkhatma_recycler_colors)
        val colorsAdapter = ColorsAdapter()
        recyclerView.adapter = colorsAdapter
        // The colour shown highlighted at first is the khatma's until another is tapped.
        khatma.color = ContextCompat.getColor(context, colorsAdapter.selectedColor).toString()

        // Receives a resolved colour int and stores it as a decimal string, so opaque black
        // becomes "-16777216"; Create turns it back into an int with toInt.
        colorsAdapter.colorClickListener = { color ->
            khatma.color = color.toString()
        }


        // Opens the info sheet through the constructor's manager, then dismisses this form.
        requireView().findViewById<AppCompatImageView>(R.id.addkhatma_iv_show_info).setOnClickListener {
            val tahzeebFragment = TahzeebFragment()
            tahzeebFragment.show(supportFragmentManager, "TahzeebFragment")
            dismiss()
        }

        // Each day button finds itself again and passes itself to updateButtonsBackground, which
        // takes the khatma's day count from the button's label.
        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_3_days).setOnClickListener {
            val btnDay3: AppCompatButton = requireView().findViewById(R.id.addkhatma_btn_3_days)

            updateButtonsBackground(
                btnDay = btnDay3,
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_5_days).setOnClickListener {
            val btnDay5: AppCompatButton = requireView().findViewById(R.id.addkhatma_btn_5_days)

            updateButtonsBackground(
                btnDay = btnDay5,
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_7_days).setOnClickListener {
            val btnDay7: AppCompatButton = requireView().findViewById(R.id.addkhatma_btn_7_days)

            updateButtonsBackground(
                btnDay = btnDay7,
            )
        }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_15_days)
            .setOnClickListener {
                val btnDay15: AppCompatButton =
                    requireView().findViewById(R.id.addkhatma_btn_15_days)


                updateButtonsBackground(
                    btnDay = btnDay15,
                )
            }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_30_days)
            .setOnClickListener {
                val btnDay30: AppCompatButton =
                    requireView().findViewById(R.id.addkhatma_btn_30_days)


                updateButtonsBackground(
                    btnDay = btnDay30,
                )
            }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_60_days)
            .setOnClickListener {
                val btnDay60: AppCompatButton =
                    requireView().findViewById(R.id.addkhatma_btn_60_days)


                updateButtonsBackground(
                    btnDay = btnDay60,
                )
            }

        // Records the switch in the khatma as "true" or "false"; the Create handler also reads the
        // switch directly.
        requireView().findViewById<SwitchCompat>(R.id.addkhatma_btn_switch)
            .setOnCheckedChangeListener { _, isChecked ->
                khatma.alert_enabled = isChecked.toString()
            }

        requireView().findViewById<AppCompatButton>(R.id.addkhatma_btn_create)
            .setOnClickListener {
                val khatmaName: String =
                    requireView().findViewById<AppCompatEditText>(R.id.addkhatma_et_name).text.toString()
                // Parses the stored decimal string back into a colour int; init always stores a
                // colour before any click can happen, so the string is set by this point.
                val khatmaColor: Int = khatma.color.toInt()
                val khatmaNoOfDays: Int = khatma.no_of_days
                val btnSwitch: SwitchCompat = requireView().findViewById(R.id.addkhatma_btn_switch)
                val khatmaIsAlertEnabled: String = if (btnSwitch.isChecked) "true" else "false"

                // All three conditions must hold before anything is created; a colour of 0, which
                // is fully transparent, is refused.
                if (
                    khatmaName.isNotEmpty() &&
                    khatmaNoOfDays != 1 &&
                    khatmaColor != 0
                ) {
                    // The hour and minute come straight from the time picker at the moment of the
                    // tap.
                    mViewModelObject.createKhatma(
                        khatmaName,
                        khatmaColor.toString(),
                        khatmaNoOfDays,
                        khatmaIsAlertEnabled,
                        requireView().findViewById<TimePicker>(R.id.addkhatma_tp_picker).hour,
                        requireView().findViewById<TimePicker>(R.id.addkhatma_tp_picker).minute,
                    )
                    Log.e("khatma_object", khatma.toString())

                    // The form is dismissed before the host navigates; the cast requires the
                    // context to implement FragmentCallback.
                    dismiss()

                    (context as FragmentCallback).addNewFragment(R.id.khatmaListFragment)
                } else {
                    val message = resources.getString(R.string.enter_required_data)
                    Utils.showToast(
                        context,
                        message
                    )
                }
            }
    }

    /**
     * Makes btnDay the only selected day button and copies its label into no_of_days; for example,
     * tapping a button labelled "15" sets 15 days. The label must contain only digits, or toInt
     * throws.
     */
    private fun updateButtonsBackground(
        btnDay: AppCompatButton,
    ) {
        khatma.no_of_days = btnDay.text.toString().toInt()
        btnDay.isSelected = true
        for (btn in getButtonsList(btnDay)) {
            btn.isSelected = false
        }
    }

    /**
     * Returns the six day buttons minus btnDay; updateButtonsBackground deselects these so that at
     * most one stays selected.
     */
    fun getButtonsList(btnDay: AppCompatButton): List<AppCompatButton> {
        return arrayOf<AppCompatButton>(
            requireView().findViewById(R.id.addkhatma_btn_3_days),
            requireView().findViewById(R.id.addkhatma_btn_5_days),
            requireView().findViewById(R.id.addkhatma_btn_7_days),
            requireView().findViewById(R.id.addkhatma_btn_15_days),
            requireView().findViewById(R.id.addkhatma_btn_30_days),
            requireView().findViewById(R.id.addkhatma_btn_60_days)
        ).toMutableList().apply {
            remove(btnDay)
        }
    }
}
