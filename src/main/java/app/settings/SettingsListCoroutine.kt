package app.settings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SessionStore
import app.settings.model.SettingsDetailItem
import app.settings.model.SettingsSection
import app.settings.ui.SettingsSectionAdapter
import app.resources.ColorUtils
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
    val featuredTitle = getString(2131886514)
    val fsetitem = ArrayList<SettingsDetailItem>()
    val optionStr = getString(2131886769)
    val statuscolor = ColorUtils.getColor(this, 2131035025)
    // All featured rows share the same colour resource and the "more_features" tag.
    fsetitem.add(SettingsDetailItem(2131165522, "$optionStr", true, false, true, statuscolor, "more_features"))
    val optionStr2 = getString(2131886399)
    val statuscolor2 = ColorUtils.getColor(this, 2131035025)
    fsetitem.add(SettingsDetailItem(2131165477, "$optionStr2", true, false, true, statuscolor2, "more_features"))
    val optionStr4 = getString(2131886419)
    val statuscolor4 = ColorUtils.getColor(this, 2131035025)
    fsetitem.add(SettingsDetailItem(2131165479, "$optionStr4", true, false, true, statuscolor4, "more_features"))
    val featuredsection = SettingsSection()
    featuredsection.title = featuredTitle
    featuredsection.items = fsetitem
    data.add(featuredsection)
    val subscriptionTitle = getString(2131886819)
    val ssetitem = ArrayList<SettingsDetailItem>()
    val optionStr12 = getString(2131886451)
    // Subscription and other rows pass null for the colour, unlike the featured rows.
    ssetitem.add(SettingsDetailItem(2131165488, "$optionStr12", true, true, false, null, "subscription"))
    val optionStr6 = getString(2131886684)
    ssetitem.add(SettingsDetailItem(2131165509, "$optionStr6", true, true, false, null, "subscription"))
    val ssetsection = SettingsSection()
    ssetsection.title = subscriptionTitle
    ssetsection.items = ssetitem
    data.add(ssetsection)
    val othersTitle = getString(2131886637)
    val  usetitem = ArrayList<SettingsDetailItem>()

    val optionStr7 = getString(2131886328)
    usetitem.add(SettingsDetailItem(2131165467, "$optionStr7", true, true, false, null, "others"))
    val optionStr10 = getString(2131886676)
    usetitem.add(SettingsDetailItem(2131165507, "$optionStr10", true, true, false, null, "others"))
    val optionStr11 = getString(2131886835)
    usetitem.add(SettingsDetailItem(2131165519, "$optionStr11", true, true, false, null, "others"))
    val optionStr14 = getString(2131886836)
    // This row is the only "others" row whose fourth argument is false.
    usetitem.add(SettingsDetailItem(2131165526, "$optionStr14", true, false, false, null, "others"))
    val optionStr13 = getString(2131886323)
    usetitem.add(SettingsDetailItem(2131165465, "$optionStr13", true, true, false, null, "others"))
    val optionStr15 = getString(2131886884)
    // This row is the only one in the whole list whose third argument is false.
    usetitem.add(SettingsDetailItem(2131165432, "$optionStr15", false, true, false, null, "others"))
    val usetsection = SettingsSection()
    usetsection.title = othersTitle
    usetsection.items = usetitem
    data.add(usetsection)
    settingsAdapter.submitList(data)
    list.layoutManager = LinearLayoutManager(this)
    list.adapter = settingsAdapter
}
