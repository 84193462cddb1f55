/*
 * Read view that adds only an item count to MessageOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ItemListOrBuilder extends MessageOrBuilder {
  int getItemCount();
}
