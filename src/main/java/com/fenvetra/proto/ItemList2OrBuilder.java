/*
 * Typed read view of a repeated Item field. It offers the list, its count, indexed access and an
 * ItemOrBuilder3 view of each element.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemList2OrBuilder extends MessageOrBuilder {
  List<Item> getItemsList();

  List<? extends ItemOrBuilder3> getItemsOrBuilderList();

  int getItemsCount();

  Item getItems(int index);

  ItemOrBuilder3 getItemsOrBuilder(int index);
}
