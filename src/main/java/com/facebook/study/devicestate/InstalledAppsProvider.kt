/*
 * Returns InstalledApp records in one synchronous call with no arguments.
 */
package com.facebook.study.devicestate

interface InstalledAppsProvider {
    fun getInstalledApps(): List<InstalledApp>
}
