/*
 * Read access to a repeated NameValuePair field, as the list, its count, one item by index, or the
 * OrBuilder views by index or as a list.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common.NameValuePair;
import appdynamics.pb.Common.NameValuePairOrBuilder;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface NameValuePairListOrBuilder extends MessageOrBuilder {
  List<NameValuePair> getNameValuePairList();

  int getNameValuePairCount();

  NameValuePair getNameValuePair(int index);

  NameValuePairOrBuilder getNameValuePairOrBuilder(int index);

  List<? extends NameValuePairOrBuilder> getNameValuePairOrBuilderList();
}
