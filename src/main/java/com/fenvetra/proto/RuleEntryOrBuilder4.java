/*
 * Read view over four optional long millisecond fields, start, end, min and max, each with a
 * presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleEntryOrBuilder4 extends MessageOrBuilder {
  boolean hasStartMillis();

  long getStartMillis();

  boolean hasEndMillis();

  long getEndMillis();

  boolean hasMinMillis();

  long getMinMillis();

  boolean hasMaxMillis();

  long getMaxMillis();
}
