/*
 * Holds the report-neutral shape of one test case: identity, names, host, status, timing, issue
 * and three outputs.
 */
package io.buildnotes.plugin.testing

import java.time.Instant
import java.util.UUID

data class TestResult(
    val uuid: UUID,
    val name: String,
    val className: String,
    val fullName: String,
    val host: String,
    val status: TestStatus,
    val start: Instant,
    val stop: Instant,
    val issue: String,
    val message: TestOutput,
    val stdout: TestOutput,
    val stderr: TestOutput,
)

enum class TestStatus { passed, failed, broken, skipped }

/**
 * NoOutput marks absent text and TextOutput carries present text, so readers branch on the
 * subclass.
 */
sealed class TestOutput

object NoOutput : TestOutput()

data class TextOutput(val text: String) : TestOutput()
