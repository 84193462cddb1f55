package com.fenvetra.proto;

/**
 * Read view shared by RuleMessage and its builder TransactionConfigBuilder. Their other field names
 * differ, so only the enabled flag is read through it.
 */
public interface ItemOrBuilder2 extends RuleMessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();
}
