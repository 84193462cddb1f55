/*
 * Read accessors for a repeated list of TagList rules, optional name and description strings with
 * their byte forms, optional priority and level ints, and presence checks for enabled and active.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface CriteriaOrBuilder extends MessageOrBuilder {
  List<TagList> getRulesList();

  List<? extends TagListOrBuilder> getRulesOrBuilderList();

  int getRulesCount();

  TagList getRules(int index);

  TagListOrBuilder getRulesOrBuilder(int index);

  boolean hasEnabled();

  boolean hasName();

  String getName();

  /**
   * The name as a ByteString, the raw encoded form of the string field.
   */
  ByteString getNameBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasPriority();

  int getPriority();

  boolean hasActive();

  boolean hasLevel();

  int getLevel();
}
