package app.purchasehost

import androidx.fragment.app.FragmentActivity

/** The screen a purchase observer shows its dialogs on; null once the screen is gone. */
class PurchaseObserverHost(val fragmentHost: FragmentActivity?)
