/*
 * Application class that sets up the Stetho debug bridge once per process and stores itself as a
 * context.
 */
package com.torrador.werdy

import android.app.Application
import android.content.Context

import com.facebook.stetho.Stetho

class KhatmaApp : Application() {

    lateinit var mContext: Context
    override fun onCreate() {
        super.onCreate()
        mContext = this

        Stetho.initializeWithDefaults(mContext)

    }

    /**
     * Throws if called before onCreate has run, because mContext is lateinit.
     */
    fun getAppContext(): Context {
        return mContext;
    }
}
