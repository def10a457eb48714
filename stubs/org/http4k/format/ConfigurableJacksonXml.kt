// Stand-in for http4k-format-jackson-xml, which the registry here does not serve: only the
// members that this library calls, reading through the XmlMapper it is given.
package org.http4k.format

import com.fasterxml.jackson.dataformat.xml.XmlMapper
import kotlin.reflect.KClass

open class ConfigurableJacksonXml(private val mapper: XmlMapper) {
    fun <T : Any> asA(input: String, target: KClass<T>): T = mapper.readValue(input, target.java)
}
