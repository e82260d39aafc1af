import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import ch.dorrarex.diuf.softeng.util.logging.ConsoleFormatter;
import ch.dorrarex.diuf.softeng.util.logging.LoggingService;
import ch.dorrarex.diuf.softeng.util.logging.LoggingServiceImplJava;

/**
 * Example caller of the logging service: logs each argument and one caught exception
 *
 */
// ---------------------------------------------------------------------------
public class LoggingExample
{
  // -------------------------------------------------------------------------
  /**
   * Main
   * @param args                 messages to be logged
   */
  public static void main(String[] args) {
    LoggingService log = LoggingServiceImplJava.getUniqueInstance();

    // Print through ConsoleFormatter only, down to FINER so that entering and exiting show.
    Logger logger = log.getLogger();
    ConsoleHandler handler = new ConsoleHandler();
    handler.setFormatter(new ConsoleFormatter());
    handler.setLevel(Level.FINER);
    logger.addHandler(handler);
    logger.setLevel(Level.FINER);
    logger.setUseParentHandlers(false);

    log.entering(args);
    for (String arg : args) {
      log.info(arg);
    }
    try {
      throw new IOException("disk full");
    } catch (IOException e) {
      log.exception("Load failed", e);
    }
    log.exiting(args.length);
  }
}
