/*
 * Collects capture statistics (byte sizes, timings, snapshot counts, offscreen views, unsupported
 * view names, error messages) in one object whose SerializedName keys set its JSON field names for
 * Gson. clear resets every field, and calculateAverage derives captureMsAverage from captureMs.
 */
package com.amplitude.android.sessionreplay

import com.google.gson.annotations.SerializedName

data class Diagnostics(
    @SerializedName("captureBytes")
    val captureBytes: MutableList<Long> = mutableListOf(),
    @SerializedName("captureMs")
    val captureMs: MutableList<Long> = mutableListOf(),
    @SerializedName("captureComposeMs")
    val captureComposeMs: MutableList<Long> = mutableListOf(),
    @SerializedName("captureMsAverage")
    var captureMsAverage: Double = 0.0,
    @SerializedName("snapshotsSubmittedTotal")
    var snapshotsSubmittedTotal: Int = 0,
    @SerializedName("snapshotsSkippedTotal")
    var snapshotsSkippedTotal: Int = 0,
    @SerializedName("unsupportedViews")
    var unsupportedViews: MutableSet<String> = mutableSetOf(),
    @SerializedName("offscreenViews")
    var offscreenViews: Int = 0,
    @SerializedName("errorMessages")
    var errorMessages: MutableSet<String> = mutableSetOf(),
) {

    /**
     * Empties the collections in place rather than replacing them, so any code holding these list
     * or set objects sees them emptied.
     */
    fun clear() {
        captureBytes.clear()
        captureMs.clear()
        captureComposeMs.clear()
        captureMsAverage = 0.0
        snapshotsSubmittedTotal = 0
        snapshotsSkippedTotal = 0
        offscreenViews = 0
        unsupportedViews.clear()
        errorMessages.clear()
    }

    // Stores the mean capture time in captureMsAverage and returns it.
    fun calculateAverage(): Double {
        // With captureMs of 10, 20 and 45, the sum is 75.0 and the average 25.0. An empty list
        // yields 0.0, which avoids dividing by zero and getting NaN.
        captureMsAverage = if (captureMs.size > 0) {
            var sum = 0.0
            for (ms in captureMs) {
                sum += ms.toDouble()
            }
            sum / captureMs.size
        } else {
            0.0
        }
        return captureMsAverage
    }
}
