/*
 * Runs a single step: it unpacks a BackgroundTask from a and hands its fields, together with b, to
 * the differ that the task carries.
 */
package com.google.android.gms.internal.play_billing

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.latchIfCurrent
import app.ui.BackgroundTask

/**
 * Shared Runnable; [kind] picks the job. Kind 11 (BackgroundTask mode 2): hands the diff
 * result [b] of the task [a] to its AsyncListDiffer on the main thread.
 */
class s0_2(val kind: Int, val a: Any, val b: Any, val c: Boolean) : Runnable {
    override fun run() {
        // fourth must hold the AsyncListDiffer, second the new list and third the Runnable, and b
        // must be a DiffResult. Any other types fail with ClassCastException. intValue is passed
        // through unchanged.
        val task = a as BackgroundTask
        (task.fourth as AsyncListDiffer<*>).latchIfCurrent(task.intValue, task.second as List<*>, b as DiffUtil.DiffResult, task.third as Runnable)
    }
}
