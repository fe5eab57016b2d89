/*
 * Checks Diagnostics three ways: the mean of capture times, a reset back to a fresh instance, and
 * a Gson round trip. Each test builds its own instance with filled(), so no state passes between
 * tests.
 */
package com.amplitude.android.sessionreplay

import com.google.gson.Gson
import kotlin.test.Test
import kotlin.test.assertEquals

class DiagnosticsTest {

    /**
     * The capture times 10, 20 and 30 give the mean (10+20+30)/3 = 20.0.
     */
    private fun filled() = Diagnostics().apply {
        captureBytes += 512L
        captureMs.addAll(listOf(10L, 20L, 30L))
        captureComposeMs += 4L
        snapshotsSubmittedTotal = 2
        snapshotsSkippedTotal = 1
        unsupportedViews += "SurfaceView"
        offscreenViews = 3
        errorMessages += "timeout"
    }

    @Test
    fun calculateAverageStoresAndReturnsTheMean() {
        val diagnostics = filled()
        assertEquals(20.0, diagnostics.calculateAverage())
        assertEquals(20.0, diagnostics.captureMsAverage)
        // An empty window gives 0.0, not NaN.
        assertEquals(0.0, Diagnostics().calculateAverage())
    }

    @Test
    fun clearEmptiesEveryField() {
        val diagnostics = filled()
        // Setting the average first checks that clear resets it too.
        diagnostics.calculateAverage()
        diagnostics.clear()
        assertEquals(Diagnostics(), diagnostics)
    }

    @Test
    fun gsonWritesTheSerializedNamesAndReadsThemBack() {
        val diagnostics = filled()
        diagnostics.calculateAverage()
        val json = Gson().toJson(diagnostics)
        // captureBytes and captureComposeMs print as one-element arrays because += appended to
        // collections.
        assertEquals(
            """{"captureBytes":[512],"captureMs":[10,20,30],"captureComposeMs":[4],""" +
                """"captureMsAverage":20.0,"snapshotsSubmittedTotal":2,"snapshotsSkippedTotal":1,""" +
                """"unsupportedViews":["SurfaceView"],"offscreenViews":3,"errorMessages":["timeout"]}""",
            json,
        )
        // Parsing the JSON back must give an equal object, so each name maps to its field.
        assertEquals(diagnostics, Gson().fromJson(json, Diagnostics::class.java))
    }
}
