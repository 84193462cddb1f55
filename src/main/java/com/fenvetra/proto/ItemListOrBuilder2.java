/*
 * Read view over a repeated Item field, with indexed elements and ItemOrBuilder3 element views.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemListOrBuilder2 extends MessageOrBuilder {
  List<Item> getItemsList();

  int getItemsCount();

  Item getItems(int index);

  ItemOrBuilder3 getItemsOrBuilder(int index);

  List<?extends ItemOrBuilder3> getItemsOrBuilderList();
}
