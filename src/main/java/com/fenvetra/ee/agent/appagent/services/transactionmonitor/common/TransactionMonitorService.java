/*
 * Wires the transaction monitor into the agent lifecycle. init registers a
 * TransactionMonitorConfigurator with the config manager. start binds the WebSocket exit
 * interceptor and adds an interceptor rule for it to the BCI engine's rule registry. configure
 * resolves each exit-point rule's identities and hands the list to the shared ExitCallFactory
 * instance. The static block fills the name and rule tables when the class loads, and getName and
 * start read them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.ControllerDefaults;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public class TransactionMonitorService extends BaseTransactionService {
   public static final String interceptorName;
   private static final String[] interceptRules;
   private static final Logger LOG;
   private static final String[] names;


   @Override
   public void init(ConfigData configData, IConfigManager configManager) {
      (new TransactionMonitorConfigurator()).register(configManager);
   }

   @Override
   public void start(BciEngine bciEngine, SnapshotContext2 snapshotContext) {
      // Registers the interceptor class under its own class name before the rule that refers to
      // that class is added to the registry.
      InterceptorClassRegistryBoot.bindClass(WebSocketExitInterceptor.class.getName(), WebSocketExitInterceptor.class);
      // The rule pairs the second entry of names with all three interceptRules strings; the first
      // entry of names is used only by getName.
      ClassRuleSpec ruleSpec = new ClassRuleSpec(names[1], interceptRules);
      InterceptorRule rule = new InterceptorRule(ruleSpec, WebSocketExitInterceptor.class);
      bciEngine.getRuleRegistry().addRule(rule);
   }

   @Override
   public void configure(ExitPointConfig config, boolean reload) {
      this.applyTransactionRules(config, reload);
   }

   @Override
   protected String getName() {
      return names[0];
   }

   private void applyTransactionRules(ExitPointConfig config, boolean reload) {
      // Read once before the loop. When it is nonzero, the loop stops after the first rule: with
      // three configured rules, only one is resolved and passed on.
      int breakFlag = DynamicRulesManager_Factory.configureBreakFlag;
      // Sized to the full rule count, even when the flag cuts the loop short.
      ArrayList rules = new ArrayList(config.getRules().size());

      for(BackendDiscoveryRule rule : config.getRules()) {
         rule.resolveIdentities(ControllerDefaults.DEFAULT_SCOPE, ExitCallRegistry.lowercasedAttributes);
         rules.add(rule);
         if(breakFlag != 0) {
            break;
         }
      }

      // An empty list is passed through unchanged when the config has no rules, and the reload
      // flag is forwarded as given.
      ExitCallFactory.getInstance().applyRules(rules, reload);
   }

   static {
      interceptorName = decode("");
      names = new String[]{decode(""), decode("")};
      LOG = Logger.getLogger(decode(""));
      interceptRules = new String[]{decode(""), decode(""), decode("")};
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decode(String encoded) {
      // toCharArray returns a fresh array, so XOR-ing it in place leaves the argument string
      // untouched.
      char[] chars = encoded.toCharArray();

      for(int position = 0; chars.length > position; position++) {
         int key;
         // The key repeats every five characters. For example, position 7 gives 7 % 5 = 2, which
         // selects 29.
         switch(position % 5) {
         case 0:
            key = 124;
            break;
         case 1:
            key = 57;
            break;
         case 2:
            key = 29;
            break;
         case 3:
            key = 25;
            break;
         default:
            key = 124;
         }
         chars[position] = (char)(chars[position] ^ key);
      }

      // Interning makes equal decoded results share one String instance.
      return (new String(chars)).intern();
   }
}
