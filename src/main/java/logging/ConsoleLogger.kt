/*
 * Implements the logging interface by mapping each of its four methods to a LogMode, then printing
 * the message to standard output if it passes the shared logMode threshold.
 */
package logging

import com.amplitude.common.Logger

class ConsoleLogger: Logger {
    var logMode: LogMode = LogMode.INFO

    companion object {
        val instance = ConsoleLogger()
    }

    override fun b(s: String) {
        print(LogMode.INFO, s)
    }

    override fun a(message: String) {
        print(LogMode.ERROR, message)
    }

    override fun c(message: String) {
        print(LogMode.WARN, message)
    }

    override fun d(message: String) {
        print(LogMode.DEBUG, message)
    }

    fun print(mode: LogMode, s: String) {
        // Prints only when logMode compares at or below the message's mode, so raising logMode
        // silences the lower-ordered modes.
        if (logMode <= mode) {
            println(s)
        }
    }
}
