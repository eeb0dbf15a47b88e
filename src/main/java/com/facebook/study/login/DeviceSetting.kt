/*
 * Enumerates device settings, each carrying a string key; only one is defined.
 */
package com.facebook.study.login

enum class DeviceSetting(val key: String) {
    PairedDevices("paired_devices")
}
