/*
 * Hosts the navigation graph, toolbar and drawer, and serves fragments as their FragmentCallback.
 * Through it, fragments set the toolbar title and up icon, toggle a menu flag and request
 * navigation with or without card-flip animations. onCreate inflates the layout first, then gets a
 * KhatmaViewModel scoped to this activity, so it survives configuration changes, and then wires
 * navigation. Drawer taps go through onNavigationItemSelected to the NavController, and the custom
 * toolbar_back button navigates up.
 */
package com.torrador.werdy.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController

import com.torrador.werdy.R
import com.torrador.werdy.callback.FragmentCallback
import com.torrador.werdy.viewmodel.KhatmaViewModel
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), FragmentCallback,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Delegates to initSupportActionBar so fragments change the title and up icon without touching
     * the toolbar views.
     */
    override fun setFragmentTitle(title: String, willEnableHomeIcon: Boolean) {
        initSupportActionBar(title, willEnableHomeIcon)
    }

    /**
     * Starts false and changes only through setMenuItemVisible.
     */
    var isItemVisibile = false

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var khatmaViewModel: KhatmaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        khatmaViewModel = ViewModelProviders.of(this).get(KhatmaViewModel::class.java)
        initNavigation()
    }


    /**
     * Set in initNavigation; addNewFragment, the back button and drawer selection all depend on
     * it, so none of them may run before onCreate finishes.
     */
    lateinit var navController: NavController

    private fun initNavigation() {
        // nav_host_fragment must already be inflated, so this needs setContentView first. Its view,
        // and the start destination's, are only made in onStart, so the controller comes from the
        // fragment itself.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<NavigationView>(R.id.nav_view).setupWithNavController(navController)
        // This must come after setupWithNavController: it replaces that listener, so drawer taps
        // reach onNavigationItemSelected, which navigates in its place.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * invalidateOptionsMenu makes the options menu be rebuilt, so the new flag value takes effect
     * on the next menu pass.
     */
    override fun setMenuItemVisible(isVisible: Boolean) {
        isItemVisibile = isVisible
        invalidateOptionsMenu()
    }

    /**
     * Builds the card-flip animations first and drops them when hasOptions is false. For example,
     * addNewFragment(id, false) navigates with null options, so the graph's own settings apply.
     */
    override fun addNewFragment(navID: Int, hasOptions: Boolean) {
        var options: NavOptions? = navOptions {
            anim {
                enter = R.animator.card_flip_right_in_anim
                exit = R.animator.card_flip_right_out_anim
                popEnter = R.animator.card_flip_left_in_anim
                popExit = R.animator.card_flip_left_out_anim
            }
        }
        if (!hasOptions) options = null

        navController.navigate(navID, null, options)
    }

    /**
     * The title goes into the custom toolbar_title view; passing 0 to setHomeAsUpIndicator
     * restores the theme's default indicator before the up button is hidden.
     */
    fun initSupportActionBar(title: String, willEnableHomeIcon: Boolean) {
        findViewById<AppCompatTextView>(R.id.toolbar_title).text = title
        if (willEnableHomeIcon) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_appicon)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            supportActionBar?.setHomeAsUpIndicator(0)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * hideBack and showAndHandleBack toggle the custom back button, which works separately from
     * the action bar's home-as-up icon.
     */
    fun hideBack() { findViewById<ImageButton>(R.id.toolbar_back).visibility = View.GONE }

    fun showAndHandleBack() {
        findViewById<ImageButton>(R.id.toolbar_back).visibility = View.VISIBLE
        // Each call replaces the previous click listener, so repeated calls do not stack handlers;
        // navigateUp follows the graph's up path from the current destination.
        findViewById<ImageButton>(R.id.toolbar_back).setOnClickListener {
            this@MainActivity.navController.navigateUp()
        }
    }


    /**
     * Opens the destination with the tapped item's id; returning true shows the item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // onNavDestinationSelected returns false when the item id matches no destination, so the
        // item is then not shown as selected.
        return menuItem.onNavDestinationSelected(navController)
    }
}
