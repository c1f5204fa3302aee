/*
 * Small helpers that tie Rx disposables to AutoDisposable and give dialogs their owner activity.
 */
package com.vpn.logic.core.common.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

import com.vpn.logic.core.pages.base.AutoDisposable

import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(autoDisposable: AutoDisposable) {
    autoDisposable.add(this)
}

/**
 * Makes the activity behind context, however deeply it is wrapped, the owner of dialog.
 */
fun prepareDialog(context: Context, dialog: Dialog) {
    var base: Context? = context
    // An Activity is itself a ContextWrapper, so the loop stops there. A ContextThemeWrapper
    // around an activity yields that activity, while a chain ending in an application context sets
    // no owner.
    while (base is ContextWrapper && base !is Activity) {
        base = base.baseContext
    }
    if (base is Activity) {
        dialog.setOwnerActivity(base)
    }
}
