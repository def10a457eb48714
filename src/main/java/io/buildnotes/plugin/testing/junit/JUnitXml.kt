/*
 * Builds the shared Jackson XML mapper for reading JUnit reports, set up through http4k so that
 * extra content does not stop a parse.
 */
package io.buildnotes.plugin.testing.junit

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import org.http4k.format.ConfigurableJacksonXml
import org.http4k.format.asConfigurable
import org.http4k.format.withStandardMappings

object JUnitXml : ConfigurableJacksonXml(
    KotlinModule().asConfigurable(
        XmlMapper(
            JacksonXmlModule().apply {
                /**
                 * Repeated elements such as testcase map straight to lists, with no wrapping
                 * element needed.
                 */
                setDefaultUseWrapper(false)
                setXMLTextElementName("text")
            }
        )
    ).withStandardMappings().done().apply {
        deactivateDefaultTyping()
        // Unknown or ignored elements and attributes are skipped instead of failing the parse.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
        configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true)
        configure(DeserializationFeature.USE_BIG_INTEGER_FOR_INTS, true)
    }
)
