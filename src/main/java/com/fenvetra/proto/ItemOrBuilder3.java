/*
 * Read view of one item record; as a MessageOrBuilder it lets code inspect an item whether it is a
 * built message or still a builder. Each optional scalar or string field comes as a has/get pair.
 * The getter returns the field's default when has is false, so only has separates an unset field
 * from one set to zero, false or empty. Each repeated field comes as a list, a count and an
 * indexed getter; repeated message fields also offer OrBuilder views of their elements.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemOrBuilder3 extends MessageOrBuilder {
  /**
   * The sequence number is a 64-bit value. Check hasSequenceNumber first, because an unset number
   * reads as its default.
   */
  boolean hasSequenceNumber();

  long getSequenceNumber();

  /**
   * Repeated RuleDescriptor elements. getMessage(index) needs 0 <= index < getMessageCount(), and
   * getMessageOrBuilder reads an element without building it.
   */
  List<RuleDescriptor> getMessageList();

  int getMessageCount();

  RuleDescriptor getMessage(int index);

  RuleDescriptorOrBuilder2 getMessageOrBuilder(int index);

  List<? extends RuleDescriptorOrBuilder2> getMessageOrBuilderList();

  boolean hasEnabled();

  boolean getEnabled();

  /**
   * Each string field pairs a String getter with a Bytes getter, and the Bytes form holds the
   * UTF-8 encoding.
   */
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  /**
   * Min and max latency are independent optional longs, and this view does not check that min <=
   * max.
   */
  boolean hasMinLatency();

  long getMinLatency();

  boolean hasMaxLatency();

  long getMaxLatency();

  boolean hasErrorCount();

  long getErrorCount();

  boolean hasWarnCount();

  long getWarnCount();

  boolean hasStrictMode();

  boolean getStrictMode();

  boolean hasHostName();

  String getHostName();

  ByteString getHostNameBytes();

  boolean hasPathName();

  String getPathName();

  ByteString getPathNameBytes();

  /**
   * The start and end offsets each have their own presence bit, so one can be set without the
   * other.
   */
  boolean hasStartOffset();

  long getStartOffset();

  boolean hasEndOffset();

  long getEndOffset();

  boolean hasRetainHistory();

  boolean getRetainHistory();

  boolean hasResourceKey();

  String getResourceKey();

  ByteString getResourceKeyBytes();

  /**
   * Priority, max retries and limit count are 32-bit ints, unlike the 64-bit counters and offsets.
   */
  boolean hasPriority();

  int getPriority();

  boolean hasVerbose();

  boolean getVerbose();

  boolean hasSampled();

  boolean getSampled();

  boolean hasTagValue();

  String getTagValue();

  ByteString getTagValueBytes();

  boolean hasMaxRetries();

  int getMaxRetries();

  boolean hasTimeoutMillis();

  long getTimeoutMillis();

  boolean hasUserLabel();

  String getUserLabel();

  ByteString getUserLabelBytes();

  boolean hasRegionCode();

  String getRegionCode();

  ByteString getRegionCodeBytes();

  boolean hasClusterName();

  String getClusterName();

  ByteString getClusterNameBytes();

  boolean hasZoneName();

  String getZoneName();

  ByteString getZoneNameBytes();

  boolean hasAccountName();

  String getAccountName();

  ByteString getAccountNameBytes();

  boolean hasTenantName();

  String getTenantName();

  ByteString getTenantNameBytes();

  boolean hasFlagSet();

  boolean getFlagSet();

  boolean hasLimitCount();

  int getLimitCount();

  /**
   * Nested settings message. When hasRuleSettings is false, getRuleSettings returns the default
   * instance rather than null, so test presence before trusting its contents.
   */
  boolean hasRuleSettings();

  SettingsMessage2 getRuleSettings();

  SettingsMessageOrBuilder getRuleSettingsOrBuilder();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasSignature();

  String getSignature();

  ByteString getSignatureBytes();

  /**
   * Repeated ServiceCallInfo entries, with the same list, count, index and OrBuilder accessors as
   * the message list.
   */
  List<ServiceCallInfo> getRuleList();

  int getRuleCount();

  ServiceCallInfo getRule(int index);

  ServiceCallInfoOrBuilder getRuleOrBuilder(int index);

  List<? extends ServiceCallInfoOrBuilder> getRuleOrBuilderList();

  boolean hasDryRun();

  boolean getDryRun();

  boolean hasContextKey();

  String getContextKey();

  ByteString getContextKeyBytes();

  boolean hasContextValue();

  String getContextValue();

  ByteString getContextValueBytes();

  boolean hasScopeKey();

  String getScopeKey();

  ByteString getScopeKeyBytes();

  boolean hasScopeValue();

  String getScopeValue();

  ByteString getScopeValueBytes();

  /**
   * Repeated 64-bit ids. getIdList gives each value as a boxed Long, while getId(index) returns a
   * primitive long.
   */
  List<Long> getIdList();

  int getIdCount();

  long getId(int index);

  /**
   * First of many Common.NameValuePair lists: pair, header, param, cookie, query, body, meta,
   * extra, label, attr and property. Each is a separate repeated field with the same five
   * accessors.
   */
  List<Common.NameValuePair> getPairList();

  int getPairCount();

  Common.NameValuePair getPair(int index);

  Common.NameValuePairOrBuilder getPairOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getPairOrBuilderList();

  List<Common.NameValuePair> getHeaderList();

  int getHeaderCount();

  Common.NameValuePair getHeader(int index);

  Common.NameValuePairOrBuilder getHeaderOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getHeaderOrBuilderList();

  List<Common.NameValuePair> getParamList();

  int getParamCount();

  Common.NameValuePair getParam(int index);

  Common.NameValuePairOrBuilder getParamOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getParamOrBuilderList();

  List<Common.NameValuePair> getCookieList();

  int getCookieCount();

  Common.NameValuePair getCookie(int index);

  Common.NameValuePairOrBuilder getCookieOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getCookieOrBuilderList();

  List<Common.NameValuePair> getQueryList();

  int getQueryCount();

  Common.NameValuePair getQuery(int index);

  Common.NameValuePairOrBuilder getQueryOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getQueryOrBuilderList();

  List<Common.NameValuePair> getBodyList();

  int getBodyCount();

  Common.NameValuePair getBody(int index);

  Common.NameValuePairOrBuilder getBodyOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getBodyOrBuilderList();

  List<Common.NameValuePair> getMetaList();

  int getMetaCount();

  Common.NameValuePair getMeta(int index);

  Common.NameValuePairOrBuilder getMetaOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getMetaOrBuilderList();

  List<Common.NameValuePair> getExtraList();

  int getExtraCount();

  Common.NameValuePair getExtra(int index);

  Common.NameValuePairOrBuilder getExtraOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getExtraOrBuilderList();

  List<Common.NameValuePair> getLabelList();

  int getLabelCount();

  Common.NameValuePair getLabel(int index);

  Common.NameValuePairOrBuilder getLabelOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getLabelOrBuilderList();

  List<Common.NameValuePair> getAttrList();

  int getAttrCount();

  Common.NameValuePair getAttr(int index);

  Common.NameValuePairOrBuilder getAttrOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getAttrOrBuilderList();

  boolean hasForceReload();

  boolean getForceReload();

  List<Common.NameValuePair> getPropertyList();

  int getPropertyCount();

  Common.NameValuePair getProperty(int index);

  Common.NameValuePairOrBuilder getPropertyOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getPropertyOrBuilderList();

  /**
   * Repeated RuleMessage2 entries with RuleMessageOrBuilder2 views. Valid indexes run from 0 to
   * getEntryCount() - 1.
   */
  List<RuleMessage2> getEntryList();

  int getEntryCount();

  RuleMessage2 getEntry(int index);

  RuleMessageOrBuilder2 getEntryOrBuilder(int index);

  List<? extends RuleMessageOrBuilder2> getEntryOrBuilderList();

  /**
   * Key ids are a separate repeated long field, with the same boxed list and primitive indexed
   * getter as getIdList.
   */
  List<Long> getKeyIdList();

  int getKeyIdCount();

  long getKeyId(int index);

  /**
   * lastUpdated, createdAt and expiresAt are plain optional longs. This view neither fixes their
   * unit nor orders them against each other.
   */
  boolean hasLastUpdated();

  long getLastUpdated();

  boolean hasToken();

  String getToken();

  ByteString getTokenBytes();

  boolean hasCreatedAt();

  long getCreatedAt();

  boolean hasExpiresAt();

  long getExpiresAt();
}
