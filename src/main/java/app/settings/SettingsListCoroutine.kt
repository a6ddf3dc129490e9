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

/**
 * Builds three sections in a fixed order: featured, subscription, then others. All of them are
 * submitted in one list before the layout manager and adapter are attached.
 */
internal suspend fun SettingsActivity.loadSettingsList(list: RecyclerView) {
    // The store must be a SessionStore; any other type throws ClassCastException here.
    val language = (sessionRepository.source.c as SessionStore).getLanguage()
    // A new adapter replaces any earlier one on every call, using the language read just above.
    settingsAdapter = SettingsSectionAdapter(this, language)
    val data = ArrayList<SettingsSection>()
    val featuredTitle = getString(R.string.more_features)
    val fsetitem = ArrayList<SettingsDetailItem>()
    val optionStr = getString(R.string.split_tunneling)
    val statuscolor = ColorUtils.getColor(this, R.color.settings_feature_tint)
    // All featured rows share the same colour resource and the "more_features" tag.
    fsetitem.add(SettingsDetailItem(R.drawable.ic_split_tunneling, "$optionStr", true, false, true, statuscolor, "more_features"))
    val optionStr2 = getString(R.string.vpn_settings)
    val statuscolor2 = ColorUtils.getColor(this, R.color.settings_feature_tint)
    fsetitem.add(SettingsDetailItem(R.drawable.ic_vpn_settings, "$optionStr2", true, false, true, statuscolor2, "more_features"))
    val optionStr4 = getString(R.string.language)
    val statuscolor4 = ColorUtils.getColor(this, R.color.settings_feature_tint)
    fsetitem.add(SettingsDetailItem(R.drawable.ic_language, "$optionStr4", true, false, true, statuscolor4, "more_features"))
    val featuredsection = SettingsSection()
    featuredsection.title = featuredTitle
    featuredsection.items = fsetitem
    data.add(featuredsection)
    val subscriptionTitle = getString(R.string.subscription)
    val ssetitem = ArrayList<SettingsDetailItem>()
    val optionStr12 = getString(R.string.manage_subscription)
    // Subscription and other rows pass null for the colour, unlike the featured rows.
    ssetitem.add(SettingsDetailItem(R.drawable.ic_subscription, "$optionStr12", true, true, false, null, "subscription"))
    val optionStr6 = getString(R.string.change_password)
    ssetitem.add(SettingsDetailItem(R.drawable.ic_password, "$optionStr6", true, true, false, null, "subscription"))
    val ssetsection = SettingsSection()
    ssetsection.title = subscriptionTitle
    ssetsection.items = ssetitem
    data.add(ssetsection)
    val othersTitle = getString(R.string.others)
    val  usetitem = ArrayList<SettingsDetailItem>()

    val optionStr7 = getString(R.string.feedback)
    usetitem.add(SettingsDetailItem(R.drawable.ic_feedback, "$optionStr7", true, true, false, null, "others"))
    val optionStr10 = getString(R.string.rate_us)
    usetitem.add(SettingsDetailItem(R.drawable.ic_rate, "$optionStr10", true, true, false, null, "others"))
    val optionStr11 = getString(R.string.share)
    usetitem.add(SettingsDetailItem(R.drawable.ic_share, "$optionStr11", true, true, false, null, "others"))
    val optionStr14 = getString(R.string.privacy_policy)
    // This row is the only "others" row whose fourth argument is false.
    usetitem.add(SettingsDetailItem(R.drawable.ic_privacy, "$optionStr14", true, false, false, null, "others"))
    val optionStr13 = getString(R.string.faq)
    usetitem.add(SettingsDetailItem(R.drawable.ic_faq, "$optionStr13", true, true, false, null, "others"))
    val optionStr15 = getString(R.string.version)
    // This row is the only one in the whole list whose third argument is false.
    usetitem.add(SettingsDetailItem(R.drawable.ic_version, "$optionStr15", false, true, false, null, "others"))
    val usetsection = SettingsSection()
    usetsection.title = othersTitle
    usetsection.items = usetitem
    data.add(usetsection)
    settingsAdapter.submitList(data)
    list.layoutManager = LinearLayoutManager(this)
    list.adapter = settingsAdapter
}
