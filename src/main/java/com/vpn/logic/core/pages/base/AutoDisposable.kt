/*
 * Ties RxJava subscriptions to an androidx Lifecycle: add collects them, and ON_DESTROY disposes
 * them all.
 */
package com.vpn.logic.core.pages.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds subscriptions until the lifecycle it is bound to is destroyed, then disposes them.
 */
class AutoDisposable : LifecycleEventObserver {
    private val compositeDisposable = CompositeDisposable()

    fun bindTo(lifecycle: Lifecycle) {
        // addObserver also delivers the events up to the lifecycle's current state to this
        // observer.
        lifecycle.addObserver(this)
    }

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // clear disposes every held subscription, and removing the observer drops the
            // lifecycle's reference to this object.
            compositeDisposable.clear()
            source.lifecycle.removeObserver(this)
        }
    }
}
