package com.app.superFastVpnLite.feature.bririRa

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.activities.ActivityInjector
import app.bririra.ui.BririRaViewModel
import app.bririra.ui.BririRaCallback
import app.bririra.ui.InstalledAppsPublishJob
import app.bririra.ui.SearchTextWatcher
import app.bririra.ui.SplitListCallback
import app.list.AppList
import base.BaseActivity
import bririra.SplitAppAdapter
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.ActivitySplitAppsBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import remoteconfig.SettingsRepository

/**
 * The split-tunnelling app picker: the installed apps (BririRaViewModel, InstalledAppsPublishJob),
 * ticked from the saved set; a tick or untick is saved by SplitItemClickListener, and the search
 * field filters the list (SearchTextWatcher kind 0).
 */
class SplitActivity : BaseActivity(), BririRaCallback {

    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var sessionRepository: SettingsRepository

    var binding: ActivitySplitAppsBinding? = null

    /** The rows the list shows; SearchTextWatcher filters it for the empty view. */
    var packageList: List<AppList> = emptyList()

    var adapter: SplitAppAdapter? = null

    /** The last loaded list. */
    var apps: List<AppList>? = null

    var tunnelingEnabled = false

    private val viewModel by viewModels<BririRaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        addOnContextAvailableListener(ActivityInjector(this, 1))
        super.onCreate(savedInstanceState)
        val inflated = ActivitySplitAppsBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)
        (inflated.toolbar.e as AppCompatTextView).text = getString(R.string.select_apps)
        (inflated.toolbar.b as AppCompatImageView).setOnClickListener { SplitListCallback(this, 1).invoke(it) }
        inflated.etSearch.addTextChangedListener(SearchTextWatcher(this, 0))
        viewModel.events.observe(this) { SplitListCallback(this, 0).invoke(it) }
        lifecycleScope.launch { InstalledAppsPublishJob(viewModel).run() }
    }
}
