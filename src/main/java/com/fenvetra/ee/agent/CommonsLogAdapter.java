/*
 * Adapts the Commons Logging Log interface to the bundled log4j Logger. Level checks and the
 * trace, debug, info, error and fatal calls are forwarded to the logger method of the same level.
 * Each adapter wraps one logger, named either by the caller or by the class-wide name built in the
 * static block.
 */
package com.fenvetra.ee.agent;

import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.Priority;

import org.apache.commons.logging.Log;

public class CommonsLogAdapter
  implements Log
{
  private final Logger logger;
  /**
   * Built once at class load and used only by the no-argument constructor.
   */
  private static final String loggerName;
  
  public CommonsLogAdapter()
  {
    this.logger = Logger.getLogger(loggerName);
  }
  
  /**
   * Passes the caller's name straight to Logger.getLogger, bypassing the default name.
   */
  public CommonsLogAdapter(String name)
  {
    this.logger = Logger.getLogger(name);
  }
  
  public boolean isDebugEnabled()
  {
    return this.logger.isDebugEnabled();
  }
  
  /**
   * The error, fatal and warn checks go through isEnabledFor with the matching Priority, while
   * trace, debug and info use the logger's own check methods.
   */
  public boolean isErrorEnabled()
  {
    return this.logger.isEnabledFor(Priority.ERROR);
  }
  
  public boolean isFatalEnabled()
  {
    return this.logger.isEnabledFor(Priority.FATAL);
  }
  
  public boolean isInfoEnabled()
  {
    return this.logger.isInfoEnabled();
  }
  
  public boolean isTraceEnabled()
  {
    return this.logger.isTraceEnabled();
  }
  
  public boolean isWarnEnabled()
  {
    return this.logger.isEnabledFor(Priority.WARN);
  }
  
  public void trace(Object message)
  {
    this.logger.trace(message);
  }
  
  public void trace(Object message, Throwable throwable)
  {
    this.logger.trace(message, throwable);
  }
  
  public void debug(Object message)
  {
    this.logger.debug(message);
  }
  
  public void debug(Object message, Throwable throwable)
  {
    this.logger.debug(message, throwable);
  }
  
  public void info(Object message)
  {
    this.logger.info(message);
  }
  
  public void info(Object message, Throwable throwable)
  {
    this.logger.info(message, throwable);
  }
  
  public void warn(Object message) {}
  
  public void warn(Object message, Throwable throwable) {}
  
  public void error(Object message)
  {
    this.logger.error(message);
  }
  
  public void error(Object message, Throwable throwable)
  {
    this.logger.error(message, throwable);
  }
  
  public void fatal(Object message)
  {
    this.logger.fatal(message);
  }
  
  public void fatal(Object message, Throwable throwable)
  {
    this.logger.fatal(message, throwable);
  }
  
  static
  {
    // Decodes the default logger name.
    char[] chars = "".toCharArray();int length = chars.length;for (int i = 0; length > i; i++) {
      // XORs each character with the key character at position i % 5, then interns the result so
      // it is stored once.
      chars[i] = ((char)(chars[i] ^ "6\002E7;".charAt(i % 5)));
    }
    loggerName = new String(chars).intern();
  }
}
