/*
 * Describes one installed package and serializes it under type "installed_app" as a flat JSON
 * object with snake_case keys.
 */
package com.facebook.study.devicestate

import org.json.JSONObject

data class InstalledApp(
    val packageName: String,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
    val versionCode: Long,
    val versionName: String,
    val installerPackageName: String
) : JsonConvertible {
    override val dataType get() = "installed_app"

    /**
     * Each property maps to one snake_case key of a new object per call.
     */
    override fun toJson(): JSONObject = JSONObject()
        .put("package_name", packageName)
        .put("first_install_time", firstInstallTime)
        .put("last_update_time", lastUpdateTime)
        .put("version_code", versionCode)
        .put("version_name", versionName)
        .put("installer_package_name", installerPackageName)
}
