/*
 * Builds the settings screen. onCreate adds the injector listener before super.onCreate, which is
 * where context-available listeners are dispatched. It then inflates the binding, sets up the
 * toolbar and loads the header. On the main dispatcher it loads the section list, and hides the
 * progress only after that. The rating and password helpers are called from the rating sheet and a
 * settings row; a new password is written into the SessionStore's settings DataStore.
 */
package com.app.superFastVpnLite.feature.settings

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.activities.ActivityInjector
import app.dialog2.DialogClickListener
import app.prefs.SessionStore
import app.settings.SettingsClickHandler
import app.settings.hideProgressAfterDelay
import app.settings.loadSettingsHeader
import app.settings.loadSettingsList
import app.settings.ui.SettingsSectionAdapter
import app.subscription.SubscriptionViewModel
import app.ui.setOnClick
import base.BaseActivity
import bindings.GoogleAdTextHolder
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.ActivitySettingsBinding
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import listeners.OnSettingsItemClickListener
import remoteconfig.SettingsRepository

/**
 * The settings screen: the premium header for free users and three sections of rows (more features,
 * subscription, others), each row handled by SettingsItemClickListener.
 */
class SettingsActivity : BaseActivity(), OnSettingsItemClickListener {

    /**
     * Runs the coroutine that loads the section list.
     */
    lateinit var mainDispatcher: CoroutineDispatcher

    lateinit var sessionRepository: SettingsRepository

    /**
     * Stays null until onCreate inflates the layout.
     */
    var binding: ActivitySettingsBinding? = null

    /**
     * viewModels() returns a Lazy, so this field holds the Lazy itself; callers read
     * viewModel.value to get the SubscriptionViewModel.
     */
    val viewModel = viewModels<SubscriptionViewModel>()

    lateinit var settingsAdapter: SettingsSectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any index past 11 is the injector's settings case.
        addOnContextAvailableListener(ActivityInjector(this, 12))
        // The injector listener added above is dispatched from inside this call.
        super.onCreate(savedInstanceState)
        val inflated = ActivitySettingsBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)
        (inflated.toolbar.e as AppCompatTextView).text = getString(R.string.settings)
        (inflated.toolbar.b as AppCompatImageView).setOnClick(SettingsClickHandler(this, 0))
        loadSettingsHeader()
        // The two steps run one after the other in this coroutine, so the progress stays visible
        // until the list has loaded.
        lifecycleScope.launch(mainDispatcher) {
            loadSettingsList(inflated.rvSettings)
            hideProgressAfterDelay()
        }
    }

    /** A rating chosen (or stepped by the hint animation): shows it and lets "rate now" be pressed. */
    fun onRatingChanged(binding: GoogleAdTextHolder, rating: Float) {
        ((binding.root as GoogleAdTextHolder).root as ConstraintLayout).isEnabled = true
        (binding.divider as AppCompatTextView).text = if (rating > 0f) "${rating.toInt()}/5" else ""
    }

    /** "Rate now" in the rating sheet: DialogClickListener's submit (kind 1). */
    fun onRateNowClicked(binding: U1_2, dialog: BottomSheetDialog) {
        // Hands the sheet's binding and dialog to DialogClickListener kind 1, using the view held
        // in binding.c.
        DialogClickListener(binding, this, dialog, 1).invoke(binding.c as android.view.View)
    }

    /** Asks for a new password and saves it as the account's password. */
    suspend fun showChangePasswordDialog() {
        val input = EditText(this)
        // The variation masks the typed characters.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        input.hint = getString(R.string.new_password)
        AlertDialog.Builder(this)
            .setTitle(R.string.change_password)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                val password = input.text.toString()
                // A blank entry saves nothing, and the dialog closes anyway.
                if (password.isNotBlank()) {
                    // The write runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed before it finishes.
                    lifecycleScope.launch {
                        val store = sessionRepository.source.c as SessionStore
                        // DataStore's edit applies this change as a single atomic
                        // read-modify-write.
                        store.settingsDataStore(store.context).edit { it[SessionStore.passwordKey] = password }
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
