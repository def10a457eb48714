/*
 * Declares an empty class with no fields or behaviour.
 */
package io.buildnotes.plugin.testing.junit

class JunitTestSkipped
