/*
 * Every endpoint method funnels into request, which builds a call on baseUrl plus a path, adds
 * identity headers from PreferenceStore, executes it and wraps the parsed body or a mapped error
 * in ApiResult. updateInstallation saves the installation id that later requests send, and
 * fetchInstallation runs it before asking for a login code.
 */
package com.facebook.study.gateway

import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.core.JsonSerializer
import com.facebook.study.core.JsonToMapMapper
import com.facebook.study.devicestate.JsonConvertible
import com.facebook.study.login.AttestResult
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.OneTimeProgram
import com.facebook.study.login.OneTimeProgramStore
import com.facebook.study.login.PreferenceStore
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.stackTraceString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client of the study server. Every call blocks, so callers run it off the main thread. Requests
 * carry the stored installation id and session token; a 2xx JSON object is a success, an
 * `{"error": {code, title, message}}` body is mapped to a [GatewayError].
 */
class Gateway(
    private val config: Config,
    private val clock: CalendarProvider,
    private val device: DeviceInfo,
    private val store: PreferenceStore,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Trimming every trailing slash and adding one back gives the same result with or without a
     * trailing slash; e.g. base "x//" and version "v1" give "x/v1/".
     */
    private val baseUrl = config.gatewayBaseUrl.trimEnd('/') + "/" + config.gatewayVersion + "/"

    /**
     * Registers this installation, keeps its id and has the server send a login code to the stored
     * e-mail address.
     */
    fun fetchInstallation(): ApiResult<Unit> = updateInstallation().let {
        // Stops at a failed installation update, so no login code is requested without a stored
        // installation id.
        if (it is ApiResult.Failure) it
        else request("POST", "login/code", JSONObject().put("email", store.getString("userEmail")),
            NoOpJsonConsumer1)
    }

    /**
     * Returns the session token for the code sent to the stored e-mail address.
     */
    fun login(code: String): ApiResult<String> =
        request("POST", "login", JSONObject().put("email", store.getString("userEmail")).put("code", code)) {
            // A success body without session_token throws here and ends as UnknownError through
            // the catch in request.
            it.getString("session_token")
        }

    fun acceptTos(version: Int): ApiResult<Unit> =
        request("POST", "tos", JSONObject().put("version", version), NoOpJsonConsumer2)

    fun fetchStudy(): ApiResult<List<OneTimeProgram>> =
        request("GET", "study", null) { OneTimeProgramStore.parsePrograms(it.getJSONObject("programs")) }

    /**
     * The path is built from the program's key, so each program posts to its own endpoint.
     */
    fun updateStatus(program: DeviceSetting, status: RegistrationStatus): ApiResult<Unit> =
        request("POST", "programs/${program.key}", JSONObject().put("status", status.value), NoOpJsonConsumer3)

    /**
     * Each item becomes {type, value} from its dataType and toJson; an empty list still posts an
     * empty data array.
     */
    fun postDeviceData(deviceData: List<JsonConvertible>, timestamp: Long): ApiResult<Unit> =
        request("POST", "device_data", JSONObject().put("timestamp", timestamp).put("data", JSONArray(
            deviceData.map { JSONObject().put("type", it.dataType).put("value", it.toJson()) })),
            NoOpJsonConsumer4)

    /**
     * Sends the installation parameters; the server updates the installation named by the
     * X-Installation-Id header, or registers a new one.
     */
    fun updateInstallation(): ApiResult<Unit> =
        request("POST", "installations", JSONObject(JsonSerializer.toJson(InstallationParams(config, clock, device, store)))) {
            // Runs inside parse, so the id is stored only on a 2xx response carrying
            // installation_id.
            store.putString("installationId", it.getString("installation_id"))
        }

    fun sendPushToken(token: String): ApiResult<Unit> =
        request("POST", "push_token", JSONObject().put("token", token), NoOpJsonConsumer5)

    /**
     * Each top-level key becomes one map entry through JsonToMapMapper.
     */
    fun fetchFeatureToggles(): ApiResult<Map<String, String>> =
        request("GET", "feature_toggles", null) { json -> json.keys().asSequence().map(JsonToMapMapper(json)).toMap() }

    fun nonceAppKey(): ApiResult<NonceAppKey> =
        request("GET", "attestation/nonce", null) { NonceAppKey(it.getString("nonce"), it.getString("app_key")) }

    /**
     * The body always carries the nonce; an error sends its stack trace text instead of a
     * response.
     */
    fun send(result: AttestResult): ApiResult<Unit> = request("POST", "attestation", when (result) {
        is AttestResult.Success -> JSONObject().put("nonce", result.nonce).put("response", result.response)
        is AttestResult.Error -> JSONObject().put("nonce", result.nonce).put("error", result.error.stackTraceString())
    }, NoOpJsonConsumer6)

    private fun <T> request(method: String, path: String, body: JSONObject?, parse: (JSONObject) -> T): ApiResult<T> =
        try {
            val builder = Request.Builder()
                .url(baseUrl + path)
                .header("User-Agent", config.userAgent)
                .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            // Empty stored values mean no header, so the first installation call goes out without
            // an id, and calls made before a token is stored go without Authorization.
            store.getString("installationId").takeIf { it.isNotEmpty() }?.let { builder.header("X-Installation-Id", it) }
            store.getString("sessionToken").takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
            okHttpClient.newCall(builder.build()).execute().use { response ->
                val json = JSONObject(response.body?.string() ?: "")
                // parse runs only on 2xx; a body without an error object falls back to an empty
                // one, so toError still picks a branch.
                if (response.isSuccessful) ApiResult.Success(parse(json))
                else ApiResult.Failure(toError(response.code, json.optJSONObject("error") ?: JSONObject()))
            }
        } catch (e: Exception) {
            // no connection, a timeout or a body that is not the expected JSON
            ApiResult.Failure(GatewayError.UnknownError(e))
        }

    /**
     * Known codes map to fixed errors whatever the HTTP status; e.g. code "session_expired" gives
     * InvalidInstallationError.
     */
    private fun toError(httpCode: Int, error: JSONObject): GatewayError = when (error.optString("code")) {
        "no_sim" -> GatewayError.AccountLockedError
        "invalid_country" -> GatewayError.InvalidCountryError
        "force_update" -> GatewayError.ForceUpdateError
        "disqualified" -> GatewayError.DisqualifiedError
        "session_expired" -> GatewayError.InvalidInstallationError
        else ->
            if (error.has("title") && error.has("message")) {
                GatewayError.ServerError(error.getString("title"), error.getString("message"))
            } else {
                // Without both title and message, the status and the raw error object go into the
                // exception text, e.g. "HTTP 500 {}".
                GatewayError.UnknownError(IllegalStateException("HTTP $httpCode $error"))
            }
    }
}
