package io.buildnotes.plugin.testing.junit.example

import io.buildnotes.core.utils.Randoms
import io.buildnotes.core.utils.SourceOfTime
import io.buildnotes.plugin.testing.TestOutput
import io.buildnotes.plugin.testing.TextOutput
import io.buildnotes.plugin.testing.junit.JunitToBuildNotesConverter
import io.buildnotes.plugin.testing.junit.parseJunitResult
import java.io.File

/**
 * Reads the JUnit XML report named on the command line and prints one line per test case.
 */
fun main(args: Array<String>) {
    val report = parseJunitResult(File(args[0]).readText())
    JunitToBuildNotesConverter(Randoms(), SourceOfTime()).convertTestResults(report).forEach {
        println("${it.status} ${it.fullName} host=${it.host} message=${text(it.message)} stdout=${text(it.stdout)}")
    }
}

private fun text(output: TestOutput) = if (output is TextOutput) output.text.trim() else ""
