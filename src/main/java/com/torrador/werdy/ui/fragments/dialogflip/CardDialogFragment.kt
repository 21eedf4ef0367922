/*
 * Hosts a two-sided card whose sides, an AddKhatmaFragment and a TahzeebFragment, take turns
 * filling R.id.container through the child fragment manager. onActivityCreated builds both sides,
 * registers this host as the front side's flip listener and shows the front. flip, reached through
 * that listener, replaces the container's content with the requested side and mirrors the
 * animations for each direction. Both sides stay in fields, so every flip reuses the same two
 * instances.
 */
package com.torrador.werdy.ui.fragments.dialogflip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.torrador.werdy.R
import com.torrador.werdy.callback.FlipFragmentListener
import com.torrador.werdy.ui.fragments.createkhatma.AddKhatmaFragment
import com.torrador.werdy.ui.fragments.createkhatma.TahzeebFragment
import com.torrador.werdy.utils.BaseFragment

class CardDialogFragment : BaseFragment(), FlipFragmentListener {

    /**
     * Both fields are null until onActivityCreated, and flip dereferences them with !!, so flip
     * must not be called before then.
     */
    private var frontFragment: AddKhatmaFragment? = null
    private var backFragment: TahzeebFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_book_card_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The activity's fragment manager, not childFragmentManager, is passed to
        // AddKhatmaFragment's constructor.
        frontFragment = AddKhatmaFragment(requireActivity().supportFragmentManager)
        // This registration is what lets the front side call flip on this host.
        frontFragment?.flipFragmentListener = this
        backFragment = TahzeebFragment()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, frontFragment!!)
            .commit()
    }

    /**
     * FRONT uses the right-hand animators as enter and exit, and the other direction uses the
     * left-hand ones. Each call passes enter, exit, pop-enter and pop-exit in that order.
     */
    override fun flip(direction: FlipFragmentListener.FlipDirection) {
        val fragment: Fragment?
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()

        if (direction === FlipFragmentListener.FlipDirection.FRONT) {
            fragment = frontFragment
            fragmentTransaction.setCustomAnimations(
                R.animator.flip_right_in,
                R.animator.flip_right_out,
                R.animator.flip_left_in,
                R.animator.flip_left_out
            )
        } else {
            fragment = backFragment
            fragmentTransaction.setCustomAnimations(
                R.animator.flip_left_in,
                R.animator.flip_left_out,
                R.animator.flip_right_in,
                R.animator.flip_right_out
            )
        }

        // replace removes whichever side is currently in the container before adding the chosen
        // one, so only one side is attached at a time.
        fragmentTransaction.replace(
            R.id.container,
            fragment!!
        )
        fragmentTransaction.commit()
    }
}
