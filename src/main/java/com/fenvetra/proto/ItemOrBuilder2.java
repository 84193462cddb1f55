package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by RuleMessage, RuleMessage3, RuleMessageBuilder2, TransactionConfigBuilder. Their field names differ, so it holds only the accessors they all have.
 */
public interface ItemOrBuilder2 extends MessageOrBuilder {

}
