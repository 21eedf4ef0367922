/*
 * Host interface that fragments use to change the menu, the title and the shown fragment.
 */
package com.torrador.werdy.callback

interface FragmentCallback {
    fun setMenuItemVisible(isVisible: Boolean)
    fun addNewFragment(navID: Int, hasOptions: Boolean = false)
    fun setFragmentTitle(title: String, willEnableHomeIcon: Boolean)
}
