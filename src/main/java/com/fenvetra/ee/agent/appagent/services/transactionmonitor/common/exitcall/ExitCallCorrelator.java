/*
 * Builds the outbound correlation headers attached to exit calls and parses the inbound ones that
 * start a correlated transaction. Outbound, the getCorrelationHeader overloads fill in defaults
 * and reach one of two builders. Each builder either writes a full header and caches its prefix
 * and caller-chain strings on a new CallGraph2 in the context, or, when the context already has a
 * graph, appends only per-call keys to that cached prefix. Inbound, registerTransaction splits a
 * received header into CallerChainEntry objects, checks application identity and length limits,
 * then creates, configures and registers a new context. A CorrelationException raised while
 * building becomes the empty header, with the error logged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BTStringConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationHeaderBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallGraph2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitPointStringConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchCriteriaCodec;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.PortableList;
import com.fenvetra.ee.util.string.DelimitedStrings;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so all state lives in the static fields below and in the global agent
 * objects reached through AgentContext and DynamicRulesManager_Factory. Every method that reads
 * complexMatchSupported takes a different branch depending on that flag.
 */
@Deprecated
public class ExitCallCorrelator {
   private static final Logger logger;
   /**
    * Table of header keys, format patterns and log texts, addressed by fixed index throughout the
    * class. The static initializer fills it once, before any method can read it.
    */
   private static final String[] strings;
   /**
    * Lazily resolved by addNodeId. Because detectSelfService returns UNDETERMINED when detection
    * fails, a failed attempt is retried on the next call. No locking guards the check-then-set, so
    * concurrent first calls may each run the detection.
    */
   private static TransactionCorrelator.SelfServiceStatus selfServiceStatus;
   /**
    * exceedsLimit adds the same value 51 as a literal instead of reading this constant, so
    * changing the constant alone does not change that check.
    */
   public static final int MAX_HEADER_RESERVE = 51;

   static {
      // All 148 slots are filled before the table is published. The highest index read below is
      // 147.
      String[] decoded = new String[148];
      for(int i = 0; i < decoded.length; i++) {
         decoded[i] = decode("");
      }
      strings = decoded;
      // The logger name also comes from decode, so it is resolved at class load like the table
      // entries.
      logger = Logger.getLogger(decode(""));
      // Forces a fresh detection on the first addNodeId call after the class loads.
      selfServiceStatus = TransactionCorrelator.SelfServiceStatus.UNDETERMINED;
   }

