/*
 * Models parsed JUnit XML reports as a sealed pair: either a root holding several suites or a
 * single suite with its cases and captured output.
 */
package io.buildnotes.plugin.testing.junit

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

sealed class JunitTestResult {
    /**
     * Wraps a list of suites, which is empty when none are given.
     */
    data class JunitTestSuites(
        val testsuite: List<JunitTestSuite> = emptyList(),
    ): JunitTestResult()

    /**
     * Counts and time stay raw strings. The hyphenated system-out and system-err elements map onto
     * camel-case properties as CDATA.
     */
    data class JunitTestSuite(
        val name: String = "",
        val tests: String = "",
        val skipped: String = "",
        val failures: String = "",
        val errors: String = "",
        val timestamp: String = "",
        val hostname: String = "",
        val time: String = "",
        val testcase: List<JunitTestCase> = emptyList(),
        @JacksonXmlProperty(localName = "system-out")
        @JacksonXmlCData
        val systemOut: String = "",
        @JacksonXmlProperty(localName = "system-err")
        @JacksonXmlCData
        val systemErr: String = "",
    ): JunitTestResult()
}
