/*
 * Read view of a message carrying an optional 64-bit value.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;

public interface Int64MessageOrBuilder extends MessageOrBuilder {
  boolean hasValue();

  long getValue();
}
