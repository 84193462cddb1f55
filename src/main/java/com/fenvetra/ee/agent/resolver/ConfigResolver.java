/*
 * Resolves by asking a ConfigFetcher, built around this resolver, for settings and passing their
 * primary text to the inherited resolve. The constructor resets the fetcher through initialize,
 * and cancel delegates to the fetcher's awaitReady. It offers no fallback and reports itself as
 * not cached.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;

public class ConfigResolver extends AbstractResolver {

  private final ConfigFetcher helper;

  public ConfigResolver(Logger2 logger) {
    super(logger);
    // The fetcher receives this resolver before the constructor finishes. initialize must run
    // after helper is assigned, since it dereferences helper.
    this.helper = new ConfigFetcher(this, logger);
    this.initialize();
  }

  @Override
  public String getName() {
    return strings3[6];
  }

  @Override
  public void run() {
    this.log.debug(this.getName() + strings3[0]);

    failed: {
      try {
        try {
          // A null result skips resolve, leaving any values from an earlier pass in place.
          FetchResult settings = this.helper.fetch(true, false);
          if (settings != null) {
            this.resolve(settings.primary);
          }
        } catch (Exception e) {
          this.log.error(strings3[5] + this.getName() + strings3[1], e);
          break failed;
        }
      } catch (Throwable t) {
        this.log.debug(this.getName() + strings3[2]);
        throw t;
      }
      this.log.debug(this.getName() + strings3[3]);
      return;
    }
    this.log.debug(this.getName() + strings3[4]);
  }

  @Override
  public void cancel() {
    this.helper.awaitReady();
  }

  @Override
  public void initialize() {
    this.helper.reset();
  }

  @Override
  public ControllerInfoHolder getFallback() {
    return null;
  }

  @Override
  public boolean isCached() {
    return false;
  }
  private static final String[] strings3;


  // Decodes the log message fragments.
  static {
    String[] table = new String[7];
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 75;
            break;
          case 1:
            key = 47;
            break;
          case 2:
            key = 8;
            break;
          case 3:
            key = 104;
            break;
          default:
            key = 16;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
      }
      String decoded = new String(chars).intern();
      switch (current) {
        case 0:
          table[index] = decoded;
          index = 2;
          encoded = "";
          state = 1;
          continue;
        case 1:
          table[index] = decoded;
          index = 3;
          encoded = "";
          state = 2;
          continue;
        case 2:
          table[index] = decoded;
          index = 4;
          encoded = "";
          state = 3;
          continue;
        case 3:
          table[index] = decoded;
          index = 5;
          encoded = "";
          state = 4;
          continue;
        case 4:
          table[index] = decoded;
          index = 6;
          encoded = "";
          state = 5;
          continue;
        case 5:
          table[index] = decoded;
          break;
        default:
          table[index] = decoded;
          index = 1;
          encoded = "";
          state = 0;
          continue;
      }
      break;
    }
    strings3 = table;
  }
}
