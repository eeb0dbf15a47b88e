package com.facebook.study.session

import com.facebook.study.devicestate.JsonConvertible

internal suspend fun sendDeviceData(
    worker: BackgroundWorker,
    deviceData: List<JsonConvertible>
): Boolean {
    // Stamps the upload with the current clock time in milliseconds. Success logs the data types
    // sent, and failures go to worker.errorHandler's handler.
    return worker.scope.gateway.postDeviceData(deviceData,timestamp = worker.scope.clock.now().timeInMillis).fold(
        {
            worker.scope.logger.createLogicLogger()
                .logEvent("finished", "send_device_data", "send_device_data", deviceData.map { it.dataType }.distinct().joinToString(","))
        },
        worker.errorHandler::handle)
}
