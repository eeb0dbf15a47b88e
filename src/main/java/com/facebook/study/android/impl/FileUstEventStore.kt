/*
 * Persists usage events as JSON lines in one file, synchronizing every method on the instance so
 * appends, reads and deletes do not interleave.
 */
package com.facebook.study.android.impl

import com.facebook.study.devicestate.UstEvent
import com.facebook.study.devicestate.UstEventStore
import java.io.File
import org.json.JSONObject

/**
 * Keeps usage events in a file, one JSON object a line.
 */
class FileUstEventStore(private val file: File) : UstEventStore {
  @Synchronized
  override fun add(events: List<UstEvent>) = file.appendText(events.joinToString("") { it.toJson().toString() + "\n" })

  @Synchronized
  override fun all(): List<UstEvent> =
      if (file.exists()) file.readLines().filter { it.isNotBlank() }.map { UstEvent.fromJson(JSONObject(it)) } else emptyList()

  @Synchronized
  override fun clear() {
    // A missing file reads back as empty; the next add recreates it.
    file.delete()
  }
}
