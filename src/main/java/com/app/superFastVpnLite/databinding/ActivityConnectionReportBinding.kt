package com.app.superFastVpnLite.databinding

import app.binding.GoogleAdTextHolder
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import listeners.ItemClickListener

/** The view binding of the connection report (layout activity_connection_report); mainView is the server line text. */
class ActivityConnectionReportBinding(
    val root: ConstraintLayout,
    val nativeLayout: U1_2,
    val connectionReportNativeAd: GoogleAdTextHolder,
    val detailsView: View,
    val topBar: Nb,
    val imageView: AppCompatImageView,
    val adsNativeLayout: ItemClickListener,
    val recyclerView: RecyclerView,
    val mainView: AppCompatTextView,
)
