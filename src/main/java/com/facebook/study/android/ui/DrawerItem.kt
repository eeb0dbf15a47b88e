/*
 * Value type for one drawer entry: name, icon resource, text, section.
 */
package com.facebook.study.android.ui

data class DrawerItem(val name: String, val iconRes: Int, val text: String, val section: String)
