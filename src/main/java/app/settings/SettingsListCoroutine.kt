/*
 * Builds the settings screen list. It reads the stored language to create the activity's
 * settingsAdapter, replacing the field on every call. It then assembles three titled sections of
 * SettingsDetailItem rows from string, drawable and colour resources, with each row tagged with
 * its section's key string. Finally it submits the sections and attaches a layout manager and the
 * adapter to the given RecyclerView.
 */
package app.settings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SessionStore
import app.settings.model.SettingsDetailItem
import app.settings.model.SettingsSection
import app.settings.ui.SettingsSectionAdapter
import app.resources.ColorUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import java.util.ArrayList

internal suspend fun SettingsActivity.loadSettingsList(list: RecyclerView) {
    // The store is cast out of the repository's source unchecked, so a different type throws
    // ClassCastException before the adapter is replaced.
    val language = (sessionRepository.source.c as SessionStore).getLanguage()
    settingsAdapter = SettingsSectionAdapter(this, language)
    val data = ArrayList<SettingsSection>()
    val featuredTitle = getString(R.string.more_features)
    val featuredItems = ArrayList<SettingsDetailItem>()
    val splitTunnelingTitle = getString(R.string.split_tunneling)
    val splitTunnelingTint = ColorUtils.getColor(this, R.color.settings_feature_tint)
    // Only the three rows in this section get a non-null colour argument; every row in the other
    // two sections passes null.
    featuredItems.add(SettingsDetailItem(R.drawable.ic_split_tunneling, splitTunnelingTitle, true, false, true, splitTunnelingTint, "more_features"))
    val vpnSettingsTitle = getString(R.string.vpn_settings)
    val vpnSettingsTint = ColorUtils.getColor(this, R.color.settings_feature_tint)
    featuredItems.add(SettingsDetailItem(R.drawable.ic_vpn_settings, vpnSettingsTitle, true, false, true, vpnSettingsTint, "more_features"))
    val languageTitle = getString(R.string.language)
    val languageTint = ColorUtils.getColor(this, R.color.settings_feature_tint)
    featuredItems.add(SettingsDetailItem(R.drawable.ic_language, languageTitle, true, false, true, languageTint, "more_features"))
    val featuredSection = SettingsSection()
    featuredSection.title = featuredTitle
    featuredSection.items = featuredItems
    data.add(featuredSection)
    val subscriptionTitle = getString(R.string.subscription)
    val subscriptionItems = ArrayList<SettingsDetailItem>()
    val manageSubscriptionTitle = getString(R.string.manage_subscription)
    subscriptionItems.add(SettingsDetailItem(R.drawable.ic_subscription, manageSubscriptionTitle, true, true, false, null, "subscription"))
    val changePasswordTitle = getString(R.string.change_password)
    subscriptionItems.add(SettingsDetailItem(R.drawable.ic_password, changePasswordTitle, true, true, false, null, "subscription"))
    val subscriptionSection = SettingsSection()
    subscriptionSection.title = subscriptionTitle
    subscriptionSection.items = subscriptionItems
    data.add(subscriptionSection)
    val othersTitle = getString(R.string.others)
    val otherItems = ArrayList<SettingsDetailItem>()

    val feedbackTitle = getString(R.string.feedback)
    otherItems.add(SettingsDetailItem(R.drawable.ic_feedback, feedbackTitle, true, true, false, null, "others"))
    val rateUsTitle = getString(R.string.rate_us)
    otherItems.add(SettingsDetailItem(R.drawable.ic_rate, rateUsTitle, true, true, false, null, "others"))
    val shareTitle = getString(R.string.share)
    otherItems.add(SettingsDetailItem(R.drawable.ic_share, shareTitle, true, true, false, null, "others"))
    val privacyPolicyTitle = getString(R.string.privacy_policy)
    // Privacy policy is the only row in Others whose second flag is false.
    otherItems.add(SettingsDetailItem(R.drawable.ic_privacy, privacyPolicyTitle, true, false, false, null, "others"))
    val faqTitle = getString(R.string.faq)
    otherItems.add(SettingsDetailItem(R.drawable.ic_faq, faqTitle, true, true, false, null, "others"))
    val versionTitle = getString(R.string.version)
    // Version is the only row in any section whose first flag is false.
    otherItems.add(SettingsDetailItem(R.drawable.ic_version, versionTitle, false, true, false, null, "others"))
    val othersSection = SettingsSection()
    othersSection.title = othersTitle
    othersSection.items = otherItems
    data.add(othersSection)
    // The sections go to the adapter in the order they were added: more features, subscription,
    // then others.
    settingsAdapter.submitList(data)
    // A LinearLayoutManager built with only a context lays the rows out vertically.
    list.layoutManager = LinearLayoutManager(this)
    list.adapter = settingsAdapter
}
