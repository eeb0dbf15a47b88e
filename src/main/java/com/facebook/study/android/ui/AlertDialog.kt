/*
 * Shows a dialog from a custom layout and logs when it is shown and dismissed. It fills the title,
 * message and optional text field, then wires the positive and negative buttons. Each button
 * dismisses the dialog, logs the result and passes the field's current text to its callback.
 */
package com.facebook.study.android.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.analytics.BaseEventLogger

fun Activity.showCustomAlert(
        title: String,
        message: String,
        positive: Pair<String, (String) -> Unit>,
        negative: Pair<String, (String) -> Unit>,
        onDismiss: () -> Unit,
        logger: BaseEventLogger,
        isCancelable: Boolean = true,
        hasEditText: Boolean = false,
        editTextValue: String? = null
) {
    logger.createLifecycleLogger().log("alert_show", "alert", title)
    // show() comes before the findViewById calls, because a layout set by resource id is only
    // inflated once the dialog is shown.
    val alertDialog = AlertDialog.Builder(this)
            .setCancelable(isCancelable)
            .setView(R.layout.custom_alert)
            .setOnDismissListener {
                logger.createLifecycleLogger().log("alert_dismiss", "alert", "")
                // Every dismissal runs this, including the one each button triggers, so onDismiss
                // also runs after a button press.
                onDismiss()
            }
            .show()
    alertDialog.findViewById<TextView>(R.id.customAlertTitle)?.apply {
        text = title
        // A blank title hides the title view, so the message sits at the top.
        if (title.isBlank()) visibility = View.GONE
    }
    alertDialog.findViewById<TextView>(R.id.customAlertMsg)?.apply {
        text = message
    }
    alertDialog.findViewById<EditText>(R.id.customAlertET)?.let {
        if(!hasEditText) it.visibility = View.GONE
        if(editTextValue != null)
            // A preset value is still written when the field is hidden, and the callbacks then
            // receive it unchanged.
            it.setText(editTextValue, TextView.BufferType.EDITABLE)
    }
    // A blank positive label falls back to the general error button text, so this button always
    // has a label.
    val positiveText = if (positive.first.isBlank()) getStringOrEmpty(R.string.generalErrorBtn)
    else positive.first
    val sendPositive : (String) -> Unit = { value ->
        logger.createClickLogger().logAlertResult(true)
        positive.second(value)
    }
    val editTextET = alertDialog.findViewById<EditText>(R.id.customAlertET)
    alertDialog.findViewById<Button>(R.id.customAlertPositiveBtn)?.apply {
        text = positiveText
        setOnClickListener {
            alertDialog.dismiss()
            // If the layout has no text field, the nullable call's toString() passes the string
            // "null" to the callback.
            sendPositive(editTextET?.getText().toString())
        }
    }
    val negativeText = negative.first
    val sendNegative : (String) -> Unit = { value ->
        logger.createClickLogger().logAlertResult(false)
        negative.second(value)
    }
    alertDialog.findViewById<Button>(R.id.customAlertNegativeBtn)?.apply {
        // Unlike the positive button, a blank negative label hides the button entirely.
        if (negativeText.isBlank()) visibility = View.GONE
        text = negativeText
        setOnClickListener {
            alertDialog.dismiss()
            sendNegative(editTextET?.getText().toString())
        }
    }
    // A transparent window background leaves the custom layout to draw the dialog's visible shape.
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
}
