/*
 * Opens an installed app through its launch intent. When no activity is attached or the package
 * has no launch intent, it falls back to openPackage.
 */
package com.facebook.study.android.impl

internal class LaunchPackageAction(
    private val router: ActivityRouter,
    private val packageName: String,
) : () -> Unit {
  override fun invoke() {
    val launched =
        router.host?.activity?.run {
          packageManager?.getLaunchIntentForPackage(this@LaunchPackageAction.packageName)?.let { intent ->
            ActivityRouter.startIntent(router, intent)
          }
        }
    if (launched == null) {
      router.openPackage(packageName)
    }
  }
}
