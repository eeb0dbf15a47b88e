/*
 * Builds the usage-access intent and hands it, with the router, to ActivityRouter.startIntent.
 */
package com.facebook.study.android.impl

/**
 * Opens the system's usage-access settings.
 */
internal class UsageAccessAction(private val router: ActivityRouter) : () -> Unit {
  override fun invoke() =
      ActivityRouter.startIntent(router, ActivityRouter.createUsageAccessIntent())
}
