/*
 * Holds one parsed testcase element: missing attributes become empty strings, and an absent error,
 * failure or skipped child leaves that field null.
 */
package io.buildnotes.plugin.testing.junit

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * System output and error come from the hyphenated elements and are written as CDATA when
 * serialized.
 */
data class JunitTestCase(
    val name: String = "",

    val classname: String = "",

    val time: String = "",

    val error: JunitTestError?,

    val failure: JunitTestFailure?,

    val skipped: JunitTestSkipped?,

    @JacksonXmlProperty(localName = "system-out")
    @JacksonXmlCData
    val systemOut: String = "",

    @JacksonXmlProperty(localName = "system-err")
    @JacksonXmlCData
    val systemErr: String = ""
)
