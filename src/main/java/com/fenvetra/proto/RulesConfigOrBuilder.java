package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by RuleBundle2, RulesConfigBuilder. Their field names differ, so it holds only the accessors they all have.
 */
public interface RulesConfigOrBuilder extends MessageOrBuilder {

}
