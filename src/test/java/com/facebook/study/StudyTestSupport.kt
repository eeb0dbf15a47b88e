package com.facebook.study

import android.app.AppOpsManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.os.Process
import android.view.View
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.android.StudyApplication
import com.facebook.study.login.LoginManager
import com.facebook.study.login.Screen
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Runs the gateway stand-in (stubs/server/gateway_server.py) on a free port for one test class and
 * points the app's gateway_base_url setting at it through the study.gateway property.
 */
class GatewayStandIn(private vararg val options: String) : ExternalResource() {
    val dir: File = Files.createTempDirectory("gateway").toFile()
    private lateinit var process: java.lang.Process

    override fun before() {
        process = ProcessBuilder(listOf("python3", "stubs/server/gateway_server.py", "--port", "0", "--data", dir.path) + options)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val port = generateSequence { output.readLine() }.first { it.startsWith("listening on ") }.removePrefix("listening on ")
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        System.setProperty("study.gateway", "http://127.0.0.1:$port/")
    }

    override fun after() {
        process.destroy()
        System.clearProperty("study.gateway")
    }

    /** The last code the server mailed to [email], read where a person reads it. */
    fun codeFor(email: String) = File(dir, "outbox.txt").readLines().last { " $email " in it }.split(" ").last()

    fun file(name: String) = File(dir, name)

    fun setToggle(name: String, value: String) {
        val toggles = org.json.JSONObject(file("toggles.json").readText()).put(name, value)
        file("toggles.json").writeText(toggles.toString())
    }
}

val app get() = RuntimeEnvironment.getApplication() as StudyApplication
val scope get() = app.scope

/** Runs the main looper, with time passing, until [done] holds (gateway calls run on other threads). */
fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + timeoutMs
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return
        }
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
    throw AssertionError("timed out waiting")
}

fun launch(): ActivityController<StudyActivity> = Robolectric.buildActivity(StudyActivity::class.java).setup()

val StudyActivity.top: Screen get() = navigator.screenStack.last()

fun StudyActivity.waitFor(screen: Screen): StudyActivity = apply { settle { navigator.screenStack.lastOrNull() == screen } }

fun <T : View> StudyActivity.view(id: Int): T = window.decorView.findViewById<T>(id)

fun StudyActivity.text(id: Int) = view<TextView>(id).text.toString()

/** Every text that shows on the screen, for assertions and for the start command's print-out. */
fun visibleTexts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is android.view.ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
    else -> emptyList()
}

fun grantUsageAccess(granted: Boolean = true) {
    val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
}

/** Registers [email] and logs it in through the app's own gateway, as LoginEmail and LoginCode do. */
fun logIn(gateway: GatewayStandIn, email: String) {
    scope.store.setUserEmail(email)
    scope.gateway.fetchInstallation().execute()
    LoginManager(scope).login(scope.gateway.login(gateway.codeFor(email)).execute())
}

/** A logged-in user who accepted the current terms, as AcceptTosAction leaves one. */
fun onboard(gateway: GatewayStandIn, email: String) {
    logIn(gateway, email)
    scope.gateway.acceptTos(scope.config.tosVersion).execute()
    scope.store.putString("keySignedTosVersion", scope.config.tosVersion.toString())
    scope.store.putBoolean("nuxCompleted")
}

/** Two bonded devices, as the phone's Bluetooth settings would list them. */
fun pairDevices() {
    val devices = listOf("Watch" to 0x0704, "Headset" to 0x0404).mapIndexed { i, (name, cls) ->
        ShadowBluetoothDevice.newInstance("00:11:22:33:44:5$i").also {
            shadowOf(it).setName(name)
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
            val parcel = Parcel.obtain().apply { writeInt(cls); setDataPosition(0) }
            shadowOf(it).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        }
    }
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices.toSet())
}
