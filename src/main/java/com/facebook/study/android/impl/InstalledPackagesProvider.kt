/*
 * Lists every installed package with its install and update times, version and installer package.
 * Null version names and installers become empty strings.
 */
package com.facebook.study.android.impl

import android.app.Application
import android.os.Build
import com.facebook.study.devicestate.InstalledApp
import com.facebook.study.devicestate.InstalledAppsProvider

class InstalledPackagesProvider(
    private val app: Application,
) : InstalledAppsProvider {
  override fun getInstalledApps(): List<InstalledApp> =
      app.packageManager
          .getInstalledPackages(0)
          .map { info ->
            InstalledApp(
                packageName = info.packageName,
                firstInstallTime = info.firstInstallTime,
                lastUpdateTime = info.lastUpdateTime,
                versionCode =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) info.versionCode.toLong()
                    else info.longVersionCode,
                versionName = info.versionName ?: "",
                installerPackageName =
                    app.packageManager.getInstallerPackageName(info.packageName) ?: "")
          }
}
