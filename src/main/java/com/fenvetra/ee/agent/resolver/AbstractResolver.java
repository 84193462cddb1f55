/*
 * Holds the outcome of one resolution pass for a named resolver. Subclasses supply the name, the
 * lifecycle hooks and the text to parse, then call resolve, which hands that text to a
 * ResolverOutputParser and stores the parsed proxy config, host and address. The three fields are
 * read and written only under one private lock, so isResolved sees them together. It reports true
 * once a single resolve call has set all three to non-null values.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.logging.Logger2;

public abstract class AbstractResolver implements NameRule, ConfigRule, EndpointRule {

  protected final Logger2 log;
  /**
   * Guards host, result and address. Each getter takes it separately, so two getter calls can fall
   * on either side of a concurrent resolve.
   */
  private final Object lock = new Object();
  private String host;
  private ProxyConfig result;
  private HostPort address;

  protected AbstractResolver(Logger2 logger) {
    this.log = logger;
  }

  @Override
  public abstract String getName();

  @Override
  public abstract void initialize();

  @Override
  public abstract void cancel();

  @Override
  public abstract void run();

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isResolved() {
    synchronized (this.lock) {
      return this.host != null && this.result != null && this.address != null;
    }
  }

  /**
   * Whether the parse is valid only changes which message is logged; the fields are replaced in
   * every case.
   */
  protected void resolve(String output) {
	  ResolverOutputParser parser = new ResolverOutputParser(output, log);
      HostPort hp;

     // The labelled block picks the log line. A valid parse logs entry 6 and, when
     // DynamicRulesManager_Factory.flowFlag is zero, skips entry 0. An invalid parse, or a valid
     // one with a non-zero flag, logs entry 0.
     label65: {
        if(parser.isValid()) {
           this.log.info(getName() + AbstractResolver.strings[6] + output + "");
           if(DynamicRulesManager_Factory.flowFlag == 0) {
              break label65;
           }
        }

        this.log.info(getName() + AbstractResolver.strings[0] + output + "");
     }

      synchronized(this.lock) {
         // Each field is assigned even when the parser returns null, so a later pass that yields
         // nothing clears an earlier result. The logging is guarded, so null values are stored
         // without a message.
         this.result = parser.getProxyConfig();
         if(this.result != null) {
            this.log.info(getName() + AbstractResolver.strings[5] + this.result.getHost() + "");
            this.log.info(getName() + AbstractResolver.strings[1] + this.result.getPort() + "");
         }

         this.host = parser.getHost();
         if(this.host != null) {
            this.log.info(getName() + AbstractResolver.strings[3] + this.host + "");
         }

         hp = parser.getAddress();
         this.address = hp;
         if(this.address != null) {
            this.log.info(getName() + AbstractResolver.strings[4] + this.address.getHost() + "");
            this.log.info(getName() + AbstractResolver.strings[2] + this.address.getPort() + "");
         }

      }
  }

  @Override
  public String getHost() {
    synchronized (this.lock) {
      return this.host;
    }
  }

  @Override
  public ProxyConfig getResult() {
    synchronized (this.lock) {
      return this.result;
    }
  }

  @Override
  public abstract ControllerInfoHolder getFallback();

  @Override
  public abstract boolean isCached();

  @Override
  public HostPort getAddress() {
    synchronized (this.lock) {
      return this.address;
    }
  }
  private static final String[] strings;


  // Decodes the log message fragments.
  static {
    // Fills the seven-entry table through a small state machine. State starts at -1: the default
    // branch writes index 0 and moves to state 0, then each case k writes index k+1. Case 5 writes
    // index 6 and leaves the loop. Before each write, every character is XORed with one of five
    // keys picked by its position modulo 5.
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
            key = 35;
            break;
          case 1:
            key = 17;
            break;
          case 2:
            key = 45;
            break;
          case 3:
            key = 26;
            break;
          default:
            key = 122;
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
    strings = table;
  }
}
