package ch.dorrarex.diuf.softeng.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging service, using Java logging
 * 
 */
// ---------------------------------------------------------------------------
public class LoggingServiceImplJava extends LoggingServiceImplBase
{
  // -------------------------------------------------------------------------
  /**
   * The Java logger
   */
  private Logger theLogger;

  // -------------------------------------------------------------------------
  /**
   * Constructor
   */
  protected LoggingServiceImplJava() {
    // Loggers are shared by name, so every service using the same name logs through one logger and
    // its configuration.
    theLogger = Logger.getLogger(getLoggerName());

    // This runs from the constructor, so an override runs before the subclass's own field
    // initialisers and must not rely on them.
    setupLogger(theLogger);
  }

  // -------------------------------------------------------------------------
  /**
   * Get logger name identifying the logger instance to use
   * @return                     logger name
   */
  protected String getLoggerName() {
    // Override to route this service to a different named logger.
    return "softeng";
  }

  // -------------------------------------------------------------------------
  /**
   * Get unique instance
   */
  public static synchronized LoggingService getUniqueInstance() {
    // Synchronized, so concurrent first calls create only one instance; later calls return the
    // same object.
    if (INSTANCE == null) {
      INSTANCE = new LoggingServiceImplJava();
    }

    return INSTANCE;
  }

  // -------------------------------------------------------------------------
  /**
   * Get the Java logger instance being used
   * @return                     logger instance
   */
  public Logger getLogger() {
    return theLogger;
  }

  // -------------------------------------------------------------------------
  /**
   * Set up the logger instance being used
   * @param logger               current logger
   */
  protected void setupLogger(Logger logger) {
  }   

