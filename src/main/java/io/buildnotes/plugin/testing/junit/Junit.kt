/*
 * Parses a JUnit XML report, choosing the multi-suite or single-suite type by its root tag.
 */
package io.buildnotes.plugin.testing.junit

fun parseJunitResult(content: String): JunitTestResult {
    // Case and spaces are ignored, so "< TestSuites" also matches.
    return if ("<testsuites" in content.toLowerCase().replace(" ", "")) {
        JUnitXml.asA(content, JunitTestResult.JunitTestSuites::class)
    } else {
        JUnitXml.asA(content, JunitTestResult.JunitTestSuite::class)
    }
}
