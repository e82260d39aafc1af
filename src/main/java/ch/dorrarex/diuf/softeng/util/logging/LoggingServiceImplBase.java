package ch.dorrarex.diuf.softeng.util.logging;

/**
 * Base of logging service implementations
 *
 */
// ---------------------------------------------------------------------------
public abstract class LoggingServiceImplBase implements LoggingService
{
  // -------------------------------------------------------------------------
  /**
   * (Unique) instance of the logging service
   */
  protected static LoggingService INSTANCE = null;

  // -------------------------------------------------------------------------
  /**
   * Constructor
   */
  protected LoggingServiceImplBase() {
  }

  // -------------------------------------------------------------------------
  /**
   * Get unique instance of this service
   * @return                     instance
   */
  public static LoggingService getUniqueInstance() {
    // Stays null until a subclass such as LoggingServiceImplJava assigns INSTANCE; static methods
    // are hidden, not overridden, so calling through this class never creates one.
    return INSTANCE;
  }
}
