/*
 * Read view of a repeated list of long ids plus an optional enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleSetOrBuilder2 extends MessageOrBuilder {
  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);

  boolean hasEnabled();

  boolean getEnabled();
}
