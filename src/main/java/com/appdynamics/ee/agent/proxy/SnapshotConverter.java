/*
 * Turns a PHP agent's protobuf snapshot data into controller snapshot objects. recordExitCalls
 * converts each top-level exit call and adds it to the SnapshotOptions collector that the
 * constructor creates for each converter. buildCallElements converts each stored protobuf call
 * element into a CallElement or ProcCallElement. Each element gets its business-transaction data
 * and the exit calls whose backend resolves, and the converted exit calls can also go into the
 * same collector. Callers read the collector through getSnapshotCollector once the conversions are
 * done, so both conversion paths feed one shared result.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallUtil;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcRuleHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.NamedParameterSubstitutor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElementFactory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcCallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcCallElementBTData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.ElementList;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;

public class SnapshotConverter {
   /**
    * Protobuf call elements passed to the constructor; buildCallElements reads them in list order.
    */
   private final List<PHPAgentProtobufs.CallElement> callElements;
   /**
    * Created new for each converter and filled as exit calls are converted, so the results of
    * recordExitCalls and of convertCallElement end up in one collector.
    */
   private final SnapshotOptions snapshotCollector;
   private final TransactionContext2 transactionSpi;
   static final Logger logger;
   private static final String[] messages;

   // Strings are stored XOR-encoded and decoded when the class is loaded.
   static {
      messages = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")};
      logger = Logger.getLogger(decode(""));
   }

   /**
    * Each character is XORed with one of five keys, picked by its index modulo 5, so index 5
    * reuses the key of index 0. The result is interned, so equal decoded texts share one String
    * instance.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 40;
            break;
         case 2:
            key = 21;
            break;
         case 3:
            key = 27;
            break;
         default:
            key = 12;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }

   SnapshotConverter(List<PHPAgentProtobufs.CallElement> callElements, TransactionContext2 transactionSpi) {
      this.callElements = callElements;
      this.snapshotCollector = new SnapshotOptions();
      this.transactionSpi = transactionSpi;
   }

   public SnapshotOptions getSnapshotCollector() {
      return this.snapshotCollector;
   }

   /**
    * Reads the static guard flag once before the loop; while it is set, the loop stops after the
    * first exit call.
    */
   public void recordExitCalls(PHPAgentProtobufs.Snapshot snapshot) {
      boolean guard = DynamicRulesManager_Factory.guardFlag;
      for (PHPAgentProtobufs.SnapshotExitCall exitCall : snapshot.getExitCallsList()) {
         try {
            // A conversion failure is logged and does not stop the loop, so one bad exit call
            // cannot drop the exit calls after it.
            this.convertExitCall(exitCall);
         } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            message.append(messages[2]);
            if (exitCall != null && exitCall.getDetailString() != null) {
               String detail = exitCall.getDetailString().toStringUtf8();
               // Keeps at most 49 characters of the detail string: a 30-character detail is logged
               // whole, while a 50- or 200-character detail is cut to its first 49.
               message.append(detail.substring(0, detail.length() < 50 ? detail.length() : 49));
            }
            logger.error(message.toString(), e);
         }

         if (guard) {
            break;
         }
      }
   }

   /**
    * Each element is converted on its own, so none has its children linked here; each keeps only
    * the child count reported by the agent.
    */
   public ElementList<CallElement> buildCallElements(boolean asProcCall) {
      boolean guard = DynamicRulesManager_Factory.guardFlag;
      ElementList<CallElement> result = new ElementList<>();
      for (PHPAgentProtobufs.CallElement protoElement : this.callElements) {
         result.add(this.convertCallElement(protoElement, asProcCall));
         if (guard) {
            break;
         }
      }

      return result;
   }

   /**
    * The protobuf enum's ordinal indexes the ProtoTypeMaps table, and the mapped number picks the
    * CallType. For example, an entry of 3 gives SYMFONY, while an entry of 0 or any number above
    * 12 gives UNDEFINED.
    */
   private CallType toCallType(PHPAgentProtobufs.CallElement.Type type) {
      switch (ProtoTypeMaps.callElementTypes[type.ordinal()]) {
      case 1:
         return CallType.PHP_INTERNAL;
      case 2:
         return CallType.POPO;
      case 3:
         return CallType.SYMFONY;
      case 4:
         return CallType.DRUPAL;
      case 5:
         return CallType.ZEND;
      case 6:
         return CallType.CAKEPHP;
      case 7:
         return CallType.PHP_HTTP;
      case 8:
         return CallType.WORDPRESS;
      case 9:
         return CallType.CODEIGNITER;
      case 10:
         return CallType.FUELPHP;
      case 11:
         return CallType.JS;
      case 12:
         return CallType.PY;
      default:
         return CallType.UNDEFINED;
      }
   }

   /**
    * asProcCall picks ProcCallElement over the factory's default element. Exit calls converted
    * here always get count 1 and addedToCG true, while convertExitCall copies the agent's count
    * and sets addedToCG false.
    */
   public CallElement convertCallElement(PHPAgentProtobufs.CallElement protoElement, boolean asProcCall) {
      boolean guard = DynamicRulesManager_Factory.guardFlag;
      CallElement element;
      if (asProcCall) {
         element = new ProcCallElement();
      } else {
         element = CallElementFactory.create();
      }

      element.setClassName(protoElement.getKlass().toStringUtf8());
      element.setLineNumber(protoElement.getLineNumber());
      element.setMethodName(protoElement.getMethod().toStringUtf8());
      element.setType(this.toCallType(protoElement.getType()));
      element.setTimeSpentInMilliSec(protoElement.getTimeTaken());
      // The same description is used as the element's single name and, further down, as the
      // calling method of each of its exit calls.
      String callingMethod = this.describeCallElement(protoElement);
      element.setNames(new String[]{callingMethod});
      // Children are never attached here; the tree shape is carried only by the number of children
      // on the next line.
      element.setChildren((CallElement[]) null);
      element.setNumOfChildren(protoElement.getNumChildren());
      if (protoElement.getProcCallElemBTDataCount() > 0) {
         // The array is sized from the protobuf count before filling, so any entry whose
         // conversion throws stays null in the array.
         ProcCallElementBTData[] btDataArr = new ProcCallElementBTData[protoElement.getProcCallElemBTDataCount()];
         int index = 0;
         for (PHPAgentProtobufs.ProcCallElemBTData protoBtData : protoElement.getProcCallElemBTDataList()) {
            try {
               ProcCallElementBTData btData = new ProcCallElementBTData();
               btData.setBtID(protoBtData.getBtID());
               btData.setBtSnapGUID(protoBtData.getBtSnapGUID());
               btData.setCount(protoBtData.getCount());
               btData.setTotalTime(protoBtData.getTotalTimeTaken());
               btDataArr[index++] = btData;
            } catch (Exception e) {
               logger.error(messages[0] + protoBtData, e);
            }

            if (guard) {
               break;
            }
         }

         ((ProcCallElement) element).setProcCallElementBTDataArr(btDataArr);
      }

      for (PHPAgentProtobufs.SnapshotExitCall exitCall : protoElement.getExitCallsList()) {
         try {
            ResolvedBackend backend = this.resolveBackend(exitCall.getBackendIdentifier());
            // An exit call whose backend cannot be resolved is skipped, so it is neither attached
            // to the element nor added to the collector.
            if (backend == null && !guard) {
               continue;
            }

            SnapshotExitCall snapshotExitCall = new SnapshotExitCall();
            TransactionExitPointType type = ExitCallHelper.toExitPointType(exitCall.getBackendIdentifier());
            snapshotExitCall.setType(type);
            snapshotExitCall.setExitPointName(EnumUtil.nameOf(type, type));
            snapshotExitCall.setToComponentId(backend.getComponentId());
            snapshotExitCall.setDetailString(exitCall.getDetailString().toStringUtf8());
            String errorDetails = exitCall.getErrorDetails().toStringUtf8();
            // A non-empty error text marks the exit call as having exactly one error; an empty
            // text leaves the error count unset.
            if (errorDetails != null && errorDetails.length() != 0) {
               snapshotExitCall.setErrorCount(1);
               snapshotExitCall.setErrorDetails(errorDetails);
            }

            snapshotExitCall.setTimeTakenInMillis(exitCall.getTimeTaken());
            snapshotExitCall.setProperties(ExitCallHelper.toProperties(exitCall.getPropertiesList()));
            snapshotExitCall.setSnapshotSequenceCounter(exitCall.getSequenceInfo());
            snapshotExitCall.setCount(1);
            snapshotExitCall.setCallingMethod(callingMethod);
            snapshotExitCall.setAddedToCG(true);
            if (snapshotExitCall.getType() == TransactionExitPointType.DB) {
               // The value from ProtoTypeMaps decides how bound parameters are handled. With 1,
               // the agent has already substituted the values and only the flag is set. With 2,
               // positional values are added, but only when JdbcRuleHandler allows bind-variable
               // capture. Any other value adds no bind variables.
               bindings: {
                  if (exitCall.getBoundParameters() != null) {
                     PHPAgentProtobufs.BoundParameters boundParameters = exitCall.getBoundParameters();
                     positional: {
                        switch (ProtoTypeMaps.boundParameterTypes[boundParameters.getType().ordinal()]) {
                        case 1:
                           snapshotExitCall.setPrepStmtValuesSubstituted(true);
                           if (guard) {
                              break;
                           }
                           break bindings;
                        case 2:
                           break;
                        case 3:
                           break positional;
                        default:
                           break bindings;
                        }

                        if (!JdbcRuleHandler.captureBindVariables() && !guard) {
                           break bindings;
                        }

                        snapshotExitCall.addBindVariables(ExitCallHelper.toBindVariables(boundParameters.getPosParametersList()));
                        if (!guard) {
                           break bindings;
                        }
                     }

                     JdbcRuleHandler.captureBindVariables();
                  }
               }

               // Database exit calls go through ExitCallUtil.prepareExitCall before they are
               // attached to the element.
               ExitCallUtil.prepareExitCall(snapshotExitCall, true);
               if (guard) {
                  this.snapshotCollector.addCall(snapshotExitCall);
               }
            } else {
               // Non-database exit calls are registered with the collector as well as attached to
               // the element below.
               this.snapshotCollector.addCall(snapshotExitCall);
            }

            element.addExitCall(snapshotExitCall);
         } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            message.append(messages[1]);
            if (exitCall != null && exitCall.getDetailString() != null) {
               String detail = exitCall.getDetailString().toStringUtf8();
               // Same 49-character limit on the detail text as in recordExitCalls.
               message.append(detail.substring(0, detail.length() < 50 ? detail.length() : 49));
            }

            logger.error(message.toString(), e);
         }

         if (guard) {
            break;
         }
      }

      element.flatten();
      CallElement result = element;
      if (DynamicRulesManager_Factory.guardToggle) {
         DynamicRulesManager_Factory.guardFlag = !guard;
      }

      return result;
   }

   /**
    * Returns null, and adds nothing to the collector, when the backend does not resolve. Otherwise
    * every exit call reaching the end of the method, database or not, is prepared and added to the
    * collector.
    */
   private SnapshotExitCall convertExitCall(PHPAgentProtobufs.SnapshotExitCall exitCall) {
      boolean guard = DynamicRulesManager_Factory.guardFlag;
      ResolvedBackend backend = this.resolveBackend(exitCall.getBackendIdentifier());
      if (backend == null) {
         return null;
      }

      SnapshotExitCall snapshotExitCall = new SnapshotExitCall();
      TransactionExitPointType type = ExitCallHelper.toExitPointType(exitCall.getBackendIdentifier());
      snapshotExitCall.setType(type);
      snapshotExitCall.setExitPointName(EnumUtil.nameOf(type, type));
      snapshotExitCall.setToComponentId(backend.getComponentId());
      snapshotExitCall.setDetailString(exitCall.getDetailString().toStringUtf8());
      snapshotExitCall.setProperties(ExitCallHelper.toProperties(exitCall.getPropertiesList()));
      String errorDetails = exitCall.getErrorDetails().toStringUtf8();
      if (errorDetails != null && errorDetails.length() != 0) {
         snapshotExitCall.setErrorCount(1);
         snapshotExitCall.setErrorDetails(errorDetails);
      }

      snapshotExitCall.setTimeTakenInMillis(exitCall.getTimeTaken());
      snapshotExitCall.setSnapshotSequenceCounter(exitCall.getSequenceInfo());
      snapshotExitCall.setCount(exitCall.getCount());
      snapshotExitCall.setAddedToCG(false);
      // Bound parameters are handled for every exit point type here, not only for databases. A
      // mapped 1 marks the values as already substituted, and a 2 adds positional bind variables
      // when capture is allowed. A 3 goes to the named-parameter branch below.
      bindings: {
         if (exitCall.getBoundParameters() != null) {
            PHPAgentProtobufs.BoundParameters boundParameters = exitCall.getBoundParameters();
            named: {
               switch (ProtoTypeMaps.boundParameterTypes[boundParameters.getType().ordinal()]) {
               case 1:
                  snapshotExitCall.setPrepStmtValuesSubstituted(true);
                  if (guard) {
                     break;
                  }
                  break bindings;
               case 2:
                  break;
               case 3:
                  break named;
               default:
                  break bindings;
               }

               if (!JdbcRuleHandler.captureBindVariables() && !guard) {
                  break bindings;
               }

               snapshotExitCall.addBindVariables(ExitCallHelper.toBindVariables(boundParameters.getPosParametersList()));
               if (!guard) {
                  break bindings;
               }
            }

            // Named parameters are gathered into a name-to-value map and substituted into the
            // detail text. If two parameters share a name, the later one overwrites the earlier in
            // the map, so only its value is used.
            if (JdbcRuleHandler.captureBindVariables() || guard) {
               HashMap<String, String> namedValues = new HashMap<>();
               for (PHPAgentProtobufs.BoundParameters.OCINamedParameter parameter : boundParameters.getOciNamedParametersList()) {
                  namedValues.put(parameter.getName().toStringUtf8(), parameter.getValue().toStringUtf8());
                  if (guard) {
                     break;
                  }
               }

               snapshotExitCall.setDetailString(NamedParameterSubstitutor.substitute(exitCall.getDetailString().toStringUtf8(), namedValues));
               snapshotExitCall.setPrepStmtValuesSubstituted(true);
            }
         }
      }

      // Prepared with the same call and flag as database exit calls inside call elements, then
      // stored in the collector shared with getSnapshotCollector.
      ExitCallUtil.prepareExitCall(snapshotExitCall, true);
      this.snapshotCollector.addCall(snapshotExitCall);
      return snapshotExitCall;
   }

   /**
    * Registered backends are resolved from the identifier alone. Unregistered ones also pass their
    * converted exit-call info to AgentProxyService. A null result makes callers drop the exit
    * call.
    */
   private ResolvedBackend resolveBackend(PHPAgentProtobufs.BackendIdentifier identifier) {
      boolean registered = identifier.getType() == PHPAgentProtobufs.BackendIdentifier.Type.REGISTERED;
      ExitCallInfo exitCallInfo = null;
      if (!registered) {
         exitCallInfo = ExitCallHelper.toExitCallInfo(identifier.getUnregisteredBackend().getExitCallInfo());
      }

      return AgentProxyService.resolveBackend(registered, identifier, false, exitCallInfo);
   }

   /**
    * Builds the class, a separator and the method, then a second separator and the formatted file
    * name. Class, method and file name are each added only when the protobuf field is set, while
    * the second separator is always added, so an element with none of them gives just that
    * separator.
    */
   private String describeCallElement(PHPAgentProtobufs.CallElement protoElement) {
      StringBuilder description = new StringBuilder();
      if (protoElement.hasKlass()) {
         description.append(protoElement.getKlass().toStringUtf8()).append(messages[4]);
      }

      if (protoElement.hasMethod()) {
         description.append(protoElement.getMethod().toStringUtf8());
      }

      description.append(messages[3]);
      if (protoElement.hasFileName()) {
         description.append(ExitCallHelper.formatFileName(protoElement.getFileName().toStringUtf8()));
      }

      return description.toString();
   }
}
