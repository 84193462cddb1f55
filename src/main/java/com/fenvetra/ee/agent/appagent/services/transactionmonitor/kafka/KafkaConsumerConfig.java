/*
 * Holds a single runtime switch, whether the Kafka consumer is enabled, which starts as false. The
 * instance registers itself with the config manager at construction, so that changes to the
 * "enable-kafka-consumer" property reach the annotated setter. The setter logs and stores a value
 * only when it differs from the current one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ConfigBinding(name = "KafkaConfiguration")
public class KafkaConsumerConfig {
  private static final Logger log = Logger.getLogger(decode(""));
  private static final String configName = decode("");
  /**
   * Volatile, so a value set by the config manager's thread is seen by threads calling getEnabled
   * without any locking.
   */
  private volatile boolean enabled = DEFAULT_ENABLED;
  private static final boolean DEFAULT_ENABLED = false;
  private static final String logPrefix = decode("");
  
  @Inject
  public KafkaConsumerConfig(IConfigManager cm) {
    // Registration passes this object before the constructor returns, so a property callback can
    // arrive as soon as the call completes.
    cm.registerConfigPropertyChangeListener(this);
  }
  
  public boolean getEnabled() {
    return this.enabled;
  }
  
  @ConfigProperty(name = "enable-kafka-consumer", description = "enable/disable kafka consumer", defaultValue = "false")
  public void setEnabled(boolean enabled) {
    // Equal values are ignored, so repeated pushes of the same setting neither log nor write.
    if (this.enabled != enabled) {
      log.info(logPrefix + enabled);
      this.enabled = enabled;
    }
  }

  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each character is XORed with one of five fixed keys, chosen by its index modulo 5, so the
      // key sequence repeats every five characters; running the routine twice gives back the
      // input.
      switch (i % 5) {
        case 0:
          key = 119;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 5;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
}
