/*
 * Declares the read accessors shared by a built config message and its builder, so callers can
 * inspect either one without knowing which they hold. Each optional scalar field comes as a
 * has/get pair. String fields also expose their raw ByteString form. The nested settings and
 * options messages offer both a message and an OrBuilder view. The repeated items list offers
 * count, indexed access and list access.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by ConfigMessage and ConfigMessageBuilder.
 */
public interface ConfigMessageOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  /**
   * The UTF-8 bytes of the name, which is how protobuf stores string fields; every other *Bytes
   * accessor here follows the same pattern for its field.
   */
  ByteString getNameBytes();

  boolean hasType();

  String getType();

  ByteString getTypeBytes();

  boolean hasPath();

  String getPath();

  ByteString getPathBytes();

  boolean hasHost();

  String getHost();

  ByteString getHostBytes();

  boolean hasVersion();

  String getVersion();

  ByteString getVersionBytes();

  boolean hasRegion();

  String getRegion();

  ByteString getRegionBytes();

  boolean hasOwner();

  String getOwner();

  ByteString getOwnerBytes();

  boolean hasScope();

  String getScope();

  ByteString getScopeBytes();

  /**
   * The three time-like fields are plain longs with no unit fixed by this interface; hasStartTime
   * separates an unset value from an explicit zero.
   */
  boolean hasStartTime();

  long getStartTime();

  boolean hasEndTime();

  long getEndTime();

  boolean hasTimeout();

  long getTimeout();

  boolean hasGroup();

  String getGroup();

  ByteString getGroupBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasComment();

  String getComment();

  ByteString getCommentBytes();

  boolean hasCount();

  long getCount();

  boolean hasEnabled();

  boolean isEnabled();

  boolean hasAlias();

  String getAlias();

  ByteString getAliasBytes();

  boolean hasLimit();

  long getLimit();

  boolean hasStrict();

  boolean isStrict();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasReplacement();

  String getReplacement();

  ByteString getReplacementBytes();

  boolean hasSettings();

  SettingsMessage getSettings();

  /**
   * On a builder this view may be a nested builder that is still being edited, so values read
   * through it can change later; getSettings gives a built message instead.
   */
  SettingsOrBuilder getSettingsOrBuilder();

  boolean hasOptions();

  OptionsMessage getOptions();

  /**
   * Same split as getSettingsOrBuilder: read through this view when a live nested builder is
   * acceptable.
   */
  OptionsOrBuilder getOptionsOrBuilder();

  boolean hasVerbose();

  boolean isVerbose();

  boolean hasDebug();

  boolean isDebug();

  boolean hasTag();

  String getTag();

  ByteString getTagBytes();

  boolean hasNote();

  String getNote();

  ByteString getNoteBytes();

  List<ItemMessage> getItemsList();

  int getItemsCount();

  ItemMessage getItems(int index);

  /**
   * Indexed element view matching getItems(index), typed as ItemOrBuilder so a builder can hand
   * back an element that is still being edited.
   */
  ItemOrBuilder getItemsOrBuilder(int index);

  List<? extends ItemOrBuilder> getItemsOrBuilderList();
}
