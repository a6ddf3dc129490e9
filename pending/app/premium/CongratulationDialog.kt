// Placeholder until the subscription work provides app.premium.CongratulationDialog; it holds only what the files in the build reach.
package app.premium

import androidx.fragment.app.DialogFragment

class CongratulationDialog : DialogFragment()
