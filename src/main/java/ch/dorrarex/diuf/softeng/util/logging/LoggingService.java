package ch.dorrarex.diuf.softeng.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging service
 *
 */
// ---------------------------------------------------------------------------
public interface LoggingService
{
  // -------------------------------------------------------------------------
  /**
   * Get logger instance
   * @return                     logger instance
   */
  public Logger getLogger();

  // -------------------------------------------------------------------------
  /**
   * Log a message, optionally with an exception
   * @param logLevel             the severity of the message being logged
   *                             (see java.util.logging.Level)
   * @param message              message to be logged
   * @param thrown               the actual exception thrown, if any
   */
  public void log(Level logLevel, String message, Throwable thrown);

  // -------------------------------------------------------------------------
  /**
   * Log a fine message
   * @param msg                  message to be logged
   */
  public void fine(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log a finer message
   * @param msg                  message to be logged
   */
  public void finer(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log a finest message
   * @param msg                  message to be logged
   */
  public void finest(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log a config message
   * @param msg                  message to be logged
   */
  public void config(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log an error message
   * @param msg                  message to be logged
   */
  public void severe(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log a warning message
   * @param msg                  message to be logged
   */
  public void warning(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log an info message
   * @param msg                  message to be logged
   */
  public void info(String msg);

  // -------------------------------------------------------------------------
  /**
   * Log an exception (actual logging level)
   * @param level                exception level
   * @param msg                  exception message
   * @param e                    exception to be logged
   */
  public void exception(Level level, String msg, Throwable e);

  // -------------------------------------------------------------------------
  /**
   * Log an exception (severe level)
   * @param msg                  exception message
   * @param e                    exception to be logged
   */
  public void exception(String msg, Throwable e);

  // -------------------------------------------------------------------------
  /**
   * Log an exception (severe level, default message)
   * @param e                    exception to be logged
   */
  public void exception(Throwable e);

  // -------------------------------------------------------------------------
  /**
   * Log a throwing message
   * @param thrown               exception being thrown
   */
  public void throwing(Throwable thrown);

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   */
  public void entering();

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   * @param param                parameter of the entered method
   */
  public void entering(Object param);

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   * @param params               parameters of the entered method
   */
  public void entering(Object[] params);

  // -------------------------------------------------------------------------
  /**
   * Log an exiting message
   */
  public void exiting();

  // -------------------------------------------------------------------------
  /**
   * Log an exiting message
   * @param result               result of the exited method
   */
  public void exiting(Object result);
}
