package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemList2OrBuilder extends MessageOrBuilder {
  List<ItemEntry> getItemsList();

  List<? extends ItemEntryOrBuilder> getItemsOrBuilderList();

  int getItemsCount();

  ItemEntry getItems(int index);

  ItemEntryOrBuilder getItemsOrBuilder(int index);
}