  // -------------------------------------------------------------------------
  /**
   * Log symbolic level
   * @param level                symbolic level
   * @param msg                  message to be logged
   */
  private void log(Level level, String msg) {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    // logp names the caller found on the stack, so records show the calling class and method
    // rather than this service.
    theLogger.logp(level, sourceClass, sourceMethod, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a message, optionally with an exception (actual logging level)
   * @param logLevel             logging level
   * @param msg                  message to be logged
   * @param thrown               exception to be logged, if any
   */
  @Override
  public void log(Level logLevel, String msg, Throwable thrown) {
    // One stack walk serves both the class and the method name here.
    StackTraceElement logCaller = getSourceStackTraceElement();
    String sourceClass = logCaller.getClassName();
    String sourceMethod = logCaller.getMethodName();
    theLogger.logp(logLevel, sourceClass, sourceMethod, msg, thrown);
  }

  // -------------------------------------------------------------------------
  /**
   * Returns stack trace element of source of this logging call
   * @return                     stack trace element
   */
  private StackTraceElement getSourceStackTraceElement() {
    // A fresh Throwable only captures the current stack; it is never thrown. Element 0 is this
    // method, outer callers follow.
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    StackTraceElement sourceStrel = null;
    Class loggingServiceClass = null;
    Class sourceClass = null;

    // Get the Class instance representing the LoggingService interface
    try {
      // Frames are compared against this interface, not this class, so subclasses and other
      // implementations are skipped too.
      loggingServiceClass = Class.forName("ch.dorrarex.diuf.softeng.util.logging.LoggingService");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    // Walk the stack, starting at the innermost frame, until we find a
    // stackTraceElement whose class does not implement LoggingService.
    for (int i = 0; i < stackTrace.length; i++) {
      StackTraceElement strel = stackTrace[i];

      // Check whether the currently inspected class implements
      // LoggingService.
      try {
        // Resolving the frame's class by name lets it be checked against the interface.
        sourceClass = Class.forName(strel.getClassName());
      } catch (ClassNotFoundException e) {
        // A class this loader cannot see, such as one in a child loader, is taken as the source.
        sourceStrel = strel;
        break;
      }
      // Example: Foo.bar calls info, which calls log, which calls this method; the first three
      // frames belong to this class and are skipped, and Foo.bar is returned. A caller that itself
      // implements LoggingService is skipped as well.
      if (isSubClass(sourceClass, loggingServiceClass)) {
      // If so, ignore
        continue;
      } else {
      // Otherwise, use as source class
        sourceStrel = strel;
        break;
      }
    }

    // Null only if every frame belongs to a LoggingService implementation.
    return sourceStrel;
  }

  // -------------------------------------------------------------------------
  /**
   * Check whether one class is a subclass of another one
   * @param subClass             class to be checked for being a subclass
   * @param superClass           superclass to be checked against
   * @return                     {@code true} iff subClass is assignable to superClass
   */
  private boolean isSubClass(Class subClass, Class superClass) {
    // True also when both classes are the same, so frames of the interface itself count as logging
    // frames.
    return superClass.isAssignableFrom(subClass);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a fine message
   * @param msg                  message to be logged
   */
  public void fine(String msg) {
    log(Level.FINE, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a finer message
   * @param msg                  message to be logged
   */
  public void finer(String msg) {
    log(Level.FINER, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a finest message
   * @param msg                  message to be logged
   */
  public void finest(String msg) {
    log(Level.FINEST, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a config message
   * @param msg                  message to be logged
   */
  public void config(String msg) {
    log(Level.CONFIG, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an error message
   * @param msg                  message to be logged
   */
  public void severe(String msg) {
    log(Level.SEVERE, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log a warning message
   * @param msg                  message to be logged
   */
  public void warning(String msg) {
    log(Level.WARNING, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an info message
   * @param msg                  message to be logged
   */
  public void info(String msg) {
    log(Level.INFO, msg);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an exception (actual logging level)
   * @param level                exception level
   * @param msg                  exception message
   * @param e                    exception to be logged
   */
  public void exception(Level level, String msg, Throwable e) {
    log(level, msg, e);
  }     

  // -------------------------------------------------------------------------
  /**
   * Log an exception (severe level)
   * @param msg                  exception message
   * @param e                    exception to be logged
   */
  public void exception(String msg, Throwable e) {
    // e must not be null. Example: "Load failed" with message "disk full" becomes "Load failed:
    // disk full"; a null message leaves msg unchanged.
    if (e.getMessage() != null) {
      msg = msg + ": "
          + e.getMessage();
    }
    exception(Level.SEVERE, msg, e);
  }     
 
  // -------------------------------------------------------------------------
  /**
   * Log an exception (severe level, default message)
   * @param e                    exception to be logged
   */
  public void exception(Throwable e) {
    // A fixed text; the exception's own message is not appended here.
    exception(Level.SEVERE, "Uncaught exception", e);
  }     

  // -------------------------------------------------------------------------
  /**
   * Log a throwing message
   * @param thrown               exception being thrown
   */
  public void throwing(Throwable thrown) {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    // The Java logger records throwing, entering and exiting at FINER, so these show only when
    // FINER is enabled.
    theLogger.throwing(sourceClass, sourceMethod, thrown);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   */
  public void entering() {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    // Only class and method are recorded; no parameters.
    theLogger.entering(sourceClass, sourceMethod);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   * @param param                parameter of the entered method
   */
  public void entering(Object param) {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    theLogger.entering(sourceClass, sourceMethod, param);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an entering message
   * @param params               parameters of the entered method
   */
  public void entering(Object[] params) {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    // The array is passed as the list of parameters, not as one parameter.
    theLogger.entering(sourceClass, sourceMethod, params);
  }
  
  // -------------------------------------------------------------------------
  /**
   * Log an exiting message
   */
  public void exiting () {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    theLogger.exiting(sourceClass, sourceMethod);
  }

  // -------------------------------------------------------------------------
  /**
   * Log an exiting message
   * @param result               result of the exited method
   */
  public void exiting (Object result) {
    String sourceClass = getSourceStackTraceElement().getClassName();
    String sourceMethod = getSourceStackTraceElement().getMethodName();
    theLogger.exiting(sourceClass, sourceMethod, result);
  }

}
