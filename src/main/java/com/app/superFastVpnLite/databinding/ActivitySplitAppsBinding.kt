package com.app.superFastVpnLite.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.Nb

/** Binding of the split-tunnelling app picker (layout activity_split_apps). */
class ActivitySplitAppsBinding(
    val root: LinearLayout,
    val toolbar: Nb,
    val etSearch: EditText,
    val list: RecyclerView,
    val pbLoading: ProgressBar,
    val layoutEmpty: LayoutEmpty
) {
    /** The "no apps" view shown when the list or the search finds nothing. */
    class LayoutEmpty(val container: View)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplitAppsBinding {
            val root = inflater.inflate(R.layout.activity_split_apps, null, false) as LinearLayout
            return ActivitySplitAppsBinding(
                root,
                Nb.m(ViewCompat.requireViewById(root, R.id.include_toolbar)),
                ViewCompat.requireViewById(root, R.id.et_search),
                ViewCompat.requireViewById(root, R.id.rv_apps),
                ViewCompat.requireViewById(root, R.id.pb_loading),
                LayoutEmpty(ViewCompat.requireViewById(root, R.id.container))
            )
        }
    }
}
