/*
 * Maps an integer action code to what happens when the premium dialog is clicked, acting as a
 * function object that receives an optional payload. Codes 0, 6, 7 and any unlisted code open a
 * fixed web page, and 1 and 2 feed a list payload into the fragment's plans adapter or price
 * update. Codes 3, 5, 8 and 10 request a yearly subscription through the fragment's billing
 * manager, while 9 only closes the dialog and 4 logs a cancel event before closing it. Several
 * branches first turn ads off through AdState when the fragment has a dialogState. The class holds
 * no state beyond the fragment and code it is built with.
 */
package app.premium

import app.ads.AdState
import android.content.Intent
import android.net.Uri
import app.view2.AppUtils

/**
 * Each instance is bound to one code at construction, so a separate instance is needed per button
 * or callback; the invoke argument is read only by codes 1 and 2.
 */
class DialogClickAction(
        private val fragment: ProDialogFragment,
        private val action: Int
): (Any?) -> Unit {

    override fun invoke(view: Any?) {
        // The premium dialog variant is fixed to the default one
        val premiumDialog = "PRO_DIALOG_DEFAULT"
        when (action) {
            0 -> {
                // Ads are switched off only when the fragment has a dialogState; otherwise the
                // global AdState flag is left as it was before the browser is opened.
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                val url = "https://site.example/home"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // An exception from startActivity, such as when no app can handle the view intent,
                // is caught and ignored, so the click then does nothing.
                try {
                    fragment.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }
            1 -> {
                // Code 1 requires the payload to be an ArrayList; a null or any other type throws
                // here. An empty list leaves the adapter's current contents unchanged.
                view as ArrayList<*>
                if (!view.isNullOrEmpty()) {
                    fragment.plansAdapter.submitList(view)
                }
            }
            2 -> {
                // Code 2 has the same ArrayList requirement as code 1, but passes even an empty
                // list on to updatePrices.
                view as ArrayList<*>
                when (premiumDialog){
                    "PRO_DIALOG_DEFAULT"-> {
                        fragment.updatePrices("PRO_DIALOG_DEFAULT",view)
                    }
                    "PRO_DIALOG_COLORFUL"-> {
                        fragment.updatePrices("PRO_DIALOG_COLORFUL",view)
                    }
                    "PRO_DIALOG_GREEN"-> {
                        // The green and blue variants pass the default key to updatePrices rather
                        // than their own.
                        fragment.updatePrices("PRO_DIALOG_DEFAULT",view)
                    }
                    "PRO_DIALOG_BLUE"-> {
                        fragment.updatePrices("PRO_DIALOG_DEFAULT",view)
                    }
                }
            }
            3 -> {
                fragment.activity?.let {
                    it.let {
                        // The yearly subscription is requested only when the fragment has an
                        // activity and the view model has a billing manager; if either is null,
                        // nothing is requested.
                        fragment.planViewModel.billingManager?.subscribe(
                            it,
                            "yearly"
                        )
                    }
                }
                // This event name is always built from PRO_DIALOG_COLORFUL regardless of
                // premiumDialog, giving pro_dialog_colorful_Btn_Clicked.
                fragment.activity?.let {
                    AppUtils.logFirebaseEvent(
                        it, "${"PRO_DIALOG_COLORFUL".lowercase()}_Btn_Clicked")
                }
                // The dialog is dismissed right after subscribe is called, whatever that call did.
                fragment.dialog?.dismiss()
            }
            4 -> {
                when (premiumDialog){
                    "PRO_DIALOG_DEFAULT"->{
                        fragment.activity?.let {
                            // Under the fixed variant this logs
                            // pro_dialog_default_cancel_Btn_Clicked; the other branches differ
                            // only in the prefix.
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_DEFAULT".lowercase()}_cancel_Btn_Clicked")
                        }
                    }
                    "PRO_DIALOG_COLORFUL"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_COLORFUL".lowercase()}_cancel_Btn_Clicked")
                        }
                    }
                    "PRO_DIALOG_GREEN"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_GREEN".lowercase()}_cancel_Btn_Clicked")
                        }
                    }
                    "PRO_DIALOG_BLUE"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_BLUE".lowercase()}_cancel_Btn_Clicked")
                        }
                    }
                }
                // Dismissal happens even when there is no activity and so no event was logged.
                fragment.dialog?.dismiss()
            }
            5 -> {
                // Unlike codes 3 and 8, codes 5 and 10 leave the dialog open after requesting the
                // subscription.
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                fragment.activity?.let {
                    fragment.planViewModel.billingManager?.subscribe(it, "yearly")
                }
            }
            // Codes 6, 7 and the fallback branch repeat code 0 exactly: ads off when dialogState
            // is set, then the same page.
            6 -> {
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                val url = "https://site.example/home"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    fragment.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }

            }

            7 -> {
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                val url = "https://site.example/home"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    fragment.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }

            }

            8 -> {

                // Code 8 subscribes first, then logs the variant event
                // (pro_dialog_default_pro_Btn_Clicked under the fixed variant), then a generic
                // event, then dismisses.
                fragment.activity?.let {
                    fragment.planViewModel.billingManager?.subscribe(it, "yearly")
                }
                when (premiumDialog){
                    "PRO_DIALOG_DEFAULT"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_DEFAULT".lowercase()}_pro_Btn_Clicked")
                        }
                    }
                    "PRO_DIALOG_GREEN"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_GREEN".lowercase()}_pro_Btn_Clicked")
                        }
                    }
                    "PRO_DIALOG_BLUE"->{
                        fragment.activity?.let {
                            AppUtils.logFirebaseEvent(
                                it, "${"PRO_DIALOG_BLUE".lowercase()}_pro_Btn_Clicked")
                        }
                    }
                    else->{

                    }

                }
                fragment.activity?.let {
                    AppUtils.logFirebaseEvent(
                        it, "premium_offer_subscribe_btn_clicked")
                }
                fragment.dialog?.dismiss()
            }
            9 -> {
                // Code 9 only dismisses, with no logging, ad change or subscription.
                fragment.dialog?.dismiss()
            }

            10 -> {
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                fragment.activity?.let {
                    fragment.planViewModel.billingManager?.subscribe(it, "yearly")
                }
            }

            else -> {

                // Any code not listed above, including negative values, falls back to opening the
                // web page as code 0 does.
                if (fragment.dialogState != null) {
                    AdState.adEnabled = false
                }
                val url = "https://site.example/home"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    fragment.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }

            }
        }

    }
}
