/*
 * Read accessors that EndpointBuilder implements: two ints and two booleans, each paired with a
 * has-method for its presence.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface EndpointOrBuilder extends MessageOrBuilder {
  boolean hasFirstInt();

  int getFirstInt();

  boolean hasSecondInt();

  int getSecondInt();

  boolean hasFirstFlag();

  boolean getFirstFlag();

  boolean hasSecondFlag();

  boolean getSecondFlag();
}
