package com.appdynamics.agent;

import appdynamics.pb.TransactionMatchPointConfig;

/**
 * Base of the converters that turn a controller match rule into the
 * protobuf entry point match condition sent to the proxy's agents.
 */
abstract class RuleConverter<T>
{
    private final Class<T> ruleClass;

    RuleConverter(Class<T> ruleClass)
    {
        this.ruleClass = ruleClass;
    }

    abstract void convertInto(TransactionMatchPointConfig.EntryPointMatchCondition.Builder builder, T rule);
}
