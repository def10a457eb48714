/*
 * Tests JunitToBuildNotesConverter with a fixed clock and a counting UUID source, so each expected
 * TestResult can be written out whole. Reports come either from parsed XML or from hand-built
 * suites and cases. The tests pin the order of results, the precedence of skipped over error over
 * failure, and how a case's output falls back to its suite's.
 */
package io.buildnotes.plugin.testing.junit

import io.buildnotes.core.utils.Randoms
import io.buildnotes.core.utils.SourceOfTime
import io.buildnotes.plugin.testing.NoOutput
import io.buildnotes.plugin.testing.TestResult
import io.buildnotes.plugin.testing.TestStatus
import io.buildnotes.plugin.testing.TextOutput
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.time.ZonedDateTime
import java.util.UUID

class JunitToBuildNotesConverterTest {
    private val now = ZonedDateTime.parse("2026-01-02T03:04:05Z")
    /**
     * The UUID double returns UUID(0, 1), UUID(0, 2) and so on in draw order, so each expected
     * uuid depends on how many results were built before it.
     */
    private val converter = JunitToBuildNotesConverter(
        object : Randoms() {
            // JUnit creates a fresh test instance per method by default, so numbering restarts at
            // 1 in each test.
            private var drawn = 0L
            override fun randomUuid() = UUID(0, ++drawn)
        },
        object : SourceOfTime() {
            // Every call returns the outer test's fixed time.
            override fun now() = this@JunitToBuildNotesConverterTest.now
        },
    )

    /**
     * Builds a case from markers and outputs only, leaving the other JunitTestCase fields at their
     * defaults.
     */
    private fun case(
        error: JunitTestError? = null,
        failure: JunitTestFailure? = null,
        skipped: JunitTestSkipped? = null,
        systemOut: String = "",
        systemErr: String = "",
    ) = JunitTestCase(error = error, failure = failure, skipped = skipped, systemOut = systemOut, systemErr = systemErr)

    @Test
    fun `converts each case of a report in document order`() {
        val report = parseJunitResult(
            """
            <testsuites>
              <testsuite hostname="one"><testcase name="t" classname="a.B"/></testsuite>
              <testsuite hostname="two">
                <testcase name="u" classname="c.D" time="1.029"><failure message="m">boom</failure></testcase>
                <system-out>suite out</system-out>
              </testsuite>
            </testsuites>
            """.trimIndent()
        )
        // Expected start is the clock's instant. Stop is start plus the case's time attribute:
        // time 1.029 gives plusMillis(1029). Case t has no time attribute and is expected to stop
        // five seconds after start.
        val start = now.toInstant()
        // Case u has no output of its own, so its stdout is the suite's system-out, and its
        // failure text boom becomes the message. The fullName value joins classname and name with
        // a dot, and host comes from the suite's hostname.
        assertEquals(
            listOf(
                TestResult(UUID(0, 1), "t", "a.B", "a.B.t", "one", TestStatus.passed, start, start.plusSeconds(5), "", NoOutput, NoOutput, NoOutput),
                TestResult(UUID(0, 2), "u", "c.D", "c.D.u", "two", TestStatus.failed, start, start.plusMillis(1029), "", TextOutput("boom"), TextOutput("suite out"), NoOutput),
            ),
            converter.convertTestResults(report)
        )
    }

    @Test
    fun `skipped beats error and error beats failure for status and message`() {
        val error = JunitTestError(text = "error")
        val failure = JunitTestFailure(text = "failure")
        // The four cases drop one marker at a time, so each neighbouring pair shows one step of
        // the precedence.
        val suite = JunitTestResult.JunitTestSuite(
            testcase = listOf(
                case(error, failure, JunitTestSkipped()),
                case(error, failure),
                case(failure = failure),
                case(),
            )
        )
        val results = converter.convertTestResults(suite)
        assertEquals(listOf(TestStatus.skipped, TestStatus.broken, TestStatus.failed, TestStatus.passed), results.map { it.status })
        // A skipped case carries no message even when error and failure text exist, and a passed
        // case has none either.
        assertEquals(listOf(NoOutput, TextOutput("error"), TextOutput("failure"), NoOutput), results.map { it.message })
    }

    @Test
    fun `a case's own output wins over the suite's and whitespace-only output is absent`() {
        // The suite's stderr is only spaces and a newline, which counts as absent output.
        val suite = JunitTestResult.JunitTestSuite(systemOut = "suite out", systemErr = " \n ")
        val own = converter.convertTestResult(suite, case(systemOut = "own out", systemErr = "own err"))
        // A blank own stdout counts as absent, so the suite's stdout is used instead.
        val fallback = converter.convertTestResult(suite, case(systemOut = "  "))
        assertEquals(listOf(TextOutput("own out"), TextOutput("own err")), listOf(own.stdout, own.stderr))
        assertEquals(listOf(TextOutput("suite out"), NoOutput), listOf(fallback.stdout, fallback.stderr))
    }
}