   // Reverses the XOR obfuscation applied to the stored string literals
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         // The key depends only on the character's position modulo five: positions 0, 5 and 10
         // share one key, while position 7 uses the case 2 key because 7 % 5 = 2.
         switch(i % 5) {
            case 0:
               key = 53;
               break;
            case 1:
               key = 27;
               break;
            case 2:
               key = 99;
               break;
            case 3:
               key = 17;
               break;
            default:
               key = 104;
               break;
         }
         // XOR with the same key is its own inverse, so running decode on its own output gives
         // back the input.
         chars[i] = (char) (chars[i] ^ key);
      }
      // The result is interned, so equal decoded texts share one String instance.
      return new String(chars).intern();
   }

   /**
    * Asks the kernel's configuration channel for the self-service flag. Any Throwable on the
    * lookup chain is caught, including a null anywhere along getInstance, getKernel,
    * getConfigManager or getIConfigChannel. In that case the error is logged and UNDETERMINED is
    * returned, so the cached status in addNodeId stays unresolved.
    */
   private static final TransactionCorrelator.SelfServiceStatus detectSelfService() {
      TransactionCorrelator.SelfServiceStatus status;
      status = TransactionCorrelator.SelfServiceStatus.UNDETERMINED;

      try {
         IConfigurationChannel configurationChannel = JavaAgent.getInstance().getKernel().getConfigManager().getIConfigChannel();
         boolean selfServiceEnabled = configurationChannel.isSelfService();
         if(selfServiceEnabled) {
            status = TransactionCorrelator.SelfServiceStatus.ENABLED;
         } else {
            status = TransactionCorrelator.SelfServiceStatus.DISABLED;
         }
      } catch (Throwable e) {
         // The exception is both formatted into the message through strings[137] and passed as the
         // throwable, so its stack trace is logged too.
         logger.error(String.format(strings[137], new Object[]{e}), e);
      }

      return status;
   }

   /**
    * Takes the node's exit type and identifier, and passes its sampled flag as the current-call
    * diagnostic flag.
    */
   public static String getCorrelationHeader(TransactionContext2 context, CallNode node) {
      return getCorrelationHeader(context, node.getExitPointType(), node.getIdentifier(), node.isSampled());
   }

   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, boolean currentCallDiagnostic) {
      // Passes context.getTimeout() into the exitCallIdComponent slot, so the exit id built later
      // comes from the context's timeout value.
      return getCorrelationHeader(context, exitType, exitCallName, context.getTimeout(), currentCallDiagnostic);
   }

   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, int exitCallIdComponent, boolean currentCallDiagnostic) {
      // Forwards to the six-argument overload, with a literal false placed before the caller's
      // flag.
      return getCorrelationHeader(context, exitType, exitCallName, exitCallIdComponent, false, currentCallDiagnostic);
   }

   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, int exitCallIdComponent, boolean currentCallDiagnostic, boolean addChainInfo) {
      return getCorrelationHeader(context, exitType, exitCallName, exitCallIdComponent, currentCallDiagnostic, false, addChainInfo);
   }

   public static String getCorrelationHeader(TransactionContext2 context,TransactionExitPointType exitType,String exitCallName,String callChainDisplayName,int exitCallIdComponent,boolean currentCallDiagnostic,boolean addChainInfo){
	   return getCorrelationHeader(context,exitType,exitCallName,callChainDisplayName,exitCallIdComponent,currentCallDiagnostic,false,addChainInfo);
	   
   }
   
   public static String getCorrelationHeader(TransactionContext2 context,TransactionExitPointType exitType,String exitCallName,String callChainDisplayName,int exitCallIdComponent,boolean currentCallDiagnostic,boolean needsCorrelation,
		   boolean addChainInfo){

	   // Fixes isBTMarker to false.
	   return getCorrelationHeader(context,exitType,exitCallName,callChainDisplayName,exitCallIdComponent,currentCallDiagnostic,needsCorrelation,addChainInfo,false);
   }
   
   
   /**
    * The boundary for callers that pass a display name. It reads the config channel from the
    * current runtime and the component id from AgentContext.getComponentId(), and turns any
    * CorrelationException into the empty header through errorHeader.
    */
   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, 
		   String exitCallName,String callChainDisplayName, int exitCallIdComponent, boolean currentCallDiagnostic, boolean needsCorrelation,
		   boolean addChainInfo, boolean isBTMarker) {
      try {
         return getCorrelationHeader(context, exitType, exitCallName,callChainDisplayName, exitCallIdComponent, currentCallDiagnostic, needsCorrelation, addChainInfo, AgentContext.getRuntime().getConfigChannel(), AgentContext.getComponentId(), isBTMarker);
      } catch (CorrelationException e) {
         return errorHeader(e, context);
      }
   }

   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, int exitCallIdComponent, boolean currentCallDiagnostic, boolean needsCorrelation, boolean addChainInfo) {
      // Binds the header to the runtime that AgentContext currently returns.
      return getCorrelationHeader(context, exitType, exitCallName, exitCallIdComponent, currentCallDiagnostic, needsCorrelation, addChainInfo, AgentContext.getRuntime());
   }

   /**
    * The short type name of exitType becomes the exit call name here, and the caller's
    * exitCallName becomes the chain display name. The component id comes from the config channel's
    * getComponentIDString rather than from AgentContext.getComponentId().
    */
   public static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, int exitCallIdComponent, boolean currentCallDiagnostic, boolean needsCorrelation, boolean addChainInfo, AgentRuntime runtime) {
      try {
         return getCorrelationHeader(context, exitType, 
        		 EnumUtil.toShortName(exitType,exitType),exitCallName,
        		 exitCallIdComponent, currentCallDiagnostic, needsCorrelation, addChainInfo,
                                    runtime.getConfigChannel(),
                                    runtime.getConfigChannel().getComponentIDString(), false);
      } catch (CorrelationException e) {
         return errorHeader(e, context);
      }
   }

   /**
    * Lets CorrelationException propagate to the caller, and never marks the header as a business
    * transaction marker.
    */
   protected static String getCorrelationHeader(TransactionContext2 context, TransactionExitPointType exitType, String exitCallName, String callChainDisplayName, int exitCallIdComponent, boolean currentCallDiagnostic, boolean needsCorrelation, boolean addChainInfo,
                                                IConfigurationChannel configChannel, String componentIDString) throws CorrelationException {
      return getCorrelationHeader(context, exitType, exitCallName,callChainDisplayName, exitCallIdComponent, currentCallDiagnostic, needsCorrelation, addChainInfo, configChannel, componentIDString, false);
   }

   protected static String getCorrelationHeader(TransactionContext2 context, 
		   TransactionExitPointType exitType/*type of exit call */, String exitCallName/* name of exit call */,String callChainDisplayName,
		   int exitCallIdComponent, 
		   boolean currentCallDiagnostic, 
		   boolean needsCorrelation,
		   boolean addChainInfo, 
		   IConfigurationChannel configChannel, 
		   String componentIDString, boolean isBTMarker) throws CorrelationException {
      List exitCalls = context.getCallerChain();
      return getCorrelationHeader(context, exitType, exitCallName,callChainDisplayName, exitCallIdComponent, currentCallDiagnostic, needsCorrelation, addChainInfo, configChannel, componentIDString, isBTMarker, exitCalls);
   }

   public static String getCorrelationHeader(TransactionContext2 ctx, TransactionExitPointType exitCallType/* type of exit call */, 
		   String exitCallName,String callChainDisplayName, int exitCallIdComponent, 
		   boolean currentCallDiagnostic, boolean needsCorrelation, boolean addChainInfo, IConfigurationChannel configChannel, String componentIDString, boolean isBTMarker, List<CallerChainEntry> exitCalls) throws CorrelationException {
      // The flag is read once, so the whole header is built under a single value even if the
      // static field changes meanwhile.
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      boolean selfService = ctx.isSelfService();
      // An excluded call node gets the empty header before any graph is created or any chain is
      // cached on the context.
      if(ctx.getCallNode() != null && ctx.getCallNode().isExcluded()) {
         return getEmptyCorrelationHeader();
      } else {
         if(addChainInfo && !callChainDisplayName.startsWith("")) {
            callChainDisplayName = "" + callChainDisplayName;
         }

         CallGraph2 callGraph = ctx.getCallGraph();
         // An existing graph means an earlier exit call in this transaction already built the full
         // header and cached its prefix and chain strings. This branch only appends what changes
         // per call, which keeps later headers cheap.
         if(callGraph != null) {
            if(logger.isDebugEnabled()) {
               logger.debug(strings[54] + callGraph.toString());
            }

            // The builder writes into the buffer that already holds the cached prefix, so every
            // put below extends that prefix.
            StringBuilder strbuf = new StringBuilder(128);
            strbuf.append(callGraph.getHeaderPrefix());
            CorrelationHeaderBuilder builder = new CorrelationHeaderBuilder(strbuf);

            if(needsCorrelation) {
               builder.put(strings[65], strings[64]);
            }

            builder.put(strings[51], buildExitId(ctx, exitCallIdComponent));
            // Empty when the context has no call node.
            String exitPointId = getExitPointId(ctx);
            builder.put(strings[59], exitPointId);


            if(!callGraph.isSnapshotMarked() && ctx.isSnapshotting() && !ctx.isSnapshotPropagated()) {
               builder.put(strings[50], Boolean.TRUE.toString());
            }

            if(ctx.isDiagnosticSession()) {
               builder.put(strings[72], Boolean.TRUE.toString());
            }

            if(selfService) {
               builder.put(strings[55], Boolean.TRUE.toString());
            }

            // Reuses the chain strings and match criteria that addExitPointChain cached on the
            // graph, so the caller chain is not walked again for later exit calls.
            appendChainSegments(exitCallType, exitCallName, callChainDisplayName, callGraph.getCallerIds(), callGraph.getCallerIdsJoined(), callGraph.getExitTypes(), callGraph.getExitNames(), callGraph.getExitLabels(), builder, currentCallDiagnostic, callGraph.getMatchCriteria());
            if(logger.isDebugEnabled()) {
               // This debug output shows the header before the flags from addCorrelationFlags are
               // added.
               logger.debug(strings[47] + builder.build() + "");
            }

            addCorrelationFlags(ctx, builder, isBTMarker);
            return builder.build();
         } else {
            if(logger.isDebugEnabled()) {
               logger.debug(strings[46]);
            }

            // Full path: builds a fresh header without any prefix.
            CorrelationHeaderBuilder builder = new CorrelationHeaderBuilder();
            String appId = configChannel.getApplicationID();
            builder.put(strings[49], appId);
            addControllerIds(builder);
            
            addNodeId(builder);
            // The snapshot id is sent only when it started in this context, not when it was
            // inherited from an upstream header.
            if(!ctx.hasInheritedSnapshotId() && ctx.getSnapshotId() != null) {
               if(logger.isDebugEnabled()) {
                  logger.debug(strings[52] + ctx.getSnapshotId());
               }

               builder.put(strings[63], String.valueOf(ctx.getSnapshotId()));
            }

            BusinessTransaction2 bareName = ctx.getBusinessTransaction();
            transactionFields:
            {
               if(bareName != null && bareName.isRegistered()) {
                  callGraph = new CallGraph2();
                  ctx.setCallGraph(callGraph);
                  String fqName = ExitPointStringConverter.convert(bareName, BTStringConverter.ConversionType.ID);
                  builder.put(strings[67], fqName);

                  entryFlags:
                  {
                     if(ctx.isMarkedEntry()) {
                        if(logger.isDebugEnabled()) {
                           logger.debug(strings[56] + ctx.toString());
                        }

                        builder.put(strings[48], Boolean.TRUE.toString());
                        if(!complexMatchSupported) {
                           break entryFlags;
                        }
                     }

                     if(ctx.isSnapshotting()) {
                        builder.put(strings[75], Boolean.TRUE.toString());
                        // Marking the graph stops later short headers from repeating the snapshot
                        // request.
                        callGraph.markSnapshot();
                     }
                  }

                  if(ctx.isDiagnosticSession()) {
                     builder.put(strings[53], Boolean.TRUE.toString());
                  }

                  if(ctx.isContinuation()) {
                     builder.put(strings[58], Boolean.TRUE.toString());
                  }

                  builder.put(strings[60], ctx.getRequestGuid());
                  // The prefix holds every key added so far: application id, controller and node
                  // ids, snapshot id, business transaction id,
                  // entry/snapshot/diagnostic/continuation flags and request GUID. Per-call keys
                  // such as the exit id are added only after this capture.
                  callGraph.setHeaderPrefix(builder.build());
                  builder.put(strings[71], buildExitId(ctx, exitCallIdComponent));
                  // Without complex-match support, a registered transaction leaves the block here.
                  // With the flag set, execution falls through and also writes the second set of
                  // request GUID, snapshot, diagnostic and exit id keys below.
                  if(!complexMatchSupported) {
                     break transactionFields;
                  }
               }

               // An unregistered transaction sends its match criteria in place of an id. No graph
               // is created for it (nor when there is no transaction), so each exit call takes
               // this full path again.
               if(bareName != null && !bareName.isRegistered()) {
                  addMatchCriteria(builder, bareName);
               }

               builder.put(strings[61], ctx.getRequestGuid());
               if(ctx.isSnapshotting()) {
                  builder.put(strings[68], Boolean.TRUE.toString());
               }

               if(ctx.isDiagnosticSession()) {
                  builder.put(strings[69], Boolean.TRUE.toString());
               }

               builder.put(strings[66], buildExitId(ctx, exitCallIdComponent));
            }

            // Added after the transaction keys, so it is never part of a cached prefix.
            if(needsCorrelation) {
               builder.put(strings[70], strings[57]);
            }
            builder.put(strings[73], getExitPointId(ctx));

            // When callGraph is still null, addExitPointChain builds the chain segments but caches
            // nothing.
            addExitPointChain(ctx, builder, exitCallType, exitCallName, callChainDisplayName, callGraph, currentCallDiagnostic, componentIDString, exitCalls);

            if(selfService) {
               builder.put(strings[45], Boolean.TRUE.toString());
            }

            addCorrelationFlags(ctx, builder, isBTMarker);
            if(logger.isDebugEnabled()) {
               logger.debug(strings[62] + (callGraph != null?callGraph.toString():null));
               logger.debug(strings[74] + builder.build() + "");
            }

            return builder.build();
         }
      }
   }

   /**
    * Appends the marker key first. Without complex-match support, a marker header returns before
    * the timer check. The in-progress key is added only when the transaction has a timer that has
    * not finished.
    */
   private static void addCorrelationFlags(TransactionContext2 ctx, CorrelationHeaderBuilder builder, boolean isBTMarker) throws CorrelationException {
      if(isBTMarker) {
         builder.put(strings[43], Boolean.TRUE.toString());
         if(!DynamicRulesManager_Factory.complexMatchSupported) {
            return;
         }
      }

      TransactionInfo ti = ctx.getTransactionInfo();
      if(ti != null) {
         SyncTransactionTimer timer = ti.getTimer();
         if(timer != null && !timer.isFinished()) {
            builder.put(strings[44], Boolean.TRUE.toString());
         }
      }

   }

   /**
    * A null config channel adds nothing, and each GUID is skipped independently when it is null.
    */
   private static void addControllerIds(CorrelationHeaderBuilder builder) throws CorrelationException {
      IConfigurationChannel configChannel = AgentContext.getRuntime().getConfigChannel();
      if(configChannel != null) {
         String controllerId = configChannel.getControllerGUID();
         if(controllerId != null) {
            builder.put(strings[94], controllerId);
         }

         String accountId = configChannel.getAccountGUID();
         if(accountId != null) {
            builder.put(strings[95], accountId);
         }
      }
   }

   /**
    * Writes a node id only while self-service is known to be ENABLED. DISABLED and a
    * still-UNDETERMINED status both leave the header unchanged.
    */
   private static void addNodeId(CorrelationHeaderBuilder builder) throws CorrelationException {
      if(selfServiceStatus == TransactionCorrelator.SelfServiceStatus.UNDETERMINED) {
         selfServiceStatus = detectSelfService();
      }

      if(selfServiceStatus == TransactionCorrelator.SelfServiceStatus.ENABLED) {
         IConfigurationChannel configChannel = AgentContext.getRuntime().getConfigChannel();
         if(configChannel != null) {
            String nodeId = configChannel.getNodeIDString();
            if(nodeId != null) {
               builder.put(strings[96], nodeId);
            }
         }
      }

   }

   /**
    * Uses String.valueOf on the call node's identifier, so a null identifier is written as the
    * text "null". A missing node yields the empty string.
    */
   private static String getExitPointId(TransactionContext2 ctx) {
      CallNode callNode = ctx.getCallNode();
      return callNode != null?String.valueOf(callNode.getIdentifier()):"";
   }

   /**
    * Writes five views of the same business transaction, each produced by a different
    * ConversionType and stored under its own key.
    */
   private static void addMatchCriteria(CorrelationHeaderBuilder builder, BusinessTransaction2 criteria) throws CorrelationException {
      String bareName = ExitPointStringConverter.convert(criteria, BTStringConverter.ConversionType.NAME);
      String fqName = ExitPointStringConverter.convert(criteria, BTStringConverter.ConversionType.COMPONENT);
      String letter = ExitPointStringConverter.convert(criteria, BTStringConverter.ConversionType.TYPE);
      String displayMatchCriteriaType = ExitPointStringConverter.convert(criteria, BTStringConverter.ConversionType.MATCH_CRITERIA_TYPE);
      String criteriaValue = ExitPointStringConverter.convert(criteria, BTStringConverter.ConversionType.MATCH_CRITERIA_VALUE);

      builder.put(strings[81], bareName);
      builder.put(strings[80], fqName);
      builder.put(strings[78], letter);
      builder.put(strings[77], displayMatchCriteriaType);
      builder.put(strings[79], criteriaValue);
   }

   private static void addExitPointChain(TransactionContext2 ctx,CorrelationHeaderBuilder builder, TransactionExitPointType exitType, 
		   String exitCallName, String callChainDisplayName,
		   CallGraph2 graph, boolean currentCallDiagnostic, 
		   String componentIDString, List<CallerChainEntry> exitCalls) throws CorrelationException {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      // Only a capacity hint. The loop below walks exitCalls whether or not the context propagates
      // its caller chain.
      int displayChainSize = 1;
      if(ctx.propagatesCallerChain()) {
         displayChainSize += exitCalls.size();
      }

      List displayChain1 = new ArrayList(displayChainSize);
      List displayChain2 = new ArrayList(displayChainSize);
      List displayChain3 = new ArrayList(displayChainSize);
      List chainDisps = new ArrayList(displayChainSize);
      // Created lazily and keyed by 1-based chain position, so an empty map is never encoded.
      Map matchValues = null;
      String asyncCorrelationId = null;
      CallerChainEntry callerChainEntry;
      if(exitCalls != null) {
         for(int position = 0; position < exitCalls.size(); ++position) {
            callerChainEntry = (CallerChainEntry)exitCalls.get(position);
            chainEntry:
            {
               // An async entry supplies the async correlation id. Without complex-match support,
               // the break leaves the entry out of all four display lists, but position still
               // counts it. For a chain of an async entry followed by entry A with value "x", the
               // lists hold only A while the map is {2: "x"}.
               if(callerChainEntry.isAsyncEntry()) {
                  asyncCorrelationId = callerChainEntry.getValue();
                  if(!complexMatchSupported) {
                     break chainEntry;
                  }
               }

               displayChain1.add(callerChainEntry.getName());
               String callTypeString = EnumUtil.toShortName(callerChainEntry.getType(),callerChainEntry.getType());
               displayChain2.add(callTypeString);

               // When an entry has no alias, its short type name is used, so the alias list always
               // has one element per displayed entry.
               String label = callerChainEntry.getAlias();
               if(label == null) {
                  label = callTypeString;
               }

               displayChain3.add(label);
               chainDisps.add(callerChainEntry.getLabel());
               String matchCriteria = callerChainEntry.getValue();
               if(matchCriteria != null) {
                  if(matchValues == null) {
                     matchValues = new HashMap(4);
                  }

                  matchValues.put(Integer.valueOf(position + 1), matchCriteria);
               }
            }

            // With complex-match support, only the first chain entry is processed.
            if(complexMatchSupported) {
               break;
            }
         }
      }

      // Only the ids list gets this component's id, so it is one element longer than the other
      // three lists. For two caller entries, the ids list holds three values and the types list
      // holds two.
      displayChain1.add(componentIDString);
      String compressedIds = DelimitedStrings.joinCollection(displayChain1, ',');
      String compressedNames = DelimitedStrings.joinCollection(displayChain2, ',');
      String compressedLabels = DelimitedStrings.joinCollection(displayChain3, ',');
      String compressedDisps = DelimitedStrings.joinCollection(chainDisps, ',');
      // Because && binds tighter than ||, the criteria are encoded when the map is non-empty or
      // when an async id exists, even if the map is null.
      if(matchValues != null && !matchValues.isEmpty() || asyncCorrelationId != null) {
         // The count includes the current call, so a chain of two displayed types is encoded with
         // a count of 3.
         String b64 = MatchCriteriaCodec.encode(matchValues, displayChain2.size() + 1, asyncCorrelationId);
         builder.put(strings[76], b64);
         if(null != graph) {
            graph.setMatchCriteria(b64);
         }
      }

      // Caches the joined chains so later exit calls can skip this method. setCallerIds receives
      // the list as well, since appendChainSegments reads its last element.
      if(graph != null) {
         graph.setCallerIds(displayChain1, compressedIds);
         graph.setExitTypes(compressedNames);
         graph.setExitNames(compressedLabels);
         graph.setExitLabels(compressedDisps);
      }

      appendChainSegments(exitType, exitCallName, callChainDisplayName, displayChain1, compressedIds, compressedNames, compressedLabels, compressedDisps, builder, currentCallDiagnostic, null != graph?graph.getMatchCriteria():null);
   }

   /**
    * Emits either the incoming chain as it stands or the chain extended by the current call.
    * callChainIdentifier is the encoded match criteria, not an exit call identifier.
    */
   private static void appendChainSegments(TransactionExitPointType exitType, String exitCallIdentifier, String callChainDisplayName, List<String> callerDisplayNames, String chainDisplay, String chainNames, String chainAliases, String chainLabels, CorrelationHeaderBuilder builder, boolean currentCallDiagnostic, String callChainIdentifier) throws CorrelationException {
      String currentCallIdFromControllerChain = callerDisplayNames.get(callerDisplayNames.size() - 1);
      String currentCallExitTypeCompressed = EnumUtil.toShortName(exitType,exitType);


      // A diagnostic call whose own component id, type and label already end the chain writes the
      // parent ids and the unchanged chains instead of extending them. Without complex-match
      // support it then returns; with the flag set, it also writes the extended chains below.
      if(currentCallDiagnostic && currentCallIdFromControllerChain.equals(callChainDisplayName) && chainNames.endsWith(currentCallExitTypeCompressed) && chainLabels.endsWith(callChainDisplayName)) {
         String parentIdChainDisplayNamesCompressed = DelimitedStrings.joinRange(callerDisplayNames, 0, callerDisplayNames.size() - 2, ',');
         builder.put(strings[127], parentIdChainDisplayNamesCompressed);
         builder.put(strings[125], chainNames);
         builder.put(strings[130], chainAliases);
         builder.put(strings[131], chainLabels);
         if(!DynamicRulesManager_Factory.complexMatchSupported) {
            return;
         }
      }

      builder.put(strings[129], chainDisplay);
      // The comma is added only after existing content. With chainNames "a,b" and the current
      // short type "c" the value becomes "a,b,c"; with an empty chainNames it is just "c".
      StringBuilder newChainType = new StringBuilder(chainNames);
      if(newChainType.length() > 0) {
         newChainType.append(',');
      }

      newChainType.append(currentCallExitTypeCompressed);
      builder.put(strings[132], newChainType);
      StringBuilder namesChain = new StringBuilder(chainAliases);
      if(namesChain.length() > 0) {
         namesChain.append(',');
      }

      // The names chain grows by the exit call's identifier, while the labels chain below grows by
      // the display name.
      namesChain.append(exitCallIdentifier);
      builder.put(strings[126], namesChain);
      StringBuilder labelsChain = new StringBuilder(chainLabels);
      if(labelsChain.length() > 0) {
         labelsChain.append(',');
      }

      labelsChain.append(callChainDisplayName);
      builder.put(strings[133], labelsChain);
      // The match criteria key is written only when there is non-empty encoded criteria.
      if(StringUtils.isNotEmpty(callChainIdentifier)) {
         builder.put(strings[128], callChainIdentifier);
      }

   }

   /**
    * Without a prefix the id is just the number, so 7 becomes "7". With a prefix, the prefix is
    * followed by the literal and then the number.
    */
   private static String buildExitId(TransactionContext2 ctx, int exitCallIdComponent) {
      String extraPrefix = ctx.getExitIdPrefix();
      return extraPrefix == null?String.valueOf(exitCallIdComponent):extraPrefix + "" + exitCallIdComponent;
   }

   /**
    * Returned for excluded calls and after any CorrelationException, so callers always get a
    * String rather than an exception.
    */
   public static String getEmptyCorrelationHeader() {
      if(logger.isDebugEnabled()) {
         logger.debug(strings[1]);
      }

      return strings[0];
   }

   /**
    * Header describing a whole transaction rather than one exit call. Build errors become the
    * empty header.
    */
   public static String getCorrelationHeader(TransactionInfo ti) {
      try {
         return buildContextHeader(ti);
      } catch (CorrelationException e) {
         return errorHeader(e, ti);
      }
   }

   private static String buildContextHeader(TransactionInfo ti) throws CorrelationException {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      StringBuilder builder = new StringBuilder();
      CorrelationHeaderBuilder h = new CorrelationHeaderBuilder(builder);
      String appId = AgentContext.getRuntime().getConfigChannel().getApplicationID();
      h.put(strings[91], appId);
      // The sequence number is written as its decimal text.
      h.put(strings[85], String.valueOf(ti.getSequenceNumber()));
      // A synchronous transaction always gets the false-valued key. An async one gets it only with
      // complex-match support, besides its async key.
      if(ti.isAsync()) {
         h.put(strings[87], Boolean.TRUE.toString());
         if(complexMatchSupported) {
            h.put(strings[82], Boolean.FALSE.toString());
         }
      } else {
         h.put(strings[82], Boolean.FALSE.toString());
      }

      if(ti.isSampled()) {
         h.put(strings[93], Boolean.TRUE.toString());
      }

      h.put(strings[84], ti.getName());
      h.put(strings[88], ti.getCorrelationId());
      List callChain = ti.getExitCalls();
      int displayChainSize = callChain.size();
      List displayChain1 = new ArrayList(displayChainSize);
      List displayChain2 = new ArrayList(displayChainSize);
      List displayChain3 = new ArrayList(displayChainSize);
      Map matchValues = null;
      for(int position = 0; position < callChain.size(); ++position) {
         CallerChainEntry matchCriteria = (CallerChainEntry)callChain.get(position);
         // An async entry is shown as this component, with the full (not short) CUSTOM_ASYNC name.
         // The entry's own name, type and label are added after it only with complex-match
         // support.
         if(matchCriteria.isAsyncEntry()) {
            displayChain1.add(AgentContext.getComponentId());
            displayChain2.add(EnumUtil.toName(TransactionExitPointType.CUSTOM_ASYNC,
                                    TransactionExitPointType.CUSTOM_ASYNC));
            displayChain3.add(AgentContext.getComponentId());
            if(complexMatchSupported) {
               displayChain1.add(matchCriteria.getName());
               displayChain2.add(EnumUtil.toShortName(matchCriteria.getType(),matchCriteria.getType()));
               displayChain3.add(matchCriteria.getLabel());

            }
         } else {
            displayChain1.add(matchCriteria.getName());
            displayChain2.add(EnumUtil.toShortName(matchCriteria.getType(),matchCriteria.getType()));
            displayChain3.add(matchCriteria.getLabel());
         }

         // Match values are recorded for async and ordinary entries alike, at 1-based positions.
         String matchValue = matchCriteria.getValue();
         if(matchValue != null) {
            if(matchValues == null) {
               matchValues = new HashMap(4);
            }

            matchValues.put(Integer.valueOf(position + 1), matchValue);
         }

         // With complex-match support, only the first exit call is processed.
         if(complexMatchSupported) {
            break;
         }
      }

      String compressedIds = DelimitedStrings.joinCollection(displayChain1, ',');
      String compressedTypes = DelimitedStrings.joinCollection(displayChain2, ',');
      String compressedLabels = DelimitedStrings.joinCollection(displayChain3, ',');
      if(matchValues != null && !matchValues.isEmpty()) {
         // No async id is passed here, unlike in addExitPointChain.
         String b64 = MatchCriteriaCodec.encode(matchValues, displayChain2.size() + 1, null);
         h.put(strings[90], b64);
      }

      h.put(strings[83], compressedIds);
      h.put(strings[92], compressedTypes);
      h.put(strings[89], compressedLabels);
      // The tier key is written only when the transaction has a tier name.
      if(ti.getTierName() != null) {
         h.put(strings[86], ti.getTierName());
      }

      return h.build();
   }

   /**
    * tsLegacy, when non-null, replaces any async correlation id taken from the caller chain.
    */
   public static String getCorrelationHeader(TransactionContext2 ctx, int exitCallIdComponent, Long tsLegacy) {
      try {
         return buildHeader(ctx, exitCallIdComponent, tsLegacy);
      } catch (CorrelationException e) {
         return errorHeader(e, ctx);
      }
   }

   private static String errorHeader(CorrelationException e, TransactionInfo ti) {
      // The transaction's toString output becomes part of the logged message.
      String message = ti.toString();
      return logErrorAndGetHeader(e, message);
   }

   private static String errorHeader(CorrelationException e, TransactionContext2 ctx) {
      String message = ctx.toString();
      return logErrorAndGetHeader(e, message);
   }

   /**
    * While the runtime reports no earlier error, logs at warn level and records the error.
    * Afterwards the same text is logged only at debug level. Both routes return the empty header,
    * and with complex-match support the first route also writes the debug line.
    */
   private static String logErrorAndGetHeader(CorrelationException e, String message) {
      AgentRuntime runtime = AgentContext.getRuntime();
      String extractedMessage;
      if(!runtime.isErrorReported()) {
         extractedMessage = formatError(e, runtime.getErrorCount(), message);
         logger.warn(extractedMessage);
         runtime.recordError();
         if(!DynamicRulesManager_Factory.complexMatchSupported) {
            return getEmptyCorrelationHeader();
         }
      }

      if(logger.isDebugEnabled()) {
         extractedMessage = formatError(e, runtime.getErrorCount(), message);
         logger.debug(extractedMessage);
      }

      return getEmptyCorrelationHeader();
   }

   private static String formatError(CorrelationException e, int errorCount, String message) {
      String extractedMessage = e.getDetail();
      // The arguments are the detail text, its length, the runtime error count, the exception
      // source and the caller's description, in that order for the strings[134] pattern.
      extractedMessage = String.format(strings[134], new Object[]{extractedMessage, Integer.valueOf(extractedMessage.length()), Integer.valueOf(errorCount), e.getSource(), message});
      return extractedMessage;
   }

   /**
    * Same two-path scheme as the main builder. An existing graph means prefix plus per-call keys;
    * otherwise a full header is written and a new graph is cached.
    */
   private static String buildHeader(TransactionContext2 ctx, int exitCallIdComponent, Long tsLegacy) throws CorrelationException {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      boolean selfService = ctx.isSelfService();
      CallGraph2 callGraph = ctx.getCallGraph();
      String exitId = buildExitId(ctx, exitCallIdComponent);
      String asyncCorrelationId;
      CallerChainEntry callerChainEntry;
      if(callGraph != null) {
         StringBuilder strbuf = new StringBuilder(128);
         if(logger.isDebugEnabled()) {
            logger.debug(strings[117] + callGraph.toString() + strings[101] + ctx.toString() + strings[105] + (callGraph.getHeaderPrefix() != null?callGraph.getHeaderPrefix():strings[115]));
         }

         strbuf.append(callGraph.getHeaderPrefix());
         CorrelationHeaderBuilder linkedList = new CorrelationHeaderBuilder(strbuf);
         // The exit id follows the cached prefix directly.
         linkedList.put(strings[116], exitId);

         if(!callGraph.isSnapshotMarked() && ctx.isSnapshotting() && !ctx.isSnapshotPropagated()) {
            linkedList.put(strings[121], Boolean.TRUE.toString());
         }

         if(ctx.isDiagnosticSession()) {
            linkedList.put(strings[103], Boolean.TRUE.toString());
         }

         if(selfService) {
            linkedList.put(strings[120], Boolean.TRUE.toString());
         }

         asyncCorrelationId = null;


         List callerChain = ctx.getCallerChain();

         // Only the last caller-chain entry is checked. If it is async, its value becomes the
         // async correlation id.
         if(!callerChain.isEmpty()) {
            callerChainEntry = (CallerChainEntry)callerChain.get(callerChain.size() - 1);
            if(callerChainEntry.isAsyncEntry()) {
               asyncCorrelationId = callerChainEntry.getValue();
            }
         }

         // A non-null tsLegacy overrides the chain-derived id, for example a tsLegacy of 42 sends
         // "42".
         if( null != tsLegacy) {
            asyncCorrelationId = String.valueOf(tsLegacy);
         }

         if( null != asyncCorrelationId) {
            linkedList.put(strings[119], asyncCorrelationId);
         }

         // In this path the controller ids and node id are appended after the prefix, not inside
         // it.
         addControllerIds(linkedList);
         addNodeId(linkedList);
         if(logger.isDebugEnabled()) {
            logger.debug(strings[113] + linkedList.build() + "");
         }

         return linkedList.build();
      } else {
         CorrelationHeaderBuilder linkedList = new CorrelationHeaderBuilder();
         String appId = AgentContext.getRuntime().getConfigChannel().getApplicationID();
         linkedList.put(strings[109], appId);
         addControllerIds(linkedList);
         BusinessTransaction2 businessTransaction = ctx.getBusinessTransaction();
         // Unlike the main builder, a graph is created here whatever the business transaction's
         // registration state.
         CallGraph2 newCallGraph = new CallGraph2();
         ctx.setCallGraph(newCallGraph);
         String transactionId = ExitPointStringConverter.convert(businessTransaction, BTStringConverter.ConversionType.ID);
         linkedList.put(strings[118], transactionId);
         if(ctx.isSnapshotting()) {
            linkedList.put(strings[122], Boolean.TRUE.toString());
            newCallGraph.markSnapshot();
         }

         if(ctx.isDiagnosticSession()) {
            linkedList.put(strings[99], Boolean.TRUE.toString());
         }

         linkedList.put(strings[114], ctx.getRequestGuid());
         if(ctx.getSnapshotId() != null) {
            if(logger.isDebugEnabled()) {
               logger.debug(strings[104] + ctx.getSnapshotId());
            }

            linkedList.put(strings[110], String.valueOf(ctx.getSnapshotId()));
         }

         // The prefix captures everything up to the snapshot id, and per-call keys follow it.
         newCallGraph.setHeaderPrefix(linkedList.build());
         linkedList.put(strings[112], exitId);
         asyncCorrelationId = null;
         // The chain keys are written only when the caller chain is non-empty.
         if(!ctx.getCallerChain().isEmpty()) {
            List names = new ArrayList(2);
            List types = new ArrayList(2);
            List aliases = new ArrayList(2);
            List labels = new ArrayList(2);
            Map matchValues = null;

            // Filters entries the same way as addExitPointChain but does not append this
            // component's id, so all four lists have equal length. For a chain [A, B] the names
            // hold "A,B".
            for(int position = 0; position < ctx.getCallerChain().size(); ++position) {
               callerChainEntry = (CallerChainEntry)ctx.getCallerChain().get(position);
               chainEntry:
               {
                  if(callerChainEntry.isAsyncEntry()) {
                     asyncCorrelationId = callerChainEntry.getValue();
                     if(!complexMatchSupported) {
                        break chainEntry;
                     }
                  }

                  names.add(callerChainEntry.getName());
                  String displayName = EnumUtil.toShortName(callerChainEntry.getType(),callerChainEntry.getType());
                  types.add(displayName);

                  String typeString = callerChainEntry.getAlias();
                  if(typeString == null) {
                     typeString = displayName;
                  }

                  aliases.add(typeString);
                  labels.add(callerChainEntry.getLabel());
                  String matchCriteria1 = callerChainEntry.getValue();
                  if(matchCriteria1 != null) {
                     if(matchValues == null) {
                        matchValues = new HashMap(4);
                     }

                     matchValues.put(Integer.valueOf(position + 1), matchCriteria1);
                  }
               }

               if(complexMatchSupported) {
                  break;
               }
            }

            String compressedDisplayNames1 = DelimitedStrings.joinCollection(names, ',');
            String compressedMatchCriteria1 = DelimitedStrings.joinCollection(types, ',');
            String compressedMatchTypes = DelimitedStrings.joinCollection(aliases, ',');
            String compressedLabels1 = DelimitedStrings.joinCollection(labels, ',');
            linkedList.put(strings[111], compressedDisplayNames1);
            linkedList.put(strings[107], compressedMatchCriteria1);
            linkedList.put(strings[123], compressedMatchTypes);
            linkedList.put(strings[108], compressedLabels1);
            if(matchValues != null && !matchValues.isEmpty()) {
               String b64 = MatchCriteriaCodec.encode(matchValues, types.size() + 1, null);
               linkedList.put(strings[100], b64);
            }

            // Caches the joined chains on the new graph for later short headers.
            newCallGraph.setCallerIds(names, compressedDisplayNames1);
            newCallGraph.setExitTypes(compressedMatchCriteria1);
            newCallGraph.setExitNames(compressedMatchTypes);
            newCallGraph.setExitLabels(compressedLabels1);
         }

         if( null != tsLegacy) {
            asyncCorrelationId = String.valueOf(tsLegacy);
         }

         if( null != asyncCorrelationId) {
            linkedList.put(strings[102], asyncCorrelationId);
         }

         if(selfService) {
            linkedList.put(strings[106], Boolean.TRUE.toString());
         }

         if(logger.isDebugEnabled()) {
            logger.debug(strings[124] + linkedList.build() + "");
         }

         return linkedList.build();
      }
   }

   /**
    * Sums each entry's weight and compares the sum plus 51 with the runtime's exit call limit,
    * strictly greater meaning too long. Weights 40 and 30 give 70 + 51 = 121, which exceeds a
    * limit of 120 but not one of 121. A null list never exceeds, and with complex-match support
    * only the first weight counts.
    */
   public static boolean exceedsLimit(List<CallerChainEntry> exitCalls) {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      if(exitCalls != null) {
         int currentLength = 0;

         for(CallerChainEntry callerChainEntry : exitCalls) {
            currentLength += callerChainEntry.getWeight();
            if(complexMatchSupported) {
               break;
            }
         }

         if(logger.isTraceEnabled()) {
            logger.trace(strings[136] + CollectionUtils.toDisplayString(exitCalls) + strings[135] + currentLength + "");
         }

         return currentLength + 51 > AgentContext.getRuntime().getExitCallLimit();
      } else {
         return false;
      }
   }

   /**
    * Returns the runtime's current transaction after a successful registration, and null when the
    * header is rejected.
    */
   public static TransactionContext2 getTransactionFor(String responseHeader) {
      return registerTransaction(responseHeader)?AgentContext.getRuntime().getCurrentTransaction():null;
   }

   public static boolean registerTransaction(String controllerHeader) {
      AgentRuntime agentRuntime = AgentContext.getRuntime();
      // A null or empty header is rejected before any runtime state is touched.
      if(StringUtils.isEmpty(controllerHeader)) {
         return false;
      } else {
         if(logger.isDebugEnabled()) {
            logger.debug(strings[25] + controllerHeader);
         }

         // An active diagnostic transaction only produces a debug message; the header is still
         // processed.
         if(agentRuntime.getCurrentTransaction() != null && agentRuntime.getCurrentTransaction().isDiagnostic()) {
            logger.debug(strings[8]);
         }

         // Parses the received header so values can be looked up by key.
         CorrelationHeaderBuilder h = new CorrelationHeaderBuilder(controllerHeader);
         String varForBooleans = h.get(strings[9]);
         // When this key parses as true, the entry point is recorded as an unmatched POJO entry
         // and no context is created.
         boolean correlationAuthentic = parseBooleanOrDefault(strings[6], varForBooleans, false, logger);
         if(correlationAuthentic) {
            logger.debug(strings[30]);
            agentRuntime.markEntryPointUnmatched(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
            return false;
         } else {
            varForBooleans = h.get(strings[20]);
            String appId = agentRuntime.getConfigChannel().getApplicationID();
            String controllerId = h.get(strings[35]);
            // A non-empty value under strings[35] counts as a request for correlation, even when
            // there are no exit calls.
            boolean correlationNeeded = !StringUtils.isEmpty(controllerId);
            String nodeId = h.get(strings[41]);
            List exitCalls = parseExitPointRules(h);
            String startOfChain = h.get(strings[4]);
            // With neither exit calls nor that value there is nothing to correlate, so the entry
            // point is recorded as unmatched.
            if(exitCalls.size() == 0 && !correlationNeeded) {
               logger.info(strings[15] + controllerHeader + strings[21]);
               agentRuntime.markEntryPointUnmatched(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
               return false;
            } else {
               // Null when the header carried no exit calls.
               CallerChainEntry lastExitCall = exitCalls.isEmpty() ? null : (CallerChainEntry)exitCalls.get(exitCalls.size() - 1);
               boolean asynchronous = StringUtils.parseBoolean(h.get(strings[36]), false);
               // A header from a different application never creates a context here. A breadcrumb
               // is recorded only when there is a last exit call, cross-app correlation is
               // enabled, and both b64 and object are non-null and equal the header's values under
               // strings[31] and strings[19].
               if(varForBooleans != null && appId != null) {
                  if(!varForBooleans.equals(appId)) {
                     logger.debug(strings[39] + appId + strings[22] + varForBooleans + "");
                     IConfigurationChannel accountId = agentRuntime.getConfigChannel();
                     String object = accountId.getAccountGUID();
                     String b64 = accountId.getControllerGUID();
                     String friendlyAppName = h.get(strings[19]);
                     String currentExitCallValue = h.get(strings[31]);
                     if(lastExitCall != null && b64 != null && StringUtils.safeEquals(currentExitCallValue, b64) && object != null && StringUtils.safeEquals(friendlyAppName, object) && AgentContext.isCrossAppCorrelationEnabled()) {
                        AbstractTransactionDetector.addCrossAppBreadCrumb(varForBooleans, lastExitCall, h, accountId, asynchronous);
                        agentRuntime.getSnapshotManager().finish();
                     }

                     return false;
                  }
               } else {
                  // A missing application id on either side is logged as an error, but
                  // registration continues.
                  logger.error(strings[37] + controllerHeader + strings[38] + appId + strings[23] + varForBooleans + "");
               }

               String agentId = h.get(strings[7]);
               String nodeId1 = h.get(strings[34]);
               String startOfChainVarName = h.get(strings[12]);
               String label = h.get(strings[32]);
               String timeoutString = h.get(strings[5]);
               // Each header value is split into a list, and a missing value gives whatever
               // splitToList returns for null.
               List components = splitList(agentId);
               List exitCallTypes = splitList(nodeId1);
               List objectNames = splitList(nodeId);
               List exitCallNames = splitList(startOfChainVarName);
               List exitCallLabels = splitList(label);
               List callerChain = splitList(startOfChain);
               if(exitCalls.size() == 0 && !correlationNeeded) {
                  logger.info(strings[14] + controllerHeader + strings[26]);
                  agentRuntime.markEntryPointUnmatched(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
                  return false;
               } else {
                  // Exit calls are noted only for synchronous, non-JMS calls that carry no
                  // correlation request.
                  boolean isJMSEntry = lastExitCall != null && lastExitCall.getType() == TransactionExitPointType.JMS;
                  if(!isJMSEntry && !asynchronous && !correlationNeeded) {
                     agentRuntime.noteExitCalls(exitCalls);
                  }

                  // A chain over the limit is dropped without creating a context.
                  if(exceedsLimit(exitCalls)) {
                     if(logger.isDebugEnabled()) {
                        logger.debug(strings[24] + CollectionUtils.toDisplayString(exitCalls));
                     }

                     return false;
                  } else {
                     TransactionContext2 cts = agentRuntime.createContext(components, exitCallTypes, objectNames, exitCallNames, exitCallLabels, callerChain, BusinessTransactionType.POJO, TransactionEntryPointType.POJO, exitCalls);
                     // The runtime may decline to create a context, and then nothing is
                     // registered.
                     if(cts == null) {
                        return false;
                     } else {
                        cts.setAsynchronous(asynchronous);
                        // The timed-out flag is set only for the exact text "true".
                        if(timeoutString != null && Boolean.TRUE.toString().equals(timeoutString)) {
                           cts.setTimedOut(true);
                        }

                        String snapshotRequestedValue = h.get(strings[28]);
                        // Leaves the context's default alone when the header has no
                        // snapshot-requested key.
                        if(snapshotRequestedValue != null) {
                           cts.setSnapshotRequested(StringUtils.parseBoolean(snapshotRequestedValue, false));
                        }

                        String e = h.get(strings[10]);
                        String letter = h.get(strings[27]);
                        boolean forceSnapshot = parseBooleanOrDefault(strings[2], letter, false, logger);
                        String sneak = h.get(strings[42]);
                        if(sneak != null) {
                           cts.setUpstreamGuid(sneak);
                        }

                        // The correlation key is set in every mode, but the registry entry is
                        // skipped in legacy mode.
                        cts.setCorrelationKey(e);
                        String fqName = h.get(strings[40]);
                        boolean devModeEnabled = parseBooleanOrDefault(strings[17], fqName, false, logger);
                        cts.setCallerInfo(h.get(strings[18]));
                        cts.setIncomingHeader(controllerHeader);
                        if(!AgentContext.legacyMode) {
                           AgentContext.getTransactionRegistry().register(cts, e);
                        }

                        if(logger.isDebugEnabled()) {
                           logger.debug(strings[13] + h.get(strings[11]));
                        }

                        if(forceSnapshot) {
                           cts.setForceSnapshot(true);
                        }

                        if(devModeEnabled) {
                           cts.setDevModeEnabled(true);
                        }

                        // Resolves to the private (TransactionContext2, String) overload, not the
                        // public Object one. It runs before registerContext, so the chain already
                        // holds the new entry when the context is published.
                        addTransactionChainEntry(cts, controllerId);
                        agentRuntime.registerContext(cts);
                        if(logger.isDebugEnabled()) {
                           logger.debug(strings[16] + agentId + "" + startOfChain + "");
                           logger.debug(strings[3] + ExitPointRules.describe(exitCalls));
                           logger.debug(strings[33] + e + "");
                           logger.debug(strings[29] + forceSnapshot + "");
                        }

                        return true;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Rebuilds CallerChainEntry objects from four parallel lists in the header. A length mismatch
    * is logged and an empty list is returned, so the caller treats the header as having no exit
    * calls.
    */
   private static List<CallerChainEntry> parseExitPointRules(CorrelationHeaderBuilder h) {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      List exitCalls = new PortableList<>();
      List objectNames = splitList(h.get(strings[144]));
      List exitPointTypes = splitList(h.get(strings[138]));
      List exitCallNames = splitList(h.get(strings[142]));
      List callerChain = splitList(h.get(strings[139]));
      Map matchValues = null;
      boolean legacyMode = AgentContext.legacyMode;
      if(legacyMode) {
         // Match values are read only in legacy mode. They are keyed by 1-based position, matching
         // the encoding used when the headers are built.
         matchValues = parseMatchMap(h.get(strings[147]));
      }

      if(objectNames.size() != callerChain.size()) {
         logger.warn(strings[146] + StringUtils.toDisplayString(objectNames) + strings[145] + StringUtils.toDisplayString(callerChain));
         return exitCalls;
      } else {
         // When the header has no names, the types are copied in, so each entry's label is its
         // type text.
         if(exitCallNames.size() == 0) {
            exitCallNames = new ArrayList();
            CollectionUtils.addAll(exitCallNames, exitPointTypes);
         }

         if(exitPointTypes.size() != exitCallNames.size()) {
            logger.warn(strings[140] + StringUtils.toDisplayString(exitPointTypes) + strings[141] + StringUtils.toDisplayString(exitCallNames));
            return exitCalls;
         } else {
            // The loop runs over the object names. With complex-match support it stops after the
            // first entry.
            for(int exitCallLimit = 0; exitCallLimit < objectNames.size(); ++exitCallLimit) {
               TransactionExitPointType newExitCall = EnumUtil.parse(TransactionExitPointType.class,(String) exitPointTypes.get(exitCallLimit));
               String exitCallLabel = (String)exitCallNames.get(exitCallLimit);
               CallerChainEntry exitCall = new CallerChainEntry((String)objectNames.get(exitCallLimit), (String)callerChain.get(exitCallLimit), newExitCall, exitCallLabel);
               if(legacyMode && matchValues != null) {
                  exitCall.setValue((String)matchValues.get(Integer.valueOf(exitCallLimit + 1)));
               }

               exitCalls.add(exitCall);
               if(complexMatchSupported) {
                  break;
               }
            }

            boolean correlationAuthentic = StringUtils.parseBoolean(h.get(strings[143]), false);
            TransactionExitPointType lastExitCallType = exitPointTypes.isEmpty() ? null : EnumUtil.parse(TransactionExitPointType.class,(String) exitPointTypes.get(exitPointTypes.size() - 1));
            // When the flag parses as true or the last type is JMS, one more entry is appended. It
            // is built from the last caller-chain value and this component's id, so a header with
            // three JMS-terminated entries yields four.
            if(lastExitCallType != null && (correlationAuthentic || lastExitCallType == TransactionExitPointType.JMS)) {
               String exitCallLabel = (String)exitCallNames.get(exitCallNames.size() - 1);
               CallerChainEntry asyncExitCall = new CallerChainEntry((String)callerChain.get(callerChain.size() - 1), AgentContext.getComponentId(), lastExitCallType, exitCallLabel);
               exitCalls.add(asyncExitCall);
            }

            return exitCalls;
         }
      }
   }

   /**
    * Decoding is done by MatchCriteriaCodec.
    */
   private static Map<Integer, String> parseMatchMap(String matchCriteriaHeader) {
      return MatchCriteriaCodec.decode(matchCriteriaHeader);
   }

   private static List<String> splitList(String objectNames) {
      return StringUtils.splitToList(objectNames);
   }

   /**
    * Adds this component to the caller chain with the given value, and an empty value leaves the
    * chain alone. Without complex-match support, exactly one step applies: an empty chain gets a
    * new entry, an async last entry takes the value, or otherwise a new entry is appended.
    */
   private static void addTransactionChainEntry(TransactionContext2 ctx, String currentExitCallValue) {
      boolean complexMatchSupported = DynamicRulesManager_Factory.complexMatchSupported;
      if(!StringUtils.isEmpty(currentExitCallValue)) {
         List callerChain = ctx.getCallerChain();
         if(callerChain.isEmpty()) {
            callerChain.add(new CallerChainEntry(AgentContext.getComponentId(), currentExitCallValue, (String) null, (TransactionExitPointType) null));
            // With complex-match support, execution continues, so the entry just added is checked
            // below and another one may be appended.
            if(!complexMatchSupported) {
               return;
            }
         }

         CallerChainEntry callerChainEntry = (CallerChainEntry)callerChain.get(callerChain.size() - 1);
         if(callerChainEntry.isAsyncEntry()) {
            callerChainEntry.setValue(currentExitCallValue);
            if(!complexMatchSupported) {
               return;
            }
         }

         callerChain.add(new CallerChainEntry(AgentContext.getComponentId(), currentExitCallValue, (String) null, (TransactionExitPointType) null));
      }

   }

   /**
    * Empty or null text yields the default. Boolean.parseBoolean does not throw; it returns true
    * only for "true" ignoring case, so "yes" gives false rather than the default.
    */
   private static boolean parseBooleanOrDefault(String key, String valueStr, boolean defValue, Logger logger) {
      if(StringUtils.isEmpty(valueStr)) {
         return defValue;
      } else {
         try {
            return Boolean.parseBoolean(valueStr);
         } catch (Exception e) {
            logger.warn(strings[97] + key + strings[98] + valueStr);
            return defValue;
         }
      }
   }

   /** The header for an exit call known by its exit call info: the call's type and name, not in a diagnostic session. */
   public static String getCorrelationHeader(TransactionContext2 context, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo exitCallInfo) {
      // Goes through the overload that passes context.getTimeout() as the exit id component.
      return getCorrelationHeader(context, exitCallInfo.getExitPointType(), exitCallInfo.getName2(), false);
   }

   /**
    * The header for an exit call that continues the transaction's caller chain from the given chain entry (the
    * chain's last entry; null when the chain is empty): the call takes the entry's exit type (HTTP when it has
    * none) and its qualifier as the exit call's identifier, not in a diagnostic session.
    */
   public static String addTransactionChainEntry(TransactionContext2 context, Object chainEntry) {
      // Any argument that is not a CallerChainEntry, including null, is handled like an empty
      // chain.
      CallerChainEntry entry = chainEntry instanceof CallerChainEntry ? (CallerChainEntry) chainEntry : null;
      TransactionExitPointType exitType = entry == null || entry.getExitPointType() == null
            ? TransactionExitPointType.HTTP : entry.getExitPointType();
      // A null entry passes a null exit call name downstream.
      return getCorrelationHeader(context, exitType, entry == null ? null : entry.getQualifier(), false);
   }
}
