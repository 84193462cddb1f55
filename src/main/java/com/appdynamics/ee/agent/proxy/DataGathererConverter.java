/*
 * Turns the controller's data gatherer configs into protobuf MethodDataGathererConfig messages for
 * PHP instrumentation probes. toProbeConfigs keeps only the POJO configs. For each one it builds a
 * PHP probe definition from a class, method, closure or file match, then adds one data-to-collect
 * entry per method invocation gatherer. Match conditions become an AND of string-match nodes. Each
 * node's input is an entity expression: a parameter, return value or invoked object, wrapped in a
 * getter chain. All members are static and hold no state besides the logger.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.Instrumentation;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataGathererConverter {

    static final Logger log = Logger.getLogger("");

    /**
     * Converts the POJO data gatherer configs into protobuf method data gatherer configs.
     * 
     * @param configs the configs
     * @return protobuf Datagatherer config list
     */
    public static List<Instrumentation.MethodDataGathererConfig> toProbeConfigs(DataGathererConfigs configs) {
        // The filtered list may be the shared immutable empty list, so it is only read here, never
        // added to.
        List<POJODataGathererConfig> pojos = filterPojoConfigs(configs);
        if (pojos.size() == 0) {
            log.debug("");
            return Collections.emptyList();
        }

        // The result is sized to the POJO count because exactly one message is added per POJO
        // config.
        final List<Instrumentation.MethodDataGathererConfig> configList = new ArrayList<Instrumentation.MethodDataGathererConfig>(pojos.size());
        for (POJODataGathererConfig config : pojos) {
            Instrumentation.InstrumentationProbe.PHP.Builder phpPrevDefinition = Instrumentation.InstrumentationProbe.PHP.newBuilder();
            POJOMethodDefinition definition = config.getDefinition();
            // R.a maps the gatherer type to its case number
            switch (R.a[config.getDefinition().getGathererType().ordinal()]) {
                // Case 1 sets both a class and a method match, while case 2 matches on the method
                // name alone. A case number outside 1 to 4 leaves the PHP definition with no match
                // set.
                case 1:
                    phpPrevDefinition
                        .setClassMatch(buildClassMatch(definition))
                        .setMethodMatch(buildMethodMatch(definition));
                        break;
                case 2:
                    phpPrevDefinition.setMethodMatch(buildMethodMatch(definition));
                    break;
                case 3:
                    phpPrevDefinition.setClosureMatch(buildClosureMatch(definition));
                    break;
                case 4:
                    phpPrevDefinition.setFileMatch(buildFileMatch(definition));
            }

            
            Instrumentation.InstrumentationProbe.Builder definitionBuilder = 
                    Instrumentation.InstrumentationProbe.newBuilder()
                        .setPhpDefinition(phpPrevDefinition);
            Instrumentation.MethodDataGathererConfig.Builder configBuilder = 
                    Instrumentation.MethodDataGathererConfig.newBuilder()
                        .setProbe(definitionBuilder);

            // Each invocation gatherer becomes a named entry whose data is the expression tree
            // from buildEntityExpression. That call throws for an unsupported transformer, which
            // aborts the whole conversion.
            for (MethodInvocationDataGathererConfig dataGathererCfg : config.getMethodDataGathererConfigs()) {
                Instrumentation.MethodDataToCollect.Builder mdtp = Instrumentation.MethodDataToCollect.newBuilder();
                mdtp.setData(buildEntityExpression(dataGathererCfg));
                mdtp.setName(dataGathererCfg.getName());
                configBuilder.addMethodDataToCollect(mdtp);
            }
            // The id comes from the source config, so the output can be matched back to it.
            configBuilder.setId(config.getId());

            configList.add(configBuilder.build());
        }
        return configList;
    }

    /**
     * Keeps only the POJO data gatherer configs.
     * 
     * @param configs the configs to filter
     * @return only POJODataGathererConfig objects
     */
    private static List<POJODataGathererConfig> filterPojoConfigs(DataGathererConfigs configs) {
        // Capacity is sized to all configs, which is an upper bound on how many are POJO ones.
        final List<POJODataGathererConfig> pojoConfigs = new ArrayList<POJODataGathererConfig>(configs.getDataGathererConfigs().size());
        for (ADataGathererConfig config : configs.getDataGathererConfigs()) {
            if (config instanceof POJODataGathererConfig) {
                pojoConfigs.add((POJODataGathererConfig) config);
            }
        }
        // Returns the shared empty list when nothing matched, so callers must not modify the
        // result.
        return pojoConfigs.size() == 0 ? Collections.<POJODataGathererConfig> emptyList() : pojoConfigs;
    }

    private static Instrumentation.FileMatch.Builder buildFileMatch(POJOMethodDefinition definition) {
        Instrumentation.FileMatch.Builder builder = Instrumentation.FileMatch.newBuilder();
        // A file match carries only the file name and never any match conditions.
        builder.setFileName(definition.getFileName());
        return builder;
    }

    private static Instrumentation.ClosureMatch.Builder buildClosureMatch(POJOMethodDefinition definition) {
        Instrumentation.ClosureMatch.Builder builder = Instrumentation.ClosureMatch.newBuilder();
        builder.setFileName(definition.getFileName());
        // A closure is identified by its file plus its start and end line numbers.
        builder.setStartLineNo(definition.getStartLineNo());
        builder.setEndLineNo(definition.getEndLineNo());
        
        //add match condition
        MethodInvocationDataMatchCondition[] matchConditions = definition.getMatchConditions();
        // Conditions are attached only when present, because buildAndCondition asserts a non-empty
        // array.
        if (matchConditions.length != 0) {
            builder.setMatchCondition(buildAndCondition(matchConditions));
        }
        return builder;
    }
    
    private static Instrumentation.MethodMatch.Builder buildMethodMatch(final POJOMethodDefinition definition) {
        final Instrumentation.MethodMatch.Builder builder = Instrumentation.MethodMatch.newBuilder();
       
        Common.StringMatchCondition.Builder methodNameCondition = Common.StringMatchCondition.newBuilder();
        // The method name is matched exactly, as a single EQUALS string.
        methodNameCondition.setType(Common.StringMatchCondition.Type.EQUALS);
        methodNameCondition.addMatchStrings(definition.getMethodName());
        builder.setMethodNameCondition(methodNameCondition);

        MethodInvocationDataMatchCondition[] matchConditions = definition.getMatchConditions();
        if (matchConditions.length != 0) {
            builder.setMatchCondition(buildAndCondition(matchConditions));
        }
        return builder;
    }

    /**
     * Builds an AND node with one STRINGMATCH operand per condition. For example, two conditions
     * give AND(STRINGMATCH(c1 on e1), STRINGMATCH(c2 on e2)). Here e1 and e2 are the entity
     * expressions of each condition's own gatherer.
     */
    private static Instrumentation.ExpressionNode.Builder buildAndCondition(MethodInvocationDataMatchCondition[] cfgs) {
        assert cfgs.length != 0;
             
        Instrumentation.ExpressionNode.Builder expBuilder = Instrumentation.ExpressionNode.newBuilder();
        expBuilder.setType(Instrumentation.ExpressionNode.Type.AND)
            .setAndOp(Instrumentation.Operator.And.newBuilder());
        
        for (MethodInvocationDataMatchCondition cfg : cfgs) {
            Instrumentation.ExpressionNode.Builder ten = buildEntityExpression(cfg.getMethodDataGathererConfig());
            Common.StringMatchCondition protoStrCond = StringMatchConverter.toMatchCondition(cfg.getMatch());
            Instrumentation.Operator.StringMatch.Builder opBuilder =
                    Instrumentation.Operator.StringMatch.newBuilder()
                        .setCondition(protoStrCond)
                        .setInput(ten);
            
            Instrumentation.ExpressionNode.Builder expNodeBuilder =
                    Instrumentation.ExpressionNode.newBuilder()
                        .setType(Instrumentation.ExpressionNode.Type.STRINGMATCH)
                        .setStringMatchOp(opBuilder);
            
            expBuilder.getAndOpBuilder().addOperands(expNodeBuilder);
        }
        return expBuilder;
    }

    private static Instrumentation.ExpressionNode.Builder buildEntityExpression(MethodInvocationDataGathererConfig mabc){
        Instrumentation.EntityCollector.Builder eec = Instrumentation.EntityCollector.newBuilder();

        // The first flag that is true picks the collector type: position, then return value, then
        // invoked object. If none is set, the type stays unset. Only the position case records a
        // parameter index.
        if (mabc.isPositionGatherer()) {
            eec.setType(Instrumentation.EntityCollector.Type.PARAMETER).setParameterIndex(mabc.getPosition());
        } else {
            if (mabc.isReturnValueGatherer()) {
                eec.setType(Instrumentation.EntityCollector.Type.RETURN_VALUE);
            } else {
                if (mabc.isInvokedObjectGatherer()) {
                    eec.setType(Instrumentation.EntityCollector.Type.INVOKED_OBJECT);
                }
            }
        }

        Instrumentation.ExpressionNode.Builder entity = Instrumentation.ExpressionNode.newBuilder().
            setType(Instrumentation.ExpressionNode.Type.ENTITY).setEntityValue(eec); 
        
        ObjectDataTransformer trans = mabc.getObjectDataTransformer();
        if (trans.isGetterMethodTransformer()) {
            // Each getter wraps the expression built so far, so the first name is applied first.
            // For ["getA","getB"] the result is GETTER(getB, GETTER(getA, ENTITY)). setBase builds
            // the current builder at call time, so reassigning entity does not change earlier
            // bases.
            for(final String methodName : trans.getObjectStateGetterMethods()) {
                Instrumentation.Operator.Getter.Builder getterBuilder = Instrumentation.Operator.Getter.newBuilder()
                        .setBase(entity)
                        .setField(methodName);
                
                entity = Instrumentation.ExpressionNode.newBuilder()
                        .setType(Instrumentation.ExpressionNode.Type.GETTER)
                        .setGetterOp(getterBuilder);
            } 
        } else if (trans.isToStringTransformer()) {
            // do nothing noop here
        } else {
            // Any transformer that is neither getter-based nor toString is rejected, with its type
            // as the message.
            throw new UnsupportedOperationException(""+trans.getTransformerType());
        }

        return entity;
    }

    private static Instrumentation.ClassMatch.Builder buildClassMatch(final POJOMethodDefinition definition) {
        final Instrumentation.ClassMatch.Builder builder = Instrumentation.ClassMatch.newBuilder();
        final Common.StringMatchCondition.Builder classNameCondition = Common.StringMatchCondition.newBuilder();
        classNameCondition.setType(Common.StringMatchCondition.Type.EQUALS);
        // The class name is matched exactly. How that name relates to the target (same class,
        // superclass, interface or annotation) is set separately by the match type.
        classNameCondition.addMatchStrings(definition.getClassName());
        builder.setClassNameCondition(classNameCondition);
        builder.setType(toClassMatchType(definition.getMatchType()));
        return builder;
    }

    private static Instrumentation.ClassMatch.Type toClassMatchType(final POJOMatchType pojoMatchType) {
        // Only the four listed match types are mapped; any other value returns null.
        Instrumentation.ClassMatch.Type type = null;
        switch (pojoMatchType) {
        case MATCHES_CLASS:
            type = Instrumentation.ClassMatch.Type.MATCHES_CLASS;
            break;
        case INHERITS_FROM_CLASS:
            type = Instrumentation.ClassMatch.Type.INHERITS_CLASS;
            break;
        case IMPLEMENTS_INTERFACE:
            type = Instrumentation.ClassMatch.Type.IMPLEMENTS_INTERFACE;
            break;
        case HAS_CLASS_ANNOTATION:
            type = Instrumentation.ClassMatch.Type.HAS_ANNOTATION;
        }
        return type;
    }
}
