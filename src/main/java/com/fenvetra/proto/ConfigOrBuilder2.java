/*
 * Declares the read-only accessors that a protobuf message and its builder both provide, so
 * callers can read either one without building. Each repeated field comes as a list, an indexed
 * getter and a count. Repeated strings also come as raw ByteString, and message lists also come as
 * OrBuilder views. The has methods report whether optional fields are present.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ConfigOrBuilder2 extends MessageOrBuilder {

  /**
   * Tells a set owner apart from an absent one; check it before relying on getOwner when absence
   * matters.
   */
  boolean hasOwner();

  SequenceMarker getOwner();

  ApplicationInfoOrBuilder getOwnerOrBuilder();

  List<java.lang.String> getTagList();

  int getTagCount();

  java.lang.String getTag(int index);

  /**
   * Returns the same entry as getTag(index) in raw byte form; valid indexes run from 0 to
   * getTagCount() minus one.
   */
  ByteString getTagBytes(int index);

  List<java.lang.String> getLabelList();

  int getLabelCount();

  java.lang.String getLabel(int index);

  ByteString getLabelBytes(int index);

  List<RuleMessage> getItemList();

  RuleMessage getItem(int index);

  int getItemCount();

  /**
   * Reads items through their OrBuilder view, so entries still held in a builder need not be built
   * first.
   */
  List<? extends RuleMessageOrBuilder> getItemOrBuilderList();

  RuleMessageOrBuilder getItemOrBuilder(int index);

  List<RuleOptions2> getPageList();

  RuleOptions2 getPage(int index);

  int getPageCount();

  List<? extends RuleOptionsOrBuilder> getPageOrBuilderList();

  RuleOptionsOrBuilder getPageOrBuilder(int index);

  List<RuleDefinition> getRuleList();

  RuleDefinition getRule(int index);

  int getRuleCount();

  List<? extends RuleDefinitionOrBuilder> getRuleOrBuilderList();

  RuleDefinitionOrBuilder getRuleOrBuilder(int index);

  boolean hasFlag();

  boolean hasLimit();

  boolean hasSize();

  boolean hasMode();

  boolean hasScope();

  boolean hasTimeout();

  List<RuleDetailMessage> getSegmentList();

  RuleDetailMessage getSegment(int index);

  int getSegmentCount();

  List<? extends BatchStatsOrBuilder> getSegmentOrBuilderList();

  BatchStatsOrBuilder getSegmentOrBuilder(int index);

  boolean hasSeed();

  boolean hasOffset();

  List<RuleDetailMessage> getBlockList();

  RuleDetailMessage getBlock(int index);

  int getBlockCount();

  List<? extends BatchStatsOrBuilder> getBlockOrBuilderList();

  BatchStatsOrBuilder getBlockOrBuilder(int index);


  int getCount();

  /**
   * Priority has a presence check, so an explicit value can be told apart from an unset one before
   * getPriority is trusted.
   */
  boolean hasPriority();

  int getPriority();

  boolean hasEnabled();

  boolean hasLocked();

  boolean hasActive();

  boolean hasDefault();
}
