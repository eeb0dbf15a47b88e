/*
 * Builds the drawer rows once, at construction, and keeps them by constant name so later calls can
 * select or hide one. Clicks cast the list's context to StudyActivity, so the list must belong to
 * one.
 */
package com.facebook.study.android.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.facebook.study.R
import com.facebook.study.android.StudyActivity

/**
 * Fills [list] with one R.layout.drawer_item row per [DrawerItemType]; a click on a row opens its
 * section through StudyActivity.navigateToSection.
 */
class DrawerMenu(private val list: LinearLayout) {

    /**
     * StudyActivity.navigateToSection looks the constants up by name.
     */
    enum class DrawerItemType(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
        /**
         * Declaration order is the row order in the drawer, since rows are added while iterating
         * values().
         */
        Status(R.drawable.facebook_icons_circle_2_filled_24, R.string.drawerItemStatus),
        Pause(R.drawable.facebook_icons_pause_circle_filled_24, R.string.drawerItemPause),
        Tos(R.drawable.facebook_icons_privacy_filled_24, R.string.drawerItemTos),
        DownYourInfo(R.drawable.facebook_icons_download_filled_24, R.string.drawerDownYourInfo),
        Rate(R.drawable.facebook_icons_star_filled_24, R.string.drawerItemRate),
        Help(R.drawable.facebook_icons_question_circle_filled_24, R.string.drawerItemContact),
    }

    /**
     * Keyed by constant name, so rows holds exactly one view per DrawerItemType and getValue in
     * hideItem cannot miss.
     */
    private val rows = DrawerItemType.values().associate { type ->
        type.name to addRow(
            DrawerItem(type.name, type.iconRes, list.getViewString(type.textRes), "menu"))
    }

    /**
     * A name that matches no row deselects every row.
     */
    fun selectItem(name: String) =
        rows.forEach { (itemName, row) -> row.isSelected = itemName == name }

    fun hideItem(type: DrawerItemType) {
        rows.getValue(type.name).visibility = View.GONE
    }

    /**
     * Inflates without attaching (false) and adds the row itself, so the returned view is the row,
     * not the list.
     */
    private fun addRow(item: DrawerItem): View {
        val row = LayoutInflater.from(list.context).inflate(R.layout.drawer_item, list, false)
        row.findViewById<ImageView>(R.id.drawerItemIcon).setImageResource(item.iconRes)
        row.findViewById<TextView>(R.id.drawerItemText).text = item.text
        row.setOnClickListener { (list.context as StudyActivity).navigateToSection(item.name) }
        list.addView(row)
        return row
    }
}
