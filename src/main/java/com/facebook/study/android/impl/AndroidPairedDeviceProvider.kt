/*
 * Reads Bluetooth state from the default adapter on each call, with nothing cached between calls.
 * isAvailable reports whether an adapter exists and is switched on, and getPairedDevices turns
 * each bonded device into a PairedDevice.
 */
package com.facebook.study.android.impl

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Build
import com.facebook.study.devicestate.PairedDevice
import com.facebook.study.devicestate.PairedDeviceProvider

@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class AndroidPairedDeviceProvider(private val app: Application) : PairedDeviceProvider {

  override fun isAvailable(): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled
  }

  override fun getPairedDevices(): List<PairedDevice> {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter
        ?.bondedDevices?.map {
          // A missing name or address becomes an empty string, and a missing adapter or bonded set
          // gives an empty list.
          PairedDevice(it.name ?: "", it.address ?: "", it.type, it.bluetoothClass.toString(),
              it.bluetoothClass.deviceClass, it.bluetoothClass.majorDeviceClass)
        } ?: emptyList()
  }
}
