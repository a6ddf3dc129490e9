package app.ui

import androidx.fragment.app.DialogFragment

/** The base of the app's dialogs that NativeAdHelper shows and dismisses by tag. */
open class InternetCheckDialog : DialogFragment()
