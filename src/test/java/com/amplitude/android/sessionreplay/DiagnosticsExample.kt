package com.amplitude.android.sessionreplay

import com.google.gson.Gson

// Fills one window of capture metrics, prints it as JSON, then clears it for the next window.
fun main() {
    val diagnostics = Diagnostics()
    diagnostics.captureMs.addAll(listOf(12L, 18L, 30L))
    diagnostics.captureBytes += 2048L
    diagnostics.snapshotsSubmittedTotal = 3
    // captureMsAverage is stored rather than derived, so it must be set before toJson:
    // (12+18+30)/3 = 20.0.
    diagnostics.calculateAverage()
    println(Gson().toJson(diagnostics))
    diagnostics.clear()
    println(Gson().toJson(diagnostics))
}
