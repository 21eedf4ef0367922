/*
 * Dialog content for a finished khatma. It inflates fragment_reset, and a tap on its button passes
 * the khatma to WardCalcRepository.resetKhatma and then dismisses the dialog. The repository and
 * the khatma both come in through the constructor, and the fragment keeps no other state.
 */
package com.torrador.werdy.ui.fragments.createkhatma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.torrador.werdy.R
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.repo.WardCalcRepository
import com.torrador.werdy.utils.BaseFragment

/**
 * Shown once all 114 soras of a khatma are read: its button starts the khatma over.
 */
class ResetFragment(val wardCalc: WardCalcRepository, val khatma: Khatma) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.reset_btn_reset).setOnClickListener {
            // The reset is requested before dismiss(), while the fragment is still attached.
            wardCalc.resetKhatma(khatma)
            dismiss()
        }
    }
}
