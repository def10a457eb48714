/*
 * Checks that parseJunitResult turns JUnit XML text into typed suites and cases. A testsuites
 * root, in any letter case, yields JunitTestSuites holding each suite in document order, and any
 * other root yields a single JunitTestSuite. The first test walks one full report through
 * properties, CDATA output, failure and skipped markers and suite-level stderr. The second covers
 * only the choice of root.
 */
package io.buildnotes.plugin.testing.junit

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class JunitTest {
    @Test
    fun `reads a testsuites report`() {
        val result = parseJunitResult(
            """
            <?xml version="1.0" encoding="UTF-8"?>
            <testsuites>
              <testsuite name="s" hostname="h" flaky="0">
                <properties><property name="k" value="v"/></properties>
                <testcase name="t" classname="a.B">
                  <failure message="m" type="AssertionError">trace</failure>
                  <system-out><![CDATA[<out> & more]]></system-out>
                </testcase>
                <testcase name="u" classname="a.B"><skipped/></testcase>
                <system-err><![CDATA[err]]></system-err>
              </testsuite>
              <testsuite name="empty"/>
            </testsuites>
            """.trimIndent()
        )
        val suites = assertInstanceOf(JunitTestResult.JunitTestSuites::class.java, result)
        // The suite named empty has no cases, yet it still appears in the list.
        assertEquals(listOf("s", "empty"), suites.testsuite.map { it.name })
        val suite = suites.testsuite[0]
        assertEquals("h", suite.hostname)
        assertEquals("err", suite.systemErr)
        // Destructuring takes the first two cases and throws if the suite holds fewer.
        val (failed, skipped) = suite.testcase
        assertEquals(JunitTestFailure("m", "AssertionError", "trace"), failed.failure)
        // CDATA content comes back verbatim, so the angle brackets and ampersand are not read as
        // markup.
        assertEquals("<out> & more", failed.systemOut)
        assertNull(failed.error)
        assertNull(failed.skipped)
        // An empty skipped element still yields a non-null value, so its presence alone marks the
        // case skipped.
        assertNotNull(skipped.skipped)
    }

    @Test
    fun `reads a testsuites root in any case as suites and any other root as one suite`() {
        // An upper-case root tag must still select the suites form.
        assertInstanceOf(JunitTestResult.JunitTestSuites::class.java, parseJunitResult("<TestSuites><testsuite/></TestSuites>"))
        val suite = assertInstanceOf(
            JunitTestResult.JunitTestSuite::class.java,
            parseJunitResult("""<testsuite name="s"><testcase name="t"/></testsuite>""")
        )
        assertEquals(listOf("t"), suite.testcase.map { it.name })
    }
}
