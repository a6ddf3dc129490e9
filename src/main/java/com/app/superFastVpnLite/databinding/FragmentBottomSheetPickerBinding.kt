package com.app.superFastVpnLite.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R

/** The view binding of the country picker sheet (layout fragment_bottom_sheet_picker and its includes). */
class FragmentBottomSheetPickerBinding(
    val root: LinearLayout,
    val layoutSearch: LayoutPickerSearchBinding,
    val layoutList: LayoutPickerListBinding,
    val btnCancel: ImageView,
    val title: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentBottomSheetPickerBinding {
            val root = inflater.inflate(R.layout.fragment_bottom_sheet_picker, container, attach) as LinearLayout
            val search = root.findViewById<LinearLayout>(R.id.layoutSearch)
            val action = search.findViewById<FrameLayout>(R.id.actionHolder)
            val list = root.findViewById<LinearLayout>(R.id.layoutList)
            return FragmentBottomSheetPickerBinding(
                root,
                LayoutPickerSearchBinding(search, search.findViewById(R.id.btnSearchCountry), LayoutPickerActionBinding(action, action.findViewById(R.id.btnAction))),
                LayoutPickerListBinding(list, list.findViewById(R.id.rvCountries), list.findViewById(R.id.etPurpose)),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.title),
            )
        }
    }
}

/** The search part of the picker: the chosen country and the submit button. */
class LayoutPickerSearchBinding(val root: View, val btnSearchCountry: TextView, val actionHolder: LayoutPickerActionBinding)

class LayoutPickerActionBinding(val root: View, val btnAction: Button)

/** The list part of the picker: the search field and the countries. */
class LayoutPickerListBinding(val root: View, val rvCountries: RecyclerView, val etPurpose: EditText)
