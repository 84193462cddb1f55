/*
 * Read accessors for an enabled presence check and a repeated list of string tags with its count.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleConfigOrBuilder6 extends MessageOrBuilder {
  boolean hasEnabled();

  List<String> getTagsList();

  int getTagsCount();
}
