/*
 * Holds a failure element's message and type attributes plus its body text.
 */
package io.buildnotes.plugin.testing.junit

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

data class JunitTestFailure(val message: String = "", val type: String = "", @JacksonXmlText val text: String = "")
