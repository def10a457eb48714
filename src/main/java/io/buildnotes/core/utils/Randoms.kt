/*
 * Produces random UUIDs through an open method, so a subclass can return fixed ones.
 */
package io.buildnotes.core.utils

import java.util.UUID

open class Randoms {
    open fun randomUuid(): UUID = UUID.randomUUID()
}
