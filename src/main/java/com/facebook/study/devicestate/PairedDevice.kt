/*
 * Turns a paired device's fields into a flat JSON object, one snake_case key each, tagged
 * "paired_device" for the device data request.
 */
package com.facebook.study.devicestate

import org.json.JSONObject

/**
 * A bonded Bluetooth device; the Int fields are the platform's BluetoothDevice/BluetoothClass codes.
 */
data class PairedDevice(
    val name: String,
    val address: String,
    val type: Int,
    val bluetoothClass: String,
    val deviceClass: Int,
    val majorDeviceClass: Int
) : JsonConvertible {
    override val dataType get() = "paired_device"

    /**
     * bluetoothClass goes out as text; the Int codes stay numbers.
     */
    override fun toJson(): JSONObject = JSONObject()
        .put("name", name)
        .put("address", address)
        .put("type", type)
        .put("bluetooth_class", bluetoothClass)
        .put("device_class", deviceClass)
        .put("major_device_class", majorDeviceClass)
}
