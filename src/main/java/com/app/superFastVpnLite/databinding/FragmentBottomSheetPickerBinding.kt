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
            val search = root.requireViewById<LinearLayout>(R.id.layoutSearch)
            val action = search.requireViewById<FrameLayout>(R.id.actionHolder)
            val list = root.requireViewById<LinearLayout>(R.id.layoutList)
            return FragmentBottomSheetPickerBinding(
                root,
                LayoutPickerSearchBinding(search, search.requireViewById<TextView>(R.id.btnSearchCountry), LayoutPickerActionBinding(action, action.requireViewById<Button>(R.id.btnAction))),
                LayoutPickerListBinding(list, list.requireViewById<RecyclerView>(R.id.rvCountries), list.requireViewById<EditText>(R.id.etPurpose)),
                root.requireViewById<ImageView>(R.id.btnCancel),
                root.requireViewById<TextView>(R.id.title),
            )
        }
    }
}

/** The search part of the picker: the chosen country and the submit button. */
class LayoutPickerSearchBinding(val root: View, val btnSearchCountry: TextView, val actionHolder: LayoutPickerActionBinding)

class LayoutPickerActionBinding(val root: View, val btnAction: Button)

/** The list part of the picker: the search field and the countries. */
class LayoutPickerListBinding(val root: View, val rvCountries: RecyclerView, val etPurpose: EditText)
