/*
 * Read-only view of a repeated list of long ids, readable whole, by count or by index.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface IdListOrBuilder extends MessageOrBuilder {
  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);
}
