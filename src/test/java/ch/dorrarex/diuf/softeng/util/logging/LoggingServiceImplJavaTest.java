/*
 * Tests the Java logging service by attaching a handler that collects every published record.
 * Before each test the handler joins the shared singleton's logger and the level opens to ALL;
 * after each test both are undone so state does not leak. Most checks compare level, message,
 * source class and source method, proving the service reports the calling test method rather than
 * itself.
 */
package ch.dorrarex.diuf.softeng.util.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the Java logging service, catching the records of its logger
 *
 */
// ---------------------------------------------------------------------------
public class LoggingServiceImplJavaTest
{
  /**
   * Expected source class of each record, since the service must name its caller, not itself.
   */
  private static final String CLASS = LoggingServiceImplJavaTest.class.getName();

  /**
   * Filled in publish order; JUnit Jupiter makes a new instance per test, so it starts empty.
   */
  private final List<LogRecord> records = new ArrayList<>();

  private final Handler catcher = new Handler() {
    public void publish(LogRecord record) {
      records.add(record);
    }
    public void flush() {
    }
    public void close() {
    }
  };

  private LoggingService service;

  /**
   * The service is a singleton, so the handler must be added here and removed after each test.
   */
  @BeforeEach
  public void catchRecords() {
    service = LoggingServiceImplJava.getUniqueInstance();
    catcher.setLevel(Level.ALL);
    service.getLogger().addHandler(catcher);
    // ALL keeps FINE, FINER and FINEST records from being dropped by the logger.
    service.getLogger().setLevel(Level.ALL);
  }

  @AfterEach
  public void release() {
    service.getLogger().removeHandler(catcher);
    // A null level makes the logger inherit its parent's level again instead of keeping ALL.
    service.getLogger().setLevel(null);
  }

  private void assertRecord(int index, Level level, String message, String method) {
    LogRecord record = records.get(index);
    assertEquals(level, record.getLevel());
    assertEquals(message, record.getMessage());
    assertEquals(CLASS, record.getSourceClassName());
    assertEquals(method, record.getSourceMethodName());
  }

  @Test
  public void sharedService() {
    // Both factory methods return one shared object, whose logger is the one named "softeng".
    assertSame(service, LoggingServiceImplJava.getUniqueInstance());
    assertSame(service, LoggingServiceImplBase.getUniqueInstance());
    assertSame(Logger.getLogger("softeng"), service.getLogger());
  }

  @Test
  public void namedLevels() {
    service.fine("a");
    service.finer("b");
    service.finest("c");
    service.config("d");
    service.info("e");
    service.warning("f");
    service.severe("g");
    Level[] levels = {Level.FINE, Level.FINER, Level.FINEST, Level.CONFIG,
        Level.INFO, Level.WARNING, Level.SEVERE};
    assertEquals(levels.length, records.size());
    for (int i = 0; i < levels.length; i++) {
      // Message i is the letter 'a' plus i, so index 0 is "a" and index 6 is "g".
      assertRecord(i, levels[i], String.valueOf((char) ('a' + i)), "namedLevels");
    }
  }

  /**
   * Compiles a caller at run time and loads it through a child class loader whose parent is the
   * test's loader.
   */
  @Test
  public void callerInChildLoader(@TempDir Path dir) throws Exception {
    // A caller that this library's class loader cannot look up by name is still the source.
    Path source = Files.writeString(dir.resolve("ChildCaller.java"),
        "public class ChildCaller implements Runnable { public void run() { "
        + LoggingServiceImplJava.class.getName() + ".getUniqueInstance().info(\"child\"); } }");
    // Directory or jar holding the library classes, put on javac's class path so ChildCaller can
    // resolve the service.
    Path classes = Path.of(LoggingService.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Exit code 0 means the compile succeeded.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-cp", classes.toString(), source.toString()));
    try (URLClassLoader child = new URLClassLoader(new URL[] {dir.toUri().toURL()}, getClass().getClassLoader())) {
      ((Runnable) child.loadClass("ChildCaller").getDeclaredConstructor().newInstance()).run();
    }
    assertEquals("ChildCaller", records.get(0).getSourceClassName());
    assertEquals("run", records.get(0).getSourceMethodName());
  }

  @Test
  public void logWithThrown() {
    IOException e = new IOException("disk full");
    service.log(Level.WARNING, "Load failed", e);
    assertRecord(0, Level.WARNING, "Load failed", "logWithThrown");
    assertSame(e, records.get(0).getThrown());
  }

  @Test
  public void exceptions() {
    IOException e = new IOException("disk full");
    // Explicit level keeps the message as given; the message-only forms log at SEVERE, append ": "
    // and the exception's message when it has one, e.g. "Load failed: disk full", and fall back to
    // "Uncaught exception" with no text.
    service.exception(Level.INFO, "Load failed", e);
    service.exception("Load failed", e);
    service.exception("Load failed", new IOException());
    service.exception(e);
    assertRecord(0, Level.INFO, "Load failed", "exceptions");
    assertRecord(1, Level.SEVERE, "Load failed: disk full", "exceptions");
    assertRecord(2, Level.SEVERE, "Load failed", "exceptions");
    assertRecord(3, Level.SEVERE, "Uncaught exception", "exceptions");
    assertSame(e, records.get(3).getThrown());
  }

  @Test
  public void tracing() {
    IOException e = new IOException("disk full");
    service.entering();
    service.entering("x");
    service.entering(new Object[] {"x", "y"});
    service.exiting();
    service.exiting("r");
    service.throwing(e);
    // Each parameter adds one placeholder, as with Logger.entering; every trace record is at
    // FINER.
    String[] messages = {"ENTRY", "ENTRY {0}", "ENTRY {0} {1}", "RETURN", "RETURN {0}", "THROW"};
    assertEquals(messages.length, records.size());
    for (int i = 0; i < messages.length; i++) {
      assertRecord(i, Level.FINER, messages[i], "tracing");
    }
    assertEquals(List.of("x", "y"), List.of(records.get(2).getParameters()));
    assertSame(e, records.get(5).getThrown());
  }

  // -------------------------------------------------------------------------
  /**
   * A service routed to its own logger, which also logs from its own methods
   */
  static class CustomService extends LoggingServiceImplJava
  {
    /**
     * Records the logger passed to setupLogger so the test can see it was called during
     * construction.
     */
    static Logger setUp;

    protected String getLoggerName() {
      return "softeng.custom";
    }

    protected void setupLogger(Logger logger) {
      setUp = logger;
      // Keeps custom records away from parent handlers.
      logger.setUseParentHandlers(false);
    }

    void work() {
      info("working");
    }
  }

  @Test
  public void subclassRoutesToItsLogger() {
    CustomService custom = new CustomService();
    Logger logger = Logger.getLogger("softeng.custom");
    // setupLogger received the logger named by getLoggerName.
    assertSame(logger, CustomService.setUp);
    assertSame(logger, custom.getLogger());
    logger.addHandler(catcher);
    try {
      custom.info("routed");
      // A caller that itself implements LoggingService is skipped as the source.
      custom.work();
    } finally {
      logger.removeHandler(catcher);
    }
    // The record from work() is attributed to this test method, skipping the service subclass as
    // caller.
    assertEquals(2, records.size());
    assertRecord(0, Level.INFO, "routed", "subclassRoutesToItsLogger");
    assertRecord(1, Level.INFO, "working", "subclassRoutesToItsLogger");
  }
}
