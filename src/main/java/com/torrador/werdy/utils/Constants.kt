/*
 * Holds shared key strings and database file names, plus helpers that start other apps through
 * intents. Each helper takes the caller's Context, builds an Intent and calls startActivity.
 * openWhatsApp checks resolveActivity first and shows a toast if nothing matches. contactUs and
 * openWebsite log an ActivityNotFoundException, and rateApp retries with a web store link. All
 * values live in the companion object and are read as Constants.NAME without an instance.
 */
package com.torrador.werdy.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

import com.torrador.werdy.R

class Constants {
    companion object {
        val WhatsNumber = "0966512345678"
        val TwitterURL = "https://www.twitter.com"
        val CompanyURL = "https://www.company.example"


        val KHATMA_LIST = "khatma_list"
        val KHATMA_ADD = "khatma_add"
        val KHATMA_DELETE = "khatma_delete"
        val KHATMA_UPDATE = "khatma_update"
        val KHATMA_PROGRESS = "khatma_progress"

        val KHATMA_OBJECT = "khatma_object"
        val KHATMA_NAME = "khatma_name"
        val KHATMA_COLOR = "khatma_color"
        val KHATMA_NUMOFDAYS = "khatma_numOfDays"
        val KHATMA_ALERT = "khatma_alert"

        val DB_USER = "User.sqlite"
        val DB_QURAN = "Quran.sqlite"
        val DB_Characters = "characterscountdb.db"

        val IS_FIRST="is_first_open"


        val IS_HELP_SHOWED="is_help_showed"

        fun openWhatsApp(context: Context) {
            try {
                val packageManager = context.packageManager
                val i = Intent(Intent.ACTION_VIEW)
                // setPackage limits the intent to that package. If that package is not installed,
                // resolveActivity returns null and the toast is shown instead of a browser opening
                // the link.
                i.setPackage("com.whatsapp")
                val url =
                    "https://api.whatsapp.com/send?phone=966512345678&text=&source=&data=&app_absent="
                i.data = Uri.parse(url)

                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i)
                } else {
                    Toast.makeText(context, context.getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                // Any other exception from building or starting the intent is logged and gets the
                // same toast.
                Log.e("ERROR WHATSAPP", e.toString())
                Toast.makeText(context, context.getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show()
            }

        }

        fun contactUs(context: Context, title: String, msg: String, email: String) {
            // The address is used as both recipient and cc. Uri.encode escapes the subject and
            // body so they cannot break the query; for example, a space becomes %20 and & becomes
            // %26.
            var uriText = "mailto:" + email +
                    "?cc=" + email +
                    "&subject=" + Uri.encode(title) +
                    "&body=" + Uri.encode(msg)
            var uri = Uri.parse(uriText)
            // ACTION_SENDTO with a mailto URI matches only apps that handle mailto. If none
            // exists, the exception is only logged and the user sees nothing.
            var sendIntent = Intent(Intent.ACTION_SENDTO);
            sendIntent.data = uri;
            try {
                context.startActivity(sendIntent)

            } catch (e: ActivityNotFoundException) {
                Log.d("Error", "ActivityNotFoundException")
            }
        }

        fun shareApp(context: Context) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.app_name))
            share.putExtra(
                Intent.EXTRA_TEXT,
                context.resources.getString(R.string.share_app_text)
            )
            // A null title gives the system's default chooser heading.
            context.startActivity(Intent.createChooser(share, null))
        }

        fun rateApp(context: Context) {
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val i = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the opened page off the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task in recents.
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
        }

        fun openWebsite(context: Context, url: String) {
            val uri = Uri.parse(url)
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                Log.d("Error : ", "No Activty")
            }
        }
    }
}
