/*
 * Holds immutable app settings: build identity, app ids and tokens, gateway and network values,
 * web links, scheduler defaults and messaging settings. Code outside the class builds it through
 * the public secondary constructor, which pins the package-name and scheduler-method fields to
 * fixed values. Equality, hashing and text form are written out by hand, field by field and in the
 * same order, because this is a plain class rather than a data class. Adding a property therefore
 * means updating equals, hashCode and toString together; otherwise configs that are equal could
 * hash differently. isRelease and tosVersion are computed in the class body rather than passed in.
 */
package com.facebook.study.core

import com.facebook.study.core.BackgroundScheduler.SchedulerMethod
import com.facebook.study.duration.Duration

/**
 * The private primary constructor takes every stored value, including the pinned package-name and
 * scheduler-method fields, so outside code reaches it only through the secondary constructor.
 * isPlayground is private and is visible outside only through isRelease, equals, hashCode and
 * toString.
 */
class Config private constructor(
    val appVersionCode: Int,
    val appVersionName: String,
    val isDebug: Boolean,
    private val isPlayground: Boolean,

    val packageName: String,
    val facebookAppId: String,
    val facebookAppToken: String,
    val mintFacebookAppId: String,
    val mintFacebookAppToken: String,
    val gatewayBaseUrl: String,
    val gatewayVersion: String,
    val userAgent: String,
    val networkTimeout: Duration,
    val fbCompanyProductsUrl: String,
    val helpCenterUrl: String,
    val tosUrl: String,
    val privacyPolicyUrl: String,
    val viewpointsAppUrl: String,
    val viewpointsDownYourInfoUrl: String,
    val defaultWakeupCadence: Duration,
    val defaultMinWakeupCadence: Duration,
    val viewpointsPackageName: String,
    val defaultBgSchedulerMethod: SchedulerMethod,
    val wakeLockTimeout: Duration,
    val fcmApiKey: String,
    val fcmAplicationId: String,
    val fcmDatabaseUrl: String,
    val fcmGcmSenderId: String,
    val fcmProjectId: String,
    val fcmStorageBucket: String
) {
    /**
     * Takes the same parameters as the primary constructor except the two pinned fields, which it
     * sets to a fixed package-name literal and SchedulerMethod.WorkManager. Every instance built
     * here therefore reports WorkManager as defaultBgSchedulerMethod. Arguments are forwarded by
     * name, so the parameter order can differ from the primary constructor's without mixing values
     * up: wakeLockTimeout, for example, sits in a different position here.
     */
    constructor(
        appVersionCode: Int,
        appVersionName: String,
        isDebug: Boolean,
        isPlayground: Boolean,

        packageName: String,
        facebookAppId: String,
        facebookAppToken: String,
        mintFacebookAppId: String,
        mintFacebookAppToken: String,
        gatewayBaseUrl: String,
        gatewayVersion: String,
        userAgent: String,
        networkTimeout: Duration,
        fbCompanyProductsUrl: String,
        helpCenterUrl: String,
        tosUrl: String,
        privacyPolicyUrl: String,
        viewpointsAppUrl: String,
        viewpointsDownYourInfoUrl: String,
        defaultWakeupCadence: Duration,
        defaultMinWakeupCadence: Duration,
        wakeLockTimeout: Duration,
        fcmApiKey: String,
        fcmAplicationId: String,
        fcmDatabaseUrl: String,
        fcmGcmSenderId: String,
        fcmProjectId: String,
        fcmStorageBucket: String
    ) : this(
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            isDebug = isDebug,
            isPlayground = isPlayground,
            packageName = packageName,
            facebookAppId = facebookAppId,
            facebookAppToken = facebookAppToken,
            mintFacebookAppId = mintFacebookAppId,
            mintFacebookAppToken = mintFacebookAppToken,
            gatewayBaseUrl = gatewayBaseUrl,
            gatewayVersion = gatewayVersion,
            userAgent = userAgent,
            networkTimeout = networkTimeout,
            fbCompanyProductsUrl = fbCompanyProductsUrl,
            helpCenterUrl = helpCenterUrl,
            tosUrl = tosUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            viewpointsAppUrl = viewpointsAppUrl,
            viewpointsDownYourInfoUrl = viewpointsDownYourInfoUrl,
            defaultWakeupCadence = defaultWakeupCadence,
            defaultMinWakeupCadence = defaultMinWakeupCadence,
            viewpointsPackageName = "com.facebook.viewpoints",
            defaultBgSchedulerMethod = SchedulerMethod.WorkManager,
            wakeLockTimeout = wakeLockTimeout,
            fcmApiKey = fcmApiKey,
            fcmAplicationId = fcmAplicationId,
            fcmDatabaseUrl = fcmDatabaseUrl,
            fcmGcmSenderId = fcmGcmSenderId,
            fcmProjectId = fcmProjectId,
            fcmStorageBucket = fcmStorageBucket
    )

    /**
     * True only when both flags are false. With isDebug=false and isPlayground=false it is true;
     * with isDebug=false and isPlayground=true it is false. It is computed once at construction
     * and is left out of equals and hashCode, which already compare both flags.
     */
    val isRelease: Boolean = !isDebug && !isPlayground

    /**
     * Constant 2 for every instance. Its check in equals therefore never fails, and it adds the
     * same term to every hash, but it still appears in toString.
     */
    val tosVersion = 2

    /**
     * Returns true for the same reference. Otherwise it requires another Config and compares each
     * field with ==, which in Kotlin calls equals on the values. String contents therefore decide
     * the String fields, while the Duration fields follow whatever Duration.equals defines. The
     * first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false

        if (appVersionCode != other.appVersionCode) return false
        if (appVersionName != other.appVersionName) return false
        if (isDebug != other.isDebug) return false
        if (isPlayground != other.isPlayground) return false
        if (packageName != other.packageName) return false
        if (facebookAppId != other.facebookAppId) return false
        if (facebookAppToken != other.facebookAppToken) return false
        if (mintFacebookAppId != other.mintFacebookAppId) return false
        if (mintFacebookAppToken != other.mintFacebookAppToken) return false
        if (gatewayBaseUrl != other.gatewayBaseUrl) return false
        if (gatewayVersion != other.gatewayVersion) return false
        if (userAgent != other.userAgent) return false
        if (networkTimeout != other.networkTimeout) return false
        if (tosVersion != other.tosVersion) return false
        if (fbCompanyProductsUrl != other.fbCompanyProductsUrl) return false
        if (helpCenterUrl != other.helpCenterUrl) return false
        if (tosUrl != other.tosUrl) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (viewpointsAppUrl != other.viewpointsAppUrl) return false
        if (viewpointsDownYourInfoUrl != other.viewpointsDownYourInfoUrl) return false
        if (defaultWakeupCadence != other.defaultWakeupCadence) return false
        if (defaultMinWakeupCadence != other.defaultMinWakeupCadence) return false
        if (viewpointsPackageName != other.viewpointsPackageName) return false
        if (defaultBgSchedulerMethod != other.defaultBgSchedulerMethod) return false
        if (wakeLockTimeout != other.wakeLockTimeout) return false
        if (fcmApiKey != other.fcmApiKey) return false
        if (fcmAplicationId != other.fcmAplicationId) return false
        if (fcmDatabaseUrl != other.fcmDatabaseUrl) return false
        if (fcmGcmSenderId != other.fcmGcmSenderId) return false
        if (fcmProjectId != other.fcmProjectId) return false
        if (fcmStorageBucket != other.fcmStorageBucket) return false

        return true
    }

    /**
     * Folds the same fields as equals, multiplying by 31 at each step, so equal configs give equal
     * hashes. A two-step example: appVersionCode 5 hashes to 5, then 31*5 plus the hash of
     * appVersionName "1" (49) gives 155 + 49 = 204. Int arithmetic wraps silently on overflow
     * instead of throwing.
     */
    override fun hashCode(): Int {
        var result = appVersionCode.hashCode()
        result = 31 * result + appVersionName.hashCode()
        // Each boolean contributes 1 for true and 0 for false.
        result = 31 * result + (if (isDebug) 1 else 0)
        result = 31 * result + (if (isPlayground) 1 else 0)
        result = 31 * result + packageName.hashCode()
        result = 31 * result + facebookAppId.hashCode()
        result = 31 * result + facebookAppToken.hashCode()
        result = 31 * result + mintFacebookAppId.hashCode()
        result = 31 * result + mintFacebookAppToken.hashCode()
        result = 31 * result + gatewayBaseUrl.hashCode()
        result = 31 * result + gatewayVersion.hashCode()
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + networkTimeout.hashCode()
        result = 31 * result + tosVersion.hashCode()
        result = 31 * result + fbCompanyProductsUrl.hashCode()
        result = 31 * result + helpCenterUrl.hashCode()
        result = 31 * result + tosUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + viewpointsAppUrl.hashCode()
        result = 31 * result + viewpointsDownYourInfoUrl.hashCode()
        result = 31 * result + defaultWakeupCadence.hashCode()
        result = 31 * result + defaultMinWakeupCadence.hashCode()
        result = 31 * result + viewpointsPackageName.hashCode()
        result = 31 * result + defaultBgSchedulerMethod.hashCode()
        result = 31 * result + wakeLockTimeout.hashCode()
        result = 31 * result + fcmApiKey.hashCode()
        result = 31 * result + fcmAplicationId.hashCode()
        result = 31 * result + fcmDatabaseUrl.hashCode()
        result = 31 * result + fcmGcmSenderId.hashCode()
        result = 31 * result + fcmProjectId.hashCode()
        result = 31 * result + fcmStorageBucket.hashCode()
        return result
    }

    /**
     * Lists every field by name, including the private isPlayground and the constant tosVersion,
     * but not the derived isRelease.
     */
    override fun toString(): String {
        return "Config(appVersionCode=$appVersionCode, appVersionName=$appVersionName, isDebug=$isDebug, isPlayground=$isPlayground, packageName=$packageName, facebookAppId=$facebookAppId, facebookAppToken=$facebookAppToken, mintFacebookAppId=$mintFacebookAppId, mintFacebookAppToken=$mintFacebookAppToken, gatewayBaseUrl=$gatewayBaseUrl, gatewayVersion=$gatewayVersion, userAgent=$userAgent, networkTimeout=$networkTimeout, tosVersion=$tosVersion, fbCompanyProductsUrl=$fbCompanyProductsUrl, helpCenterUrl=$helpCenterUrl, tosUrl=$tosUrl, privacyPolicyUrl=$privacyPolicyUrl, viewpointsAppUrl=$viewpointsAppUrl, viewpointsDownYourInfoUrl=$viewpointsDownYourInfoUrl, defaultWakeupCadence=$defaultWakeupCadence, defaultMinWakeupCadence=$defaultMinWakeupCadence, viewpointsPackageName=$viewpointsPackageName, defaultBgSchedulerMethod=$defaultBgSchedulerMethod, wakeLockTimeout=$wakeLockTimeout, fcmApiKey=$fcmApiKey, fcmAplicationId=$fcmAplicationId, fcmDatabaseUrl=$fcmDatabaseUrl, fcmGcmSenderId=$fcmGcmSenderId, fcmProjectId=$fcmProjectId, fcmStorageBucket=$fcmStorageBucket)"
    }
}
