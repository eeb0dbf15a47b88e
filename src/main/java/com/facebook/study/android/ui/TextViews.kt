package com.facebook.study.android.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

/**
 * Puts a span from [createSpan] on every occurrence of [substring] in the current text. Spans set
 * earlier are kept, so one view can hold several links.
 */
private fun TextView.spanSubstring(substring: String, createSpan: () -> Any) {
    if (substring.isEmpty()) return
    val spannable = SpannableString(text)
    var start = spannable.indexOf(substring)
    while (start >= 0) {
        val end = start + substring.length
        spannable.setSpan(createSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = spannable.indexOf(substring, end)
    }
    text = spannable
}

/**
 * Makes every occurrence of [substring] a link that runs [onClick].
 */
fun TextView.linkSubstring(substring: String, onClick: () -> Unit) {
    spanSubstring(substring) {
        object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.linkResource(stringRes: Int, onClick: () -> Unit) =
    linkSubstring(getViewString(stringRes), onClick)

fun TextView.boldSubstring(substring: String) =
    spanSubstring(substring) { StyleSpan(Typeface.BOLD) }

fun TextView.boldResource(stringRes: Int) = boldSubstring(getViewString(stringRes))

/**
 * The keyboard's action or enter key clicks [button], but only while it is enabled.
 */
fun EditText.bindEnterToButton(button: Button) {
    setOnEditorActionListener { _, _, event ->
        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
            if (button.isEnabled) button.performClick()
        }
        true
    }
}

/**
 * Runs [onChange] after every change of the text.
 */
fun EditText.addTextWatcher(onChange: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChange()
    })
}

private val View.inputMethodManager
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun EditText.showKeyboard() {
    requestFocus()
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
