/*
 * Supplies the current zoned time through an open method that a subclass can override to fix the
 * clock.
 */
package io.buildnotes.core.utils

import java.time.ZonedDateTime

open class SourceOfTime {
    open fun now(): ZonedDateTime = ZonedDateTime.now()
}
