package com.app.superFastVpnLite.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R

/** The view binding of one server list page (layout fragment_servers_list). */
class FragmentServersListBinding(val root: FrameLayout, val recyclerView: RecyclerView, val progressBar: ProgressBar) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentServersListBinding {
            val root = inflater.inflate(R.layout.fragment_servers_list, container, attach) as FrameLayout
            return FragmentServersListBinding(root, root.findViewById<RecyclerView>(R.id.recyclerView)!!, root.findViewById<ProgressBar>(R.id.progressBar)!!)
        }
    }
}
