/*
 * Turns a parsed JUnit report into the plugin's TestResult records, one per test case.
 * convertTestResults flattens either a single suite or a suites root and pairs each case with its
 * enclosing suite. convertTestResult then builds the record using helpers for status, message and
 * captured output. Each record gets a fresh UUID from randoms, and its start time comes from clock
 * rather than from the report.
 */
package io.buildnotes.plugin.testing.junit

import io.buildnotes.core.utils.Randoms
import io.buildnotes.core.utils.SourceOfTime
import io.buildnotes.plugin.testing.NoOutput
import io.buildnotes.plugin.testing.TestOutput
import io.buildnotes.plugin.testing.TestResult
import io.buildnotes.plugin.testing.TestStatus
import io.buildnotes.plugin.testing.TextOutput

class JunitToBuildNotesConverter(
    private val randoms: Randoms,
    private val clock: SourceOfTime,
) {
    /**
     * A suite with no test cases adds nothing, so an empty root yields an empty list.
     */
    fun convertTestResults(result: JunitTestResult) : List<TestResult> {
        return when(result) {
            is JunitTestResult.JunitTestSuite -> {
                result.testcase.map { t -> convertTestResult(result, t) }
            }
            is JunitTestResult.JunitTestSuites -> {
                result.testsuite.flatMap { s ->
                    s.testcase.map { t -> convertTestResult(s, t) }
                }
            }
        }
    }

    fun convertTestResult(suite: JunitTestResult.JunitTestSuite, test: JunitTestCase) : TestResult {
        // Start is the moment of conversion. Stop adds the case's time in seconds, so "1.25"
        // becomes 1250000000 nanoseconds, and an empty or unparseable time falls back to five
        // seconds.
        val start = clock.now().toInstant()
        return TestResult(
            uuid = randoms.randomUuid(),
            name = test.name,
            className = test.classname,
            fullName = test.classname + "." + test.name,
            host = suite.hostname,
            status = status(test),
            start = start,
            stop = start.plusNanos((test.time.toBigDecimalOrNull() ?: 5.toBigDecimal()).movePointRight(9).toLong()),
            issue = "",
            message = output(test),
            stdout = systemOut(suite, test),
            stderr = systemErr(suite, test),
        )
    }

    /**
     * Checks run in priority order, so a case marked both skipped and failed reports skipped, and
     * an error outranks a failure.
     */
    private fun status(test: JunitTestCase): TestStatus {
        return when {
            test.skipped != null -> TestStatus.skipped
            test.error != null -> TestStatus.broken
            test.failure != null -> TestStatus.failed
            else -> TestStatus.passed
        }
    }

    /**
     * Follows the same precedence as status, so skipped cases carry no message even when an error
     * or failure is present.
     */
    private fun output(test: JunitTestCase): TestOutput {
        return when {
            test.skipped != null -> NoOutput
            test.error != null -> TextOutput(test.error.text)
            test.failure != null -> TextOutput(test.failure.text)
            else -> NoOutput
        }
    }

    /**
     * Prefers the case's own stderr and falls back to the suite-level stream. Whitespace-only text
     * counts as absent.
     */
    private fun systemErr(suite: JunitTestResult.JunitTestSuite, test: JunitTestCase): TestOutput {
        return if (test.systemErr.isNotBlank()) TextOutput(test.systemErr) else
            if (suite.systemErr.isNotBlank()) TextOutput(suite.systemErr) else
                NoOutput
    }

    /**
     * Uses the same fallback as systemErr, applied to stdout.
     */
    private fun systemOut(suite: JunitTestResult.JunitTestSuite, test: JunitTestCase): TestOutput {
        return if (test.systemOut.isNotBlank()) TextOutput(test.systemOut) else
            if (suite.systemOut.isNotBlank()) TextOutput(suite.systemOut) else
                NoOutput
    }
}
