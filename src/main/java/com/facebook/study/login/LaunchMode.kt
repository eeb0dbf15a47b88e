/*
 * Lists launch modes with the string value each one carries.
 */
package com.facebook.study.login

enum class LaunchMode(val value: String) {
    NoShortcut("no_shortcut"),
    UsingNewTask("using_new_task"),
    UsingListener("using_listener");

    companion object {
        /**
         * A string that matches no value, such as "new_task", falls back to NoShortcut.
         */
        fun fromValue(value: String): LaunchMode =
            values().find { it.value == value } ?: NoShortcut
    }
}
