/*
 * Opens the settings screen from the main toolbar's menu and checks each row. Three rows open
 * DialogFragments found by tag, and the share row builds a chooser around a plain-text
 * ACTION_SEND. The notes and technical-support sheets send their trimmed text by a mailto
 * ACTION_SENDTO, or show a toast when it is blank. The about-app sheet shares and rates, falling
 * back from the market: link to the web store page when nothing resolves it. The about-company
 * sheet opens its links, and opens a WhatsApp chat only once an app for com.whatsapp handles
 * https.
 */
package com.torrador.werdy

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.torrador.werdy.ui.activity.MainActivity
import com.torrador.werdy.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppHost() {

    /**
     * Set by openSettings, which every test calls before anything else touches it.
     */
    private lateinit var main: MainActivity

    private fun openSettings() {
        main = startToMain()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_setting, 0)
        idle()
    }

    /**
     * The click adds the sheet by a transaction, so idle runs before the lookup; a missing tag or
     * another type fails at the cast.
     */
    private fun sheet(row: Int, tag: String): DialogFragment {
        main.findViewById<View>(row).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * text 0 means no field is filled, so a button can be tapped with its field left as it is.
     */
    private fun DialogFragment.tap(button: Int, text: Int = 0, typed: String = "") {
        if (text != 0) requireView().findViewById<EditText>(text).setText(typed)
        requireView().findViewById<View>(button).performClick()
        idle()
    }

    /**
     * Each call takes the next intent from Robolectric's queue of started activities; an empty
     * queue gives null, which tests use to show nothing was started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun assertShared(chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", app.getString(R.string.share_app_text)),
            listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_TEXT)))
    }

    private fun assertMailed(subject: Int, address: String, body: String) {
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // mailto:to?cc=..&subject=..&body=.. (android.net.MailTo would split the body at a decoded '&').
        val (to, query) = mail.dataString!!.removePrefix("mailto:").split("?", limit = 2)
        // Each field is cut at its first = and decoded only after splitting at &, so an encoded &
        // inside the body stays part of the body.
        val fields = query.split("&").associate { it.substringBefore("=") to Uri.decode(it.substringAfter("=")) }
        // The same address is expected as both the recipient and cc.
        assertEquals(listOf(address, address, app.getString(subject), body), listOf(to, fields["cc"], fields["subject"], fields["body"]))
    }

    /** An installed app with an activity that views [scheme] links. */
    private fun install(pkg: String, scheme: String) {
        // The class name is made up; the filter for ACTION_VIEW with CATEGORY_DEFAULT and the
        // scheme lets implicit view intents of that scheme resolve to it.
        val activity = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun rowsOpenTheirSheetsShareTheAppAndNotesGoOutByMail() {
        openSettings()
        for ((row, tag) in listOf(R.id.settings_lnr_techniqalsupport to "TechniqalSupportFragment",
                R.id.settings_lnr_about to "AboutAppFragment", R.id.settings_lnr_company to "AboutCompanyFragment"))
            // Each of the three rows must leave its sheet's dialog showing.
            assertTrue(sheet(row, tag).requireDialog().isShowing)
        main.findViewById<View>(R.id.settings_lnr_shareapp).performClick()
        assertShared(started())

        val notes = sheet(R.id.settings_lnr_notes, "NotesOrIdeasFragment")
        notes.tap(R.id.notesorideas_btn_send, R.id.notesorideas_ed_text, " فكرة & اقتراح ")
        // The expected body has no outer spaces, so the sent text is trimmed; the & must survive
        // the mailto encoding.
        assertMailed(R.string.notes_and_suggestions, "contact@example.com", "فكرة & اقتراح")
        // After sending, the sheet is no longer added.
        assertFalse(notes.isAdded)
    }

    @Test
    fun emptyNotesOrBlankIssueShowTheirToastAndTheSheetStays() {
        openSettings()
        val notes = sheet(R.id.settings_lnr_notes, "NotesOrIdeasFragment")
        // No text is typed, so the field is empty when send is tapped.
        notes.tap(R.id.notesorideas_btn_send)
        assertEquals(app.getString(R.string.please_enter_notes), ShadowToast.getTextOfLatestToast())
        assertTrue(notes.requireDialog().isShowing)

        val support = sheet(R.id.settings_lnr_techniqalsupport, "TechniqalSupportFragment")
        // Three spaces count as no issue, just like an empty field.
        support.tap(R.id.techniqalsupport_btn_send, R.id.techniqalsupport_ed_text, "   ")
        assertEquals(app.getString(R.string.please_enter_issue), ShadowToast.getTextOfLatestToast())
        assertTrue(support.requireDialog().isShowing)
        // Neither refused send started a mail.
        assertNull(shadowOf(app).nextStartedActivity)

        support.tap(R.id.techniqalsupport_btn_send, R.id.techniqalsupport_ed_text, "لا يعمل التنبيه")
        assertMailed(R.string.techniqal_support, "support@company.example", "لا يعمل التنبيه")
    }

    @Test
    fun aboutAppSharesAndRatesInTheStoreAppElseOnTheStorePage() {
        openSettings()
        val about = sheet(R.id.settings_lnr_about, "AboutAppFragment")
        about.tap(R.id.aboutapp_btn_shareapp)
        assertShared(started())
        about.tap(R.id.aboutapp_btn_rateapp)
        // Robolectric does not check whether a started intent resolves until
        // checkActivities(true), so the market: link is recorded as started here.
        assertEquals("market://details?id=com.torrador.werdy", started().dataString)

        // No store app: market: resolves to nothing, so startActivity throws; a browser is there.
        shadowOf(app).checkActivities(true)
        // A browser that handles http lets the fallback link resolve once checks are on.
        install("com.example.browser", "http")
        about.tap(R.id.aboutapp_btn_rateapp)
        assertEquals("http://play.google.com/store/apps/details?id=com.torrador.werdy", started().dataString)
    }

    @Test
    fun aboutCompanyOpensItsPagesAndWhatsAppOrSaysWhatsAppIsMissing() {
        openSettings()
        val company = sheet(R.id.settings_lnr_company, "AboutCompanyFragment")
        company.tap(R.id.aboutcompany_btn_website)
        assertEquals(Constants.CompanyURL, started().dataString)
        company.tap(R.id.aboutcompany_btn_followontwitter)
        assertEquals(Constants.TwitterURL, started().dataString)

        // Activity checks are off in this test, so the toast comes from a check the app makes
        // before starting, not from a failed start.
        company.tap(R.id.aboutcompany_btn_whatsapp)
        assertEquals(app.getString(R.string.no_whatsapp), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        install("com.whatsapp", "https")
        company.tap(R.id.aboutcompany_btn_whatsapp)
        val chat = started()
        // The chat intent must target the com.whatsapp package, and its link must carry the number
        // in the phone query parameter.
        assertEquals(listOf("com.whatsapp", "api.whatsapp.com", "966512345678"),
            listOf(chat.`package`, chat.data!!.host, chat.data!!.getQueryParameter("phone")))
    }
}
