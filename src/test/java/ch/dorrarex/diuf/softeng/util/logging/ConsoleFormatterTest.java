/*
 * Checks that the console formatter renders a record as sequence number, level and message on one
 * newline-ended line, and appends the thrown exception's string form after the message.
 */
package ch.dorrarex.diuf.softeng.util.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

/**
 * Tests of the console formatter on real log records
 *
 */
// ---------------------------------------------------------------------------
public class ConsoleFormatterTest
{
  @Test
  public void formatsOneLine() {
    ConsoleFormatter formatter = new ConsoleFormatter();
    LogRecord record = new LogRecord(Level.INFO, "started");
    record.setSequenceNumber(12);
    assertEquals("12 - INFO: started\n", formatter.format(record));

    // Same record, now carrying an exception, is formatted again.
    record.setThrown(new IOException("disk full"));
    assertEquals("12 - INFO: started: java.io.IOException: disk full\n", formatter.format(record));
  }
}
