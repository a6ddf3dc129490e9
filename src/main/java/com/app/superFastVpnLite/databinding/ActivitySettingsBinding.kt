package com.app.superFastVpnLite.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Nb

/** Binding of the settings screen (layout activity_settings). loHeader is the premium header (Hj, c = its root). */
class ActivitySettingsBinding(
    val root: ConstraintLayout,
    val toolbar: Nb,
    val loHeader: Any,
    val rvSettings: RecyclerView,
    val progresBar: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            val root = inflater.inflate(R.layout.activity_settings, null, false) as ConstraintLayout
            return ActivitySettingsBinding(
                root,
                Nb.m(ViewCompat.requireViewById(root, R.id.include_toolbar)),
                Hj(ViewCompat.requireViewById(root, R.id.lo_header), 0),
                ViewCompat.requireViewById(root, R.id.rv_settings_list),
                ViewCompat.requireViewById(root, R.id.progres_bar)
            )
        }
    }
}
