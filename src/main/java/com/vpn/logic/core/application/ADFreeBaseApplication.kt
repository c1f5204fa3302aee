/*
 * Application that loads ConfigManager on an io thread at start and reports readiness through a
 * BehaviorSubject, which both isReady and readyObservable read.
 */
package com.vpn.logic.core.application

import android.app.Application

import com.vpn.logic.core.manager.ConfigManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

open class ADFreeBaseApplication : Application() {

    companion object {
        /**
         * Set in onCreate; calling either accessor before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: ADFreeBaseApplication

        fun getInstance(): ADFreeBaseApplication = instance

        fun application(): ADFreeBaseApplication = instance
    }

    /**
     * Gets its single value once the config load finishes; as a BehaviorSubject it replays that
     * value to late subscribers.
     */
    private val readySubject = BehaviorSubject.create<Boolean>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The config is loaded off the main thread; the app is ready once it is in.
        Completable.fromAction { ConfigManager.getInstance().load(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { readySubject.onNext(true) }
    }

    fun appConfig(): ConfigManager = ConfigManager.getInstance()

    /**
     * False until the config load has finished.
     */
    fun isReady(): Boolean = readySubject.hasValue()

    /**
     * Emits true on the main thread once the app is ready, at once for a late subscriber.
     */
    fun readyObservable(): Observable<Boolean> = readySubject.hide()
}
