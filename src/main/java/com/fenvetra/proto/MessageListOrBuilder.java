package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface MessageListOrBuilder extends MessageOrBuilder {
  List<MessageItem> getItems();

  int getItemCount();

  MessageItem getItem(int index);

  MessageItemOrBuilder getItemOrBuilder(int index);

  List<? extends MessageItemOrBuilder> getItemOrBuilderList();
}
