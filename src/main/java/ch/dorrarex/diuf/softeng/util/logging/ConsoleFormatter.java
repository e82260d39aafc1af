package ch.dorrarex.diuf.softeng.util.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Console formatter
 *
 */
// ---------------------------------------------------------------------------
public class ConsoleFormatter extends Formatter
{
  // -------------------------------------------------------------------------
  /**
   * Constructor
   */
  public ConsoleFormatter() {
  }

  // -------------------------------------------------------------------------
  /**
   * Format log message
   * @param record               the log record being formatted
   * @return                     the formatted log record
   */
  public String format(LogRecord record) {
    // Produces one line such as "12 - INFO: started"; the message is used as given, without
    // parameter substitution.
    String msg = record.getSequenceNumber() + " - "
        + record.getLevel() + ": "
        + record.getMessage();

    if (record.getThrown() != null) {
      // Appends the throwable's toString, e.g. "...: java.io.IOException: disk full".
      msg = msg + ": "
          + record.getThrown();
    }

    return msg + '\n';
  }
}
