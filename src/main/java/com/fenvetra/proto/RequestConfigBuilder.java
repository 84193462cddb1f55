/*
 * Builds Item protobuf messages field by field. Callers set scalar, string, nested-message and
 * repeated fields here, buildPartial copies them into a new Item, and build also asks that Item
 * whether it is initialized. Two int words, presenceBits and repeatedBits, record which optional
 * fields were set and which list fields own a private mutable ArrayList; buildPartial repacks only
 * the presence bits into the message's two words. Each repeated message field exists either as a
 * plain list or, once a nested builder is asked for, inside a RepeatedFieldBuilder, and every
 * accessor checks which form is active. The mergeFrom overloads fold another Item, a generic
 * Message or a parsed stream into the builder: set scalars are overwritten and lists are appended.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances come only from create, newBuilderInstance or the package-private constructor that
 * takes a parent, because the other constructors are private. Every mutator returns this, so calls
 * can be chained before a final build or buildPartial.
 */
public final class RequestConfigBuilder extends GeneratedMessage.Builder<RequestConfigBuilder> implements
		ItemOrBuilder3
{
	/**
	 * Bit word for the first block of fields. Bit 0x1 marks sequenceNumber as set. Bit 0x2 is not
	 * a presence flag: it marks messageList as a private mutable copy. Bits 0x4 through 0x80000000
	 * mark enabled through signature in declaration order, for example 0x200 for hostName,
	 * 0x20000000 for ruleSettings and 0x80000000 for signature.
	 */
	private int presenceBits;
	/**
	 * This word mixes both kinds of bit. 0x1, 0x40 to 0x10000, 0x40000, 0x80000 and 0x100000 mark
	 * ruleList, idList, the nine pair lists, propertyList, entryList and keyIdList as privately
	 * owned. 0x2 to 0x20, 0x20000 and 0x200000 to 0x1000000 are presence flags for dryRun, the
	 * context and scope strings, forceReload, lastUpdated, token, createdAt and expiresAt.
	 */
	private int repeatedBits;
	private long sequenceNumber;
	/**
	 * Starts as the shared immutable empty list. During mergeFrom it can also point at a list
	 * taken from another Item, so it is written only after ensureMessageListMutable has made a
	 * private ArrayList and set bit 0x2. It becomes null once messageListBuilder takes over the
	 * contents.
	 */
	private List<RuleDescriptor> messageList = Collections.emptyList();
	/**
	 * Created lazily by ensureMessageFieldBuilder, or eagerly by maybeForceBuilders. While it is
	 * non-null it holds the elements, and every message-list accessor goes through it instead of
	 * messageList.
	 */
	private RepeatedFieldBuilder<RuleDescriptor, RuleDescriptorBuilder2, RuleDescriptorOrBuilder2> messageListBuilder;
	private boolean enabled;
	/**
	 * Holds either a String or a ByteString. The getters convert between the two on demand and
	 * store the converted form back here, so reading the same form twice costs one conversion.
	 */
	private Object name = "";
	private long minLatency;
	private long maxLatency;
	private long errorCount;
	private long warnCount;
	private boolean strictMode;
	private Object hostName = "";
	private Object pathName = "";
	private long startOffset;
	private long endOffset;
	private boolean retainHistory;
	private Object resourceKey = "";
	private int priority;
	private boolean verbose;
	private boolean sampled;
	private Object tagValue = "";
	private int maxRetries;
	private long timeoutMillis;
	private Object userLabel = "";
	private Object regionCode = "";
	private Object clusterName = "";
	private Object zoneName = "";
	private Object accountName = "";
	private Object tenantName = "";
	private boolean flagSet;
	private int limitCount;
	/**
	 * Plain value of the single nested-message field, starting at the SettingsMessage2 default
	 * instance. ensureRuleSettingsFieldBuilder sets it to null when ruleSettingsBuilder is
	 * created, so after that switch only the builder carries the value.
	 */
	private SettingsMessage2 ruleSettings = SettingsMessage2.getDefaultInstance();
	/**
	 * Created on demand by ensureRuleSettingsFieldBuilder; once present, getRuleSettings,
	 * setRuleSettings, mergeRuleSettings and clear all go through it.
	 */
	private SingleFieldBuilder<SettingsMessage2, SettingsMessageBuilder2, SettingsMessageOrBuilder> ruleSettingsBuilder;
	private Object description = "";
	private Object signature = "";
	/**
	 * Repeated ServiceCallInfo field. Its ownership bit is repeatedBits 0x1, the first bit of the
	 * second word.
	 */
	private List<ServiceCallInfo> ruleList = Collections.emptyList();
	private RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder> ruleListBuilder;
	private boolean dryRun;
	private Object contextKey = "";
	private Object contextValue = "";
	private Object scopeKey = "";
	private Object scopeValue = "";
	/**
	 * Repeated long field with no builder form. Elements are boxed Longs, and ownership is tracked
	 * by repeatedBits 0x40.
	 */
	private List<Long> idList = Collections.emptyList();
	/**
	 * pairList through attrList are nine independent NameValuePair lists. Each is paired with its
	 * own lazily created RepeatedFieldBuilder and its own ownership bit in repeatedBits, running
	 * from 0x80 for pairList up to 0x10000 for attrList in declaration order.
	 */
	private List<Common.NameValuePair> pairList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairListBuilder;
	private List<Common.NameValuePair> headerList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> headerListBuilder;
	private List<Common.NameValuePair> paramList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> paramListBuilder;
	private List<Common.NameValuePair> cookieList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> cookieListBuilder;
	private List<Common.NameValuePair> queryList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> queryListBuilder;
	private List<Common.NameValuePair> bodyList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> bodyListBuilder;
	private List<Common.NameValuePair> metaList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> metaListBuilder;
	private List<Common.NameValuePair> extraList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> extraListBuilder;
	private List<Common.NameValuePair> labelList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> labelListBuilder;
	private List<Common.NameValuePair> attrList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> attrListBuilder;
	/**
	 * Presence flag is repeatedBits 0x20000, which sits between the attrList and propertyList
	 * ownership bits.
	 */
	private boolean forceReload;
	/**
	 * NameValuePair list whose ownership bit is repeatedBits 0x40000.
	 */
	private List<Common.NameValuePair> propertyList = Collections.emptyList();
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> propertyListBuilder;
	/**
	 * Repeated RuleMessage2 field whose ownership bit is repeatedBits 0x80000. Like the other
	 * message lists it can switch to entryListBuilder.
	 */
	private List<RuleMessage2> entryList = Collections.emptyList();
	private RepeatedFieldBuilder<RuleMessage2, RuleMessageBuilder, RuleMessageOrBuilder2> entryListBuilder;
	/**
	 * Second repeated long field, owned when repeatedBits 0x100000 is set. Like idList it has no
	 * builder form.
	 */
	private List<Long> keyIdList = Collections.emptyList();
	private long lastUpdated;
	/**
	 * String-or-ByteString holder like name; its presence flag is repeatedBits 0x400000.
	 */
	private Object token = "";
	private long createdAt;
	private long expiresAt;

	/**
	 * Static access to Item's schema descriptor, loaded from CommonProtoFiles;
	 * getDescriptorForType returns the same descriptor from an instance.
	 */
	public static final Descriptors.Descriptor getDescriptor()
	{
		return CommonProtoFiles.getItemDescriptor();
	}

	/**
	 * Supplies the reflection table the protobuf base class uses to read and write fields by
	 * descriptor, bound to Item and this builder class. ensureFieldAccessorsInitialized prepares
	 * the accessors on first use and returns the same table afterwards.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return CommonProtoFiles.getItemFieldAccessorTable().ensureFieldAccessorsInitialized(Item.class, RequestConfigBuilder.class);
	}

	/**
	 * Root builder with no parent, so onChanged has no one to notify. It is reachable only through
	 * create.
	 */
	private RequestConfigBuilder()
	{
		maybeForceBuilders();
	}

	/**
	 * Builder nested inside a parent builder. super(parent) registers the parent so that changes
	 * made here are reported upward through onChanged.
	 */
	private RequestConfigBuilder(Object parent)
	{
		super(ConfigMessage.asParent(parent));
		maybeForceBuilders();
	}

	/**
	 * When Item.useFieldBuildersOnInit() answers true, every nested-message field is switched to
	 * its field-builder form at construction, so later accessors take the builder branch from the
	 * start. Otherwise each field switches only when one of its getXBuilder, addXBuilder or
	 * getXBuilderList methods is first called.
	 */
	private void maybeForceBuilders()
	{
		if (Item.useFieldBuildersOnInit())
		{
			ensureMessageFieldBuilder();
			ensureRuleSettingsFieldBuilder();
			ensureRuleFieldBuilder();
			ensurePairFieldBuilder();
			ensureHeaderFieldBuilder();
			ensureParamFieldBuilder();
			ensureCookieFieldBuilder();
			ensureQueryFieldBuilder();
			ensureBodyFieldBuilder();
			ensureMetaFieldBuilder();
			ensureExtraFieldBuilder();
			ensureLabelFieldBuilder();
			ensureAttrFieldBuilder();
			ensurePropertyFieldBuilder();
			ensureEntryFieldBuilder();
		}
	}

	/**
	 * Single factory behind newBuilderInstance and clone.
	 */
	private static RequestConfigBuilder create()
	{
		return new RequestConfigBuilder();
	}

	/**
	 * Resets every field to its default and clears its bit in presenceBits or repeatedBits. Field
	 * builders that already exist are cleared in place rather than dropped, so a field keeps the
	 * form it had.
	 */
	public RequestConfigBuilder clear() {
		int cont = DynamicRulesManager_Factory.go;

		// The base-class clear runs first and resets state it owns, such as unknown fields, before
		// the fields declared here are reset.
		super.clear();

		this.sequenceNumber = 0L;
		// Each mask is the complement of one bit: -2 is ~0x1 and clears only the sequenceNumber
		// flag, -3 is ~0x2 and drops messageList ownership, -5 is ~0x4 for enabled, and so on down
		// the list.
		this.presenceBits &= -2;
		// In plain form the list is swapped for the shared empty list and loses its ownership bit,
		// so the next add copies into a fresh ArrayList instead of writing into a list another
		// message might hold.
		if (this.messageListBuilder == null)
		{
			this.messageList = Collections.emptyList();
			this.presenceBits &= -3;
			if (cont != 0)
				this.messageListBuilder.clear();
		}
		else
		{
			// In builder form the contents are emptied but the builder object stays, so
			// messageList remains null and later calls still route through the builder.
			this.messageListBuilder.clear();
		}
		this.enabled = false;
		this.presenceBits &= -5;
		this.name = "";
		this.presenceBits &= -9;
		this.minLatency = 0L;
		this.presenceBits &= -17;
		this.maxLatency = 0L;
		this.presenceBits &= -33;
		this.errorCount = 0L;
		this.presenceBits &= -65;
		this.warnCount = 0L;
		this.presenceBits &= -129;
		this.strictMode = false;
		this.presenceBits &= -257;
		this.hostName = "";
		this.presenceBits &= -513;
		this.pathName = "";
		this.presenceBits &= -1025;
		this.startOffset = 0L;
		this.presenceBits &= -2049;
		this.endOffset = 0L;
		this.presenceBits &= -4097;
		this.retainHistory = false;
		this.presenceBits &= -8193;
		this.resourceKey = "";
		this.presenceBits &= -16385;
		this.priority = 0;
		this.presenceBits &= -32769;
		this.verbose = false;
		this.presenceBits &= -65537;
		this.sampled = false;
		this.presenceBits &= -131073;
		this.tagValue = "";
		this.presenceBits &= -262145;
		this.maxRetries = 0;
		this.presenceBits &= -524289;
		this.timeoutMillis = 0L;
		this.presenceBits &= -1048577;
		this.userLabel = "";
		this.presenceBits &= -2097153;
		this.regionCode = "";
		this.presenceBits &= -4194305;
		this.clusterName = "";
		this.presenceBits &= -8388609;
		this.zoneName = "";
		this.presenceBits &= -16777217;
		this.accountName = "";
		this.presenceBits &= -33554433;
		this.tenantName = "";
		this.presenceBits &= -67108865;
		this.flagSet = false;
		this.presenceBits &= -134217729;
		this.limitCount = 0;
		this.presenceBits &= -268435457;
		// ruleSettings goes back to the SettingsMessage2 default instance, or its field builder is
		// cleared if one exists.
		if (this.ruleSettingsBuilder == null)
		{
			this.ruleSettings = SettingsMessage2.getDefaultInstance();
			if (cont != 0)
				this.ruleSettingsBuilder.clear();
		}
		else
		{
			this.ruleSettingsBuilder.clear();
		}
		// The ruleSettings presence bit is cleared after either branch; -536870913 is ~0x20000000.
		this.presenceBits &= -536870913;
		this.description = "";
		this.presenceBits &= -1073741825;
		this.signature = "";
		// 2147483647 is ~0x80000000. It clears bit 31, the sign bit, which holds the signature
		// flag.
		this.presenceBits &= 2147483647;
		// From ruleList on, every bit cleared below lives in repeatedBits, starting again at 0x1.
		if (this.ruleListBuilder == null)
		{
			this.ruleList = Collections.emptyList();
			this.repeatedBits &= -2;
			if (cont != 0)
				this.ruleListBuilder.clear();
		}
		else
		{
			this.ruleListBuilder.clear();
		}
		this.dryRun = false;
		this.repeatedBits &= -3;
		this.contextKey = "";
		this.repeatedBits &= -5;
		this.contextValue = "";
		this.repeatedBits &= -9;
		this.scopeKey = "";
		this.repeatedBits &= -17;
		this.scopeValue = "";
		this.repeatedBits &= -33;
		// idList has no builder form, so it is reset to the shared empty list and loses ownership
		// bit 0x40.
		this.idList = Collections.emptyList();
		this.repeatedBits &= -65;
		if (this.pairListBuilder == null)
		{
			this.pairList = Collections.emptyList();
			this.repeatedBits &= -129;
			if (cont != 0)
				this.pairListBuilder.clear();
		}
		else
		{
			this.pairListBuilder.clear();
		}
		if (this.headerListBuilder == null)
		{
			this.headerList = Collections.emptyList();
			this.repeatedBits &= -257;
			if (cont != 0)
				this.headerListBuilder.clear();
		}
		else
		{
			this.headerListBuilder.clear();
		}
		if (this.paramListBuilder == null)
		{
			this.paramList = Collections.emptyList();
			this.repeatedBits &= -513;
			if (cont != 0)
				this.paramListBuilder.clear();
		}
		else
		{
			this.paramListBuilder.clear();
		}
		if (this.cookieListBuilder == null)
		{
			this.cookieList = Collections.emptyList();
			this.repeatedBits &= -1025;
			if (cont != 0)
				this.cookieListBuilder.clear();
		}
		else
		{
			this.cookieListBuilder.clear();
		}
		if (this.queryListBuilder == null)
		{
			this.queryList = Collections.emptyList();
			this.repeatedBits &= -2049;
			if (cont != 0)
				this.queryListBuilder.clear();
		}
		else
		{
			this.queryListBuilder.clear();
		}
		if (this.bodyListBuilder == null)
		{
			this.bodyList = Collections.emptyList();
			this.repeatedBits &= -4097;
			if (cont != 0)
				this.bodyListBuilder.clear();
		}
		else
		{
			this.bodyListBuilder.clear();
		}
		if (this.metaListBuilder == null)
		{
			this.metaList = Collections.emptyList();
			this.repeatedBits &= -8193;
			if (cont != 0)
				this.metaListBuilder.clear();
		}
		else
		{
			this.metaListBuilder.clear();
		}
		if (this.extraListBuilder == null)
		{
			this.extraList = Collections.emptyList();
			this.repeatedBits &= -16385;
			if (cont != 0)
				this.extraListBuilder.clear();
		}
		else
		{
			this.extraListBuilder.clear();
		}
		if (this.labelListBuilder == null)
		{
			this.labelList = Collections.emptyList();
			this.repeatedBits &= -32769;
			if (cont != 0)
				this.labelListBuilder.clear();
		}
		else
		{
			this.labelListBuilder.clear();
		}
		if (this.attrListBuilder == null)
		{
			this.attrList = Collections.emptyList();
			this.repeatedBits &= -65537;
			if (cont != 0)
				this.attrListBuilder.clear();
		}
		else
		{
			this.attrListBuilder.clear();
		}
		// forceReload's presence bit 0x20000 sits between the attrList and propertyList ownership
		// bits, so -131073 (~0x20000) is cleared here rather than beside the other flags.
		this.forceReload = false;
		this.repeatedBits &= -131073;
		if (this.propertyListBuilder == null)
		{
			this.propertyList = Collections.emptyList();
			this.repeatedBits &= -262145;
			if (cont != 0)
				this.propertyListBuilder.clear();
		}
		else
		{
			this.propertyListBuilder.clear();
		}
		if (this.entryListBuilder == null)
		{
			this.entryList = Collections.emptyList();
			this.repeatedBits &= -524289;
			if (cont != 0)
				this.entryListBuilder.clear();
		}
		else
		{
			this.entryListBuilder.clear();
		}
		// keyIdList, like idList, is a plain list only; -1048577 is ~0x100000.
		this.keyIdList = Collections.emptyList();
		this.repeatedBits &= -1048577;
		// The last four scalars clear their presence bits 0x200000 through 0x1000000 in
		// repeatedBits.
		this.lastUpdated = 0L;
		this.repeatedBits &= -2097153;
		this.token = "";
		this.repeatedBits &= -4194305;
		this.createdAt = 0L;
		this.repeatedBits &= -8388609;
		this.expiresAt = 0L;
		this.repeatedBits &= -16777217;
		return this;
	}

	/**
	 * Copies by way of a snapshot: buildPartial turns the current state into an Item, and a fresh
	 * builder merges it. buildPartial also freezes this builder's plain lists, so the original and
	 * the clone may share those lists until one of them mutates; at that point its
	 * ensureXListMutable call gives it a private copy.
	 */
	public RequestConfigBuilder clone()
	{
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return CommonProtoFiles.getItemDescriptor();
	}

	/**
	 * The default Item is the reference for "unset" values and is also the instance
	 * mergeFrom(Item) skips.
	 */
	public Item getDefaultInstanceForType()
	{
		return Item.getDefaultInstance();
	}

	/**
	 * Builds through buildPartial and then asks the resulting Item whether it is initialized,
	 * throwing the library's uninitialized-message exception if not. This builder's own
	 * isInitialized is separate and always answers true.
	 */
	public Item build()
	{
		Item result = buildPartial();
		if (!result.isInitialized())
		{
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Creates an Item and copies every field into it through Item's static assign methods, without
	 * any initialization check. Each list field is handed over frozen, and the builder's presence
	 * bits are repacked into the message's two bit words at the end.
	 */
	public Item buildPartial()
	{
		int cont = DynamicRulesManager_Factory.go;
		// The message is created first and filled field by field afterwards; the second
		// constructor argument is passed as null.
		Item result = new Item(this, null);
		// Both bit words are copied into locals before the list-freezing steps below clear
		// ownership bits in the live fields, so presence tests read the state as it was on entry.
		int from_bitField0_ = this.presenceBits;
		int from_bitField1_ = this.repeatedBits;
		// The message's words leave out ownership bits, so each presence flag moves down. Builder
		// bit 0x4 (enabled) becomes message bit 0x2, 0x8 (name) becomes 0x4, and so on; every
		// presenceBits flag above 0x2 shifts down one place.
		int to_bitField0_ = 0;
		int to_bitField1_ = 0;
		if ((from_bitField0_ & 0x1) == 1) {
			to_bitField0_ |= 1;
		}
		// Values are copied whether or not they are present; only the repacked presence word
		// decides whether the message reports a field as set.
		Item.assignSequenceNumber(result, this.sequenceNumber);
		if (this.messageListBuilder == null)
		{
			// Freezing step: the private ArrayList is wrapped unmodifiable and its ownership bit
			// cleared. The Item and the builder now share one read-only list, and a later builder
			// write copies first, so the built Item is not affected.
			if ((this.presenceBits & 0x2) == 2)
			{
				this.messageList = Collections.unmodifiableList(this.messageList);
				this.presenceBits &= -3;
			}
			Item.assignMessageList(result, this.messageList);
			if (cont != 0) {
				Item.assignMessageList(result, this.messageListBuilder.build());
			}
		}
		else
		{
			// In builder form the RepeatedFieldBuilder produces the list from its current
			// elements.
			Item.assignMessageList(result, this.messageListBuilder.build());
		}
		if ((from_bitField0_ & 0x4) == 4) {
			to_bitField0_ |= 2;
		}
		Item.assignEnabled(result, this.enabled);
		if ((from_bitField0_ & 0x8) == 8) {
			to_bitField0_ |= 4;
		}
		Item.assignName(result, this.name);
		if ((from_bitField0_ & 0x10) == 16) {
			to_bitField0_ |= 8;
		}
		Item.assignMinLatency(result, this.minLatency);
		if ((from_bitField0_ & 0x20) == 32) {
			to_bitField0_ |= 16;
		}
		Item.assignMaxLatency(result, this.maxLatency);
		if ((from_bitField0_ & 0x40) == 64) {
			to_bitField0_ |= 32;
		}
		Item.assignErrorCount(result, this.errorCount);
		if ((from_bitField0_ & 0x80) == 128) {
			to_bitField0_ |= 64;
		}
		Item.assignWarnCount(result, this.warnCount);
		if ((from_bitField0_ & 0x100) == 256) {
			to_bitField0_ |= 128;
		}
		Item.assignStrictMode(result, this.strictMode);
		if ((from_bitField0_ & 0x200) == 512) {
			to_bitField0_ |= 256;
		}
		Item.assignHostName(result, this.hostName);
		if ((from_bitField0_ & 0x400) == 1024) {
			to_bitField0_ |= 512;
		}
		Item.assignPathName(result, this.pathName);
		if ((from_bitField0_ & 0x800) == 2048) {
			to_bitField0_ |= 1024;
		}
		Item.assignStartOffset(result, this.startOffset);
		if ((from_bitField0_ & 0x1000) == 4096) {
			to_bitField0_ |= 2048;
		}
		Item.assignEndOffset(result, this.endOffset);
		if ((from_bitField0_ & 0x2000) == 8192) {
			to_bitField0_ |= 4096;
		}
		Item.assignRetainHistory(result, this.retainHistory);
		if ((from_bitField0_ & 0x4000) == 16384) {
			to_bitField0_ |= 8192;
		}
		Item.assignResourceKey(result, this.resourceKey);
		if ((from_bitField0_ & 0x8000) == 32768) {
			to_bitField0_ |= 16384;
		}
		Item.assignPriority(result, this.priority);
		if ((from_bitField0_ & 0x10000) == 65536) {
			to_bitField0_ |= 32768;
		}
		Item.assignVerbose(result, this.verbose);
		if ((from_bitField0_ & 0x20000) == 131072) {
			to_bitField0_ |= 65536;
		}
		Item.assignSampled(result, this.sampled);
		if ((from_bitField0_ & 0x40000) == 262144) {
			to_bitField0_ |= 131072;
		}
		Item.assignTagValue(result, this.tagValue);
		if ((from_bitField0_ & 0x80000) == 524288) {
			to_bitField0_ |= 262144;
		}
		Item.assignMaxRetries(result, this.maxRetries);
		if ((from_bitField0_ & 0x100000) == 1048576) {
			to_bitField0_ |= 524288;
		}
		Item.assignTimeoutMillis(result, this.timeoutMillis);
		if ((from_bitField0_ & 0x200000) == 2097152) {
			to_bitField0_ |= 1048576;
		}
		Item.assignUserLabel(result, this.userLabel);
		if ((from_bitField0_ & 0x400000) == 4194304) {
			to_bitField0_ |= 2097152;
		}
		Item.assignRegionCode(result, this.regionCode);
		if ((from_bitField0_ & 0x800000) == 8388608) {
			to_bitField0_ |= 4194304;
		}
		Item.assignClusterName(result, this.clusterName);
		if ((from_bitField0_ & 0x1000000) == 16777216) {
			to_bitField0_ |= 8388608;
		}
		Item.assignZoneName(result, this.zoneName);
		if ((from_bitField0_ & 0x2000000) == 33554432) {
			to_bitField0_ |= 16777216;
		}
		Item.assignAccountName(result, this.accountName);
		if ((from_bitField0_ & 0x4000000) == 67108864) {
			to_bitField0_ |= 33554432;
		}
		Item.assignTenantName(result, this.tenantName);
		if ((from_bitField0_ & 0x8000000) == 134217728) {
			to_bitField0_ |= 67108864;
		}
		Item.assignFlagSet(result, this.flagSet);
		if ((from_bitField0_ & 0x10000000) == 268435456) {
			to_bitField0_ |= 134217728;
		}
		Item.assignLimitCount(result, this.limitCount);
		// ruleSettings presence moves from builder bit 0x20000000 to message bit 0x10000000, the
		// same shift of one that applies to every flag after messageList's ownership bit.
		if ((from_bitField0_ & 0x20000000) == 536870912) {
			to_bitField0_ |= 268435456;
		}
		// The nested value comes from the plain ruleSettings field, or from the field builder's
		// build result once a SingleFieldBuilder exists.
		if (this.ruleSettingsBuilder == null) {
			Item.assignRuleSettings(result, this.ruleSettings);
			if (cont != 0) {
				Item.assignRuleSettings(result, (SettingsMessage2)this.ruleSettingsBuilder.build());
			}
		} else {
			Item.assignRuleSettings(result, (SettingsMessage2)this.ruleSettingsBuilder.build());
		}
		if ((from_bitField0_ & 0x40000000) == 1073741824) {
			to_bitField0_ |= 536870912;
		}
		Item.assignDescription(result, this.description);
		// -2147483648 is 0x80000000, the signature flag. It lands on message bit 0x40000000.
		if ((from_bitField0_ & 0x80000000) == -2147483648) {
			to_bitField0_ |= 1073741824;
		}
		Item.assignSignature(result, this.signature);
		// ruleList is frozen the same way as messageList, using repeatedBits 0x1 as its ownership
		// bit.
		if (this.ruleListBuilder == null) {
			if ((this.repeatedBits & 0x1) == 1) {
				this.ruleList = Collections.unmodifiableList(this.ruleList);
				this.repeatedBits &= -2;
			}
			Item.assignRuleList(result, this.ruleList);
			if (cont != 0) {
				Item.assignRuleList(result, this.ruleListBuilder.build());
			}
		} else {
			Item.assignRuleList(result, this.ruleListBuilder.build());
		}
		// dryRun, the first presence flag in repeatedBits (0x2), fills the last free slot of the
		// message's first word, bit 31 (-2147483648). Everything after it starts the second
		// message word.
		if ((from_bitField1_ & 0x2) == 2) {
			to_bitField0_ |= -2147483648;
		}
		Item.assignDryRun(result, this.dryRun);
		// contextKey through scopeValue map 0x4, 0x8, 0x10 and 0x20 of repeatedBits onto 0x1, 0x2,
		// 0x4 and 0x8 of the message's second word.
		if ((from_bitField1_ & 0x4) == 4) {
			to_bitField1_ |= 1;
		}
		Item.assignContextKey(result, this.contextKey);
		if ((from_bitField1_ & 0x8) == 8) {
			to_bitField1_ |= 2;
		}
		Item.assignContextValue(result, this.contextValue);
		if ((from_bitField1_ & 0x10) == 16) {
			to_bitField1_ |= 4;
		}
		Item.assignScopeKey(result, this.scopeKey);
		if ((from_bitField1_ & 0x20) == 32) {
			to_bitField1_ |= 8;
		}
		Item.assignScopeValue(result, this.scopeValue);
		// idList has no builder form, so it is frozen whenever it is owned and then always
		// assigned directly.
		if ((this.repeatedBits & 0x40) == 64) {
			this.idList = Collections.unmodifiableList(this.idList);
			this.repeatedBits &= -65;
		}
		Item.assignIdList(result, this.idList);
		if (this.pairListBuilder == null) {
			if ((this.repeatedBits & 0x80) == 128) {
				this.pairList = Collections.unmodifiableList(this.pairList);
				this.repeatedBits &= -129;
			}
			Item.assignPairList(result, this.pairList);
			if (cont != 0) {
				Item.assignPairList(result, this.pairListBuilder.build());
			}
		} else {
			Item.assignPairList(result, this.pairListBuilder.build());
		}
		if (this.headerListBuilder == null) {
			if ((this.repeatedBits & 0x100) == 256) {
				this.headerList = Collections.unmodifiableList(this.headerList);
				this.repeatedBits &= -257;
			}
			Item.assignHeaderList(result, this.headerList);
			if (cont != 0) {
				Item.assignHeaderList(result, this.headerListBuilder.build());
			}
		} else {
			Item.assignHeaderList(result, this.headerListBuilder.build());
		}
		if (this.paramListBuilder == null) {
			if ((this.repeatedBits & 0x200) == 512) {
				this.paramList = Collections.unmodifiableList(this.paramList);
				this.repeatedBits &= -513;
			}
			Item.assignParamList(result, this.paramList);
			if (cont != 0) {
				Item.assignParamList(result, this.paramListBuilder.build());
			}
		} else {
			Item.assignParamList(result, this.paramListBuilder.build());
		}
		if (this.cookieListBuilder == null) {
			if ((this.repeatedBits & 0x400) == 1024) {
				this.cookieList = Collections.unmodifiableList(this.cookieList);
				this.repeatedBits &= -1025;
			}
			Item.assignCookieList(result, this.cookieList);
			if (cont != 0) {
				Item.assignCookieList(result, this.cookieListBuilder.build());
			}
		} else {
			Item.assignCookieList(result, this.cookieListBuilder.build());
		}
		if (this.queryListBuilder == null) {
			if ((this.repeatedBits & 0x800) == 2048) {
				this.queryList = Collections.unmodifiableList(this.queryList);
				this.repeatedBits &= -2049;
			}
			Item.assignQueryList(result, this.queryList);
			if (cont != 0) {
				Item.assignQueryList(result, this.queryListBuilder.build());
			}
		} else {
			Item.assignQueryList(result, this.queryListBuilder.build());
		}
		if (this.bodyListBuilder == null) {
			if ((this.repeatedBits & 0x1000) == 4096) {
				this.bodyList = Collections.unmodifiableList(this.bodyList);
				this.repeatedBits &= -4097;
			}
			Item.assignBodyList(result, this.bodyList);
			if (cont != 0) {
				Item.assignBodyList(result, this.bodyListBuilder.build());
			}
		} else {
			Item.assignBodyList(result, this.bodyListBuilder.build());
		}
		if (this.metaListBuilder == null) {
			if ((this.repeatedBits & 0x2000) == 8192) {
				this.metaList = Collections.unmodifiableList(this.metaList);
				this.repeatedBits &= -8193;
			}
			Item.assignMetaList(result, this.metaList);
			if (cont != 0) {
				Item.assignMetaList(result, this.metaListBuilder.build());
			}
		} else {
			Item.assignMetaList(result, this.metaListBuilder.build());
		}
		if (this.extraListBuilder == null) {
			if ((this.repeatedBits & 0x4000) == 16384) {
				this.extraList = Collections.unmodifiableList(this.extraList);
				this.repeatedBits &= -16385;
			}
			Item.assignExtraList(result, this.extraList);
			if (cont != 0) {
				Item.assignExtraList(result, this.extraListBuilder.build());
			}
		} else {
			Item.assignExtraList(result, this.extraListBuilder.build());
		}
		if (this.labelListBuilder == null) {
			if ((this.repeatedBits & 0x8000) == 32768) {
				this.labelList = Collections.unmodifiableList(this.labelList);
				this.repeatedBits &= -32769;
			}
			Item.assignLabelList(result, this.labelList);
			if (cont != 0) {
				Item.assignLabelList(result, this.labelListBuilder.build());
			}
		} else {
			Item.assignLabelList(result, this.labelListBuilder.build());
		}
		if (this.attrListBuilder == null) {
			if ((this.repeatedBits & 0x10000) == 65536) {
				this.attrList = Collections.unmodifiableList(this.attrList);
				this.repeatedBits &= -65537;
			}
			Item.assignAttrList(result, this.attrList);
			if (cont != 0) {
				Item.assignAttrList(result, this.attrListBuilder.build());
			}
		} else {
			Item.assignAttrList(result, this.attrListBuilder.build());
		}
		// forceReload moves from 0x20000 to 0x10 of the second word, because the eleven ownership
		// bits from 0x40 to 0x10000 between scopeValue and forceReload are skipped.
		if ((from_bitField1_ & 0x20000) == 131072) {
			to_bitField1_ |= 16;
		}
		Item.assignForceReload(result, this.forceReload);
		if (this.propertyListBuilder == null) {
			if ((this.repeatedBits & 0x40000) == 262144) {
				this.propertyList = Collections.unmodifiableList(this.propertyList);
				this.repeatedBits &= -262145;
			}
			Item.assignPropertyList(result, this.propertyList);
			if (cont != 0) {
				Item.assignPropertyList(result, this.propertyListBuilder.build());
			}
		} else {
			Item.assignPropertyList(result, this.propertyListBuilder.build());
		}
		if (this.entryListBuilder == null) {
			if ((this.repeatedBits & 0x80000) == 524288) {
				this.entryList = Collections.unmodifiableList(this.entryList);
				this.repeatedBits &= -524289;
			}
			Item.assignEntryList(result, this.entryList);
			if (cont != 0)
				Item.assignEntryList(result, this.entryListBuilder.build());
		}
		else
		{
			Item.assignEntryList(result, this.entryListBuilder.build());
		}

		// keyIdList is frozen like idList, using ownership bit 0x100000.
		if ((this.repeatedBits & 0x100000) == 1048576)
		{
			this.keyIdList = Collections.unmodifiableList(this.keyIdList);
			this.repeatedBits &= -1048577;
		}
		Item.assignKeyIdList(result, this.keyIdList);
		// lastUpdated moves from 0x200000 to 0x20, skipping the three ownership bits for
		// propertyList, entryList and keyIdList. token, createdAt and expiresAt follow at 0x40,
		// 0x80 and 0x100.
		if ((from_bitField1_ & 0x200000) == 2097152) {
			to_bitField1_ |= 32;
		}
		Item.assignLastUpdated(result, this.lastUpdated);
		if ((from_bitField1_ & 0x400000) == 4194304) {
			to_bitField1_ |= 64;
		}
		Item.assignToken(result, this.token);
		if ((from_bitField1_ & 0x800000) == 8388608) {
			to_bitField1_ |= 128;
		}
		Item.assignCreatedAt(result, this.createdAt);
		if ((from_bitField1_ & 0x1000000) == 16777216) {
			to_bitField1_ |= 256;
		}
		Item.assignExpiresAt(result, this.expiresAt);
		// The repacked words are stored only after every value has been assigned, so the message's
		// presence words reflect the state captured at entry.
		Item.assignBitField0(result, to_bitField0_);
		Item.assignBitField1(result, to_bitField1_);
		// onBuilt tells the library the builder has produced a message. The library uses this to
		// mark it clean, so the next change is reported to a parent builder again.
		onBuilt();
		return result;
	}

	/**
	 * An Item takes the typed path, which knows every field. Any other message type falls back to
	 * the base class's merge, which works through the field descriptors.
	 */
	public RequestConfigBuilder mergeFrom(Message other)
	{
		if ((other instanceof Item)) {
			return mergeFrom((Item)other);
		}
		super.mergeFrom(other);
		return this;
	}

	/**
	 * Merges other into this builder. A scalar or string that other has set overwrites ours,
	 * ruleSettings is merged recursively, and each list gets other's elements appended after ours.
	 * Fields other has not set are left as they are, and other's unknown fields are merged last.
	 */
	public RequestConfigBuilder mergeFrom(Item other)
	{
		int cont = DynamicRulesManager_Factory.go;
		// Identity check against the shared default instance. Merging it would change nothing, so
		// the method returns at once without calling onChanged.
		if (other == Item.getDefaultInstance())
			return this;
		// Scalars go through their setters, which set the presence bit and call onChanged.
		if (other.hasSequenceNumber())
			setSequenceNumber(other.getSequenceNumber());
		messages:
		{
			// Plain-list path. When other's list is empty the whole labelled block is skipped and
			// nothing changes.
			if (this.messageListBuilder == null)
			{
				if (Item.accessMessageList(other).isEmpty())
					break messages;
				// If our list is empty, other's list is adopted by reference and the ownership bit
				// cleared, so nothing is copied yet. Example: ours [] and other [a,b] leaves
				// messageList pointing at other's list; a later addMessage first copies it into a
				// new ArrayList.
				if (this.messageList.isEmpty())
				{
					this.messageList = Item.accessMessageList(other);
					this.presenceBits &= -3;
					if (cont != 0)
					{
						ensureMessageListMutable();
						this.messageList.addAll(Item.accessMessageList(other));
					}
				}
				else
				{
					// Otherwise our list is made private and other's elements are appended: ours
					// [a] and other [b,c] gives [a,b,c], and duplicates are kept.
					ensureMessageListMutable();
					this.messageList.addAll(Item.accessMessageList(other));
				}
				onChanged();
				if (cont == 0)
					break messages;
			}
			// Builder path, taken when messageListBuilder already exists.
			if (!Item.accessMessageList(other).isEmpty())
			{
				// An empty field builder is disposed and replaced by other's list by reference. A
				// field builder is then recreated from that list only when
				// Item.useFieldBuildersForMessages() answers true; otherwise the field stays in
				// plain-list form.
				if (this.messageListBuilder.isEmpty())
				{
					this.messageListBuilder.dispose();
					this.messageListBuilder = null;
					this.messageList = Item.accessMessageList(other);
					this.presenceBits &= -3;
					this.messageListBuilder = Item.useFieldBuildersForMessages() ? ensureMessageFieldBuilder() : null;
					if (cont != 0)
						this.messageListBuilder.addAllMessages(Item.accessMessageList(other));
				}
				else
				{
					// A non-empty field builder gets other's messages appended after its own.
					this.messageListBuilder.addAllMessages(Item.accessMessageList(other));
				}
			}
		}
		if (other.hasEnabled())
			setEnabled(other.getEnabled());
		// String fields are copied in the raw form other stores, String or ByteString, with no
		// conversion. The presence bit is set directly instead of through the String setter.
		if (other.hasName())
		{
			this.presenceBits |= 8;
			this.name = Item.accessName(other);
			onChanged();
		}
		if (other.hasMinLatency())
			setMinLatency(other.getMinLatency());
		if (other.hasMaxLatency())
			setMaxLatency(other.getMaxLatency());
		if (other.hasErrorCount())
			setErrorCount(other.getErrorCount());
		if (other.hasWarnCount())
			setWarnCount(other.getWarnCount());
		if (other.hasStrictMode())
			setStrictMode(other.getStrictMode());
		if (other.hasHostName())
		{
			this.presenceBits |= 512;
			this.hostName = Item.accessHostName(other);
			onChanged();
		}
		if (other.hasPathName())
		{
			this.presenceBits |= 1024;
			this.pathName = Item.accessPathName(other);
			onChanged();
		}
		if (other.hasStartOffset())
			setStartOffset(other.getStartOffset());
		if (other.hasEndOffset())
			setEndOffset(other.getEndOffset());
		if (other.hasRetainHistory())
			setRetainHistory(other.getRetainHistory());
		if (other.hasResourceKey())
		{
			this.presenceBits |= 16384;
			this.resourceKey = Item.accessResourceKey(other);
			onChanged();
		}
		if (other.hasPriority())
			setPriority(other.getPriority());
		if (other.hasVerbose())
			setVerbose(other.getVerbose());
		if (other.hasSampled())
			setSampled(other.getSampled());
		if (other.hasTagValue())
		{
			this.presenceBits |= 262144;
			this.tagValue = Item.accessTagValue(other);
			onChanged();
		}
		if (other.hasMaxRetries())
			setMaxRetries(other.getMaxRetries());
		if (other.hasTimeoutMillis())
			setTimeoutMillis(other.getTimeoutMillis());
		if (other.hasUserLabel())
		{
			this.presenceBits |= 2097152;
			this.userLabel = Item.accessUserLabel(other);
			onChanged();
		}
		if (other.hasRegionCode())
		{
			this.presenceBits |= 4194304;
			this.regionCode = Item.accessRegionCode(other);
			onChanged();
		}
		if (other.hasClusterName())
		{
			this.presenceBits |= 8388608;
			this.clusterName = Item.accessClusterName(other);
			onChanged();
		}
		if (other.hasZoneName())
		{
			this.presenceBits |= 16777216;
			this.zoneName = Item.accessZoneName(other);
			onChanged();
		}
		if (other.hasAccountName())
		{
			this.presenceBits |= 33554432;
			this.accountName = Item.accessAccountName(other);
			onChanged();
		}
		if (other.hasTenantName())
		{
			this.presenceBits |= 67108864;
			this.tenantName = Item.accessTenantName(other);
			onChanged();
		}
		if (other.hasFlagSet())
			setFlagSet(other.getFlagSet());
		if (other.hasLimitCount())
			setLimitCount(other.getLimitCount());
		// ruleSettings is merged field by field through mergeRuleSettings rather than replaced, so
		// values set only in our copy survive.
		if (other.hasRuleSettings())
			mergeRuleSettings(other.getRuleSettings());
		if (other.hasDescription())
		{
			this.presenceBits |= 1073741824;
			this.description = Item.accessDescription(other);
			onChanged();
		}
		if (other.hasSignature())
		{
			// -2147483648 sets bit 31, the signature presence flag.
			this.presenceBits |= -2147483648;
			this.signature = Item.accessSignature(other);
			onChanged();
		}
		// ruleList follows the same adopt-or-append rules as messageList, using repeatedBits 0x1
		// and Item.useFieldBuildersForRules.
		rules:
		{
			if (this.ruleListBuilder == null)
			{
				if (Item.accessRuleList(other).isEmpty())
					break rules;
				if (this.ruleList.isEmpty())
				{
					this.ruleList = Item.accessRuleList(other);
					this.repeatedBits &= -2;
					if (cont != 0)
					{
						ensureRuleListMutable();
						this.ruleList.addAll(Item.accessRuleList(other));
					}
				}
				else
				{
					ensureRuleListMutable();
					this.ruleList.addAll(Item.accessRuleList(other));
				}
				onChanged();
				if (cont == 0)
					break rules;
			}
			if (!Item.accessRuleList(other).isEmpty())
			{
				if (this.ruleListBuilder.isEmpty())
				{
					this.ruleListBuilder.dispose();
					this.ruleListBuilder = null;
					this.ruleList = Item.accessRuleList(other);
					this.repeatedBits &= -2;
					this.ruleListBuilder = Item.useFieldBuildersForRules() ? ensureRuleFieldBuilder() : null;
					if (cont != 0)
						this.ruleListBuilder.addAllMessages(Item.accessRuleList(other));
				}
				else
				{
					this.ruleListBuilder.addAllMessages(Item.accessRuleList(other));
				}
			}
		}
		if (other.hasDryRun())
			setDryRun(other.getDryRun());
		// From contextKey on, string presence flags go into repeatedBits: 0x4, 0x8, 0x10 and 0x20
		// for the context and scope pairs.
		if (other.hasContextKey())
		{
			this.repeatedBits |= 4;
			this.contextKey = Item.accessContextKey(other);
			onChanged();
		}
		if (other.hasContextValue())
		{
			this.repeatedBits |= 8;
			this.contextValue = Item.accessContextValue(other);
			onChanged();
		}
		if (other.hasScopeKey())
		{
			this.repeatedBits |= 16;
			this.scopeKey = Item.accessScopeKey(other);
			onChanged();
		}
		if (other.hasScopeValue())
		{
			this.repeatedBits |= 32;
			this.scopeValue = Item.accessScopeValue(other);
			onChanged();
		}
		// idList has no builder path. An empty idList adopts other's list by reference; otherwise
		// both lists are joined, so [1,2] merged with [2,3] gives [1,2,2,3].
		if (!Item.accessIdList(other).isEmpty())
		{
			if (this.idList.isEmpty())
			{
				this.idList = Item.accessIdList(other);
				this.repeatedBits &= -65;
				if (cont != 0)
				{
					ensureIdListMutable();
					this.idList.addAll(Item.accessIdList(other));
				}
			}
			else
			{
				ensureIdListMutable();
				this.idList.addAll(Item.accessIdList(other));
			}
			onChanged();
		}
		// The nine NameValuePair blocks from pairs to attrs repeat the messageList logic. Each has
		// its own ownership bit (0x80 up to 0x10000) and its own Item.useFieldBuildersForX switch.
		pairs:
		{
			if (this.pairListBuilder == null)
			{
				if (Item.accessPairList(other).isEmpty())
					break pairs;
				if (this.pairList.isEmpty())
				{
					this.pairList = Item.accessPairList(other);
					this.repeatedBits &= -129;
					if (cont != 0)
					{
						ensurePairListMutable();
						this.pairList.addAll(Item.accessPairList(other));
					}
				}
				else
				{
					ensurePairListMutable();
					this.pairList.addAll(Item.accessPairList(other));
				}
				onChanged();
				if (cont == 0)
					break pairs;
			}
			if (!Item.accessPairList(other).isEmpty())
			{
				if (this.pairListBuilder.isEmpty())
				{
					this.pairListBuilder.dispose();
					this.pairListBuilder = null;
					this.pairList = Item.accessPairList(other);
					this.repeatedBits &= -129;
					this.pairListBuilder = Item.useFieldBuildersForPairs() ? ensurePairFieldBuilder() : null;
					if (cont != 0)
						this.pairListBuilder.addAllMessages(Item.accessPairList(other));
				}
				else
				{
					this.pairListBuilder.addAllMessages(Item.accessPairList(other));
				}
			}
		}
		headers:
		{
			if (this.headerListBuilder == null)
			{
				if (Item.accessHeaderList(other).isEmpty())
					break headers;
				if (this.headerList.isEmpty())
				{
					this.headerList = Item.accessHeaderList(other);
					this.repeatedBits &= -257;
					if (cont != 0)
					{
						ensureHeaderListMutable();
						this.headerList.addAll(Item.accessHeaderList(other));
					}
				}
				else
				{
					ensureHeaderListMutable();
					this.headerList.addAll(Item.accessHeaderList(other));
				}
				onChanged();
				if (cont == 0)
					break headers;
			}
			if (!Item.accessHeaderList(other).isEmpty())
			{
				if (this.headerListBuilder.isEmpty())
				{
					this.headerListBuilder.dispose();
					this.headerListBuilder = null;
					this.headerList = Item.accessHeaderList(other);
					this.repeatedBits &= -257;
					this.headerListBuilder = Item.useFieldBuildersForHeaders() ? ensureHeaderFieldBuilder() : null;
					if (cont != 0)
						this.headerListBuilder.addAllMessages(Item.accessHeaderList(other));
				}
				else
				{
					this.headerListBuilder.addAllMessages(Item.accessHeaderList(other));
				}
			}
		}
		params:
		{
			if (this.paramListBuilder == null)
			{
				if (Item.accessParamList(other).isEmpty())
					break params;
				if (this.paramList.isEmpty())
				{
					this.paramList = Item.accessParamList(other);
					this.repeatedBits &= -513;
					if (cont != 0)
					{
						ensureParamListMutable();
						this.paramList.addAll(Item.accessParamList(other));
					}
				}
				else
				{
					ensureParamListMutable();
					this.paramList.addAll(Item.accessParamList(other));
				}
				onChanged();
				if (cont == 0)
					break params;
			}
			if (!Item.accessParamList(other).isEmpty())
			{
				if (this.paramListBuilder.isEmpty())
				{
					this.paramListBuilder.dispose();
					this.paramListBuilder = null;
					this.paramList = Item.accessParamList(other);
					this.repeatedBits &= -513;
					this.paramListBuilder = Item.useFieldBuildersForParams() ? ensureParamFieldBuilder() : null;
					if (cont != 0)
						this.paramListBuilder.addAllMessages(Item.accessParamList(other));
				}
				else
				{
					this.paramListBuilder.addAllMessages(Item.accessParamList(other));
				}
			}
		}
		cookies:
		{
			if (this.cookieListBuilder == null)
			{
				if (Item.accessCookieList(other).isEmpty())
					break cookies;
				if (this.cookieList.isEmpty())
				{
					this.cookieList = Item.accessCookieList(other);
					this.repeatedBits &= -1025;
					if (cont != 0)
					{
						ensureCookieListMutable();
						this.cookieList.addAll(Item.accessCookieList(other));
					}
				}
				else
				{
					ensureCookieListMutable();
					this.cookieList.addAll(Item.accessCookieList(other));
				}
				onChanged();
				if (cont == 0)
					break cookies;
			}
			if (!Item.accessCookieList(other).isEmpty())
			{
				if (this.cookieListBuilder.isEmpty())
				{
					this.cookieListBuilder.dispose();
					this.cookieListBuilder = null;
					this.cookieList = Item.accessCookieList(other);
					this.repeatedBits &= -1025;
					this.cookieListBuilder = Item.useFieldBuildersForCookies() ? ensureCookieFieldBuilder() : null;
					if (cont != 0)
						this.cookieListBuilder.addAllMessages(Item.accessCookieList(other));
				}
				else
				{
					this.cookieListBuilder.addAllMessages(Item.accessCookieList(other));
				}
			}
		}
		queries:
		{
			if (this.queryListBuilder == null)
			{
				if (Item.accessQueryList(other).isEmpty())
					break queries;
				if (this.queryList.isEmpty())
				{
					this.queryList = Item.accessQueryList(other);
					this.repeatedBits &= -2049;
					if (cont != 0)
					{
						ensureQueryListMutable();
						this.queryList.addAll(Item.accessQueryList(other));
					}
				}
				else
				{
					ensureQueryListMutable();
					this.queryList.addAll(Item.accessQueryList(other));
				}
				onChanged();
				if (cont == 0)
					break queries;
			}
			if (!Item.accessQueryList(other).isEmpty())
			{
				if (this.queryListBuilder.isEmpty())
				{
					this.queryListBuilder.dispose();
					this.queryListBuilder = null;
					this.queryList = Item.accessQueryList(other);
					this.repeatedBits &= -2049;
					this.queryListBuilder = Item.useFieldBuildersForQueries() ? ensureQueryFieldBuilder() : null;
					if (cont != 0)
						this.queryListBuilder.addAllMessages(Item.accessQueryList(other));
				}
				else
				{
					this.queryListBuilder.addAllMessages(Item.accessQueryList(other));
				}
			}
		}
		bodies:
		{
			if (this.bodyListBuilder == null)
			{
				if (Item.accessBodyList(other).isEmpty())
					break bodies;
				if (this.bodyList.isEmpty())
				{
					this.bodyList = Item.accessBodyList(other);
					this.repeatedBits &= -4097;
					if (cont != 0)
					{
						ensureBodyListMutable();
						this.bodyList.addAll(Item.accessBodyList(other));
					}
				}
				else
				{
					ensureBodyListMutable();
					this.bodyList.addAll(Item.accessBodyList(other));
				}
				onChanged();
				if (cont == 0)
					break bodies;
			}
			if (!Item.accessBodyList(other).isEmpty())
			{
				if (this.bodyListBuilder.isEmpty())
				{
					this.bodyListBuilder.dispose();
					this.bodyListBuilder = null;
					this.bodyList = Item.accessBodyList(other);
					this.repeatedBits &= -4097;
					this.bodyListBuilder = Item.useFieldBuildersForBodies() ? ensureBodyFieldBuilder() : null;
					if (cont != 0)
						this.bodyListBuilder.addAllMessages(Item.accessBodyList(other));
				}
				else
				{
					this.bodyListBuilder.addAllMessages(Item.accessBodyList(other));
				}
			}
		}
		metas:
		{
			if (this.metaListBuilder == null)
			{
				if (Item.accessMetaList(other).isEmpty())
					break metas;
				if (this.metaList.isEmpty())
				{
					this.metaList = Item.accessMetaList(other);
					this.repeatedBits &= -8193;
					if (cont != 0)
					{
						ensureMetaListMutable();
						this.metaList.addAll(Item.accessMetaList(other));
					}
				}
				else
				{
					ensureMetaListMutable();
					this.metaList.addAll(Item.accessMetaList(other));
				}
				onChanged();
				if (cont == 0)
					break metas;
			}
			if (!Item.accessMetaList(other).isEmpty())
			{
				if (this.metaListBuilder.isEmpty())
				{
					this.metaListBuilder.dispose();
					this.metaListBuilder = null;
					this.metaList = Item.accessMetaList(other);
					this.repeatedBits &= -8193;
					this.metaListBuilder = Item.useFieldBuildersForMetas() ? ensureMetaFieldBuilder() : null;
					if (cont != 0)
						this.metaListBuilder.addAllMessages(Item.accessMetaList(other));
				}
				else
				{
					this.metaListBuilder.addAllMessages(Item.accessMetaList(other));
				}
			}
		}
		extras:
		{
			if (this.extraListBuilder == null)
			{
				if (Item.accessExtraList(other).isEmpty())
					break extras;
				if (this.extraList.isEmpty())
				{
					this.extraList = Item.accessExtraList(other);
					this.repeatedBits &= -16385;
					if (cont != 0)
					{
						ensureExtraListMutable();
						this.extraList.addAll(Item.accessExtraList(other));
					}
				}
				else
				{
					ensureExtraListMutable();
					this.extraList.addAll(Item.accessExtraList(other));
				}
				onChanged();
				if (cont == 0)
					break extras;
			}
			if (!Item.accessExtraList(other).isEmpty())
			{
				if (this.extraListBuilder.isEmpty())
				{
					this.extraListBuilder.dispose();
					this.extraListBuilder = null;
					this.extraList = Item.accessExtraList(other);
					this.repeatedBits &= -16385;
					this.extraListBuilder = Item.useFieldBuildersForExtras() ? ensureExtraFieldBuilder() : null;
					if (cont != 0)
						this.extraListBuilder.addAllMessages(Item.accessExtraList(other));
				}
				else
				{
					this.extraListBuilder.addAllMessages(Item.accessExtraList(other));
				}
			}
		}
		labels:
		{
			if (this.labelListBuilder == null)
			{
				if (Item.accessLabelList(other).isEmpty())
					break labels;
				if (this.labelList.isEmpty())
				{
					this.labelList = Item.accessLabelList(other);
					this.repeatedBits &= -32769;
					if (cont != 0)
					{
						ensureLabelListMutable();
						this.labelList.addAll(Item.accessLabelList(other));
					}
				}
				else
				{
					ensureLabelListMutable();
					this.labelList.addAll(Item.accessLabelList(other));
				}
				onChanged();
				if (cont == 0)
					break labels;
			}
			if (!Item.accessLabelList(other).isEmpty())
			{
				if (this.labelListBuilder.isEmpty())
				{
					this.labelListBuilder.dispose();
					this.labelListBuilder = null;
					this.labelList = Item.accessLabelList(other);
					this.repeatedBits &= -32769;
					this.labelListBuilder = Item.useFieldBuildersForLabels() ? ensureLabelFieldBuilder() : null;
					if (cont != 0)
						this.labelListBuilder.addAllMessages(Item.accessLabelList(other));
				}
				else
				{
					this.labelListBuilder.addAllMessages(Item.accessLabelList(other));
				}
			}
		}
		attrs:
		{
			if (this.attrListBuilder == null)
			{
				if (Item.accessAttrList(other).isEmpty())
					break attrs;
				if (this.attrList.isEmpty())
				{
					this.attrList = Item.accessAttrList(other);
					this.repeatedBits &= -65537;
					if (cont != 0)
					{
						ensureAttrListMutable();
						this.attrList.addAll(Item.accessAttrList(other));
					}
				}
				else
				{
					ensureAttrListMutable();
					this.attrList.addAll(Item.accessAttrList(other));
				}
				onChanged();
				if (cont == 0)
					break attrs;
			}
			if (!Item.accessAttrList(other).isEmpty())
			{
				if (this.attrListBuilder.isEmpty())
				{
					this.attrListBuilder.dispose();
					this.attrListBuilder = null;
					this.attrList = Item.accessAttrList(other);
					this.repeatedBits &= -65537;
					this.attrListBuilder = Item.useFieldBuildersForAttrs() ? ensureAttrFieldBuilder() : null;
					if (cont != 0)
						this.attrListBuilder.addAllMessages(Item.accessAttrList(other));
				}
				else
				{
					this.attrListBuilder.addAllMessages(Item.accessAttrList(other));
				}
			}
		}
		// forceReload is handled between attrs and properties, in the same order its presence bit
		// occupies in repeatedBits.
		if (other.hasForceReload())
			setForceReload(other.getForceReload());
		properties:
		{
			if (this.propertyListBuilder == null)
			{
				if (Item.accessPropertyList(other).isEmpty())
					break properties;
				if (this.propertyList.isEmpty())
				{
					this.propertyList = Item.accessPropertyList(other);
					this.repeatedBits &= -262145;
					if (cont != 0)
					{
						ensurePropertyListMutable();
						this.propertyList.addAll(Item.accessPropertyList(other));
					}
				}
				else
				{
					ensurePropertyListMutable();
					this.propertyList.addAll(Item.accessPropertyList(other));
				}
				onChanged();
				if (cont == 0)
					break properties;
			}
			if (!Item.accessPropertyList(other).isEmpty())
			{
				if (this.propertyListBuilder.isEmpty())
				{
					this.propertyListBuilder.dispose();
					this.propertyListBuilder = null;
					this.propertyList = Item.accessPropertyList(other);
					this.repeatedBits &= -262145;
					this.propertyListBuilder = Item.useFieldBuildersForProperties() ? ensurePropertyFieldBuilder() : null;
					if (cont != 0)
						this.propertyListBuilder.addAllMessages(Item.accessPropertyList(other));
				}
				else
				{
					this.propertyListBuilder.addAllMessages(Item.accessPropertyList(other));
				}
			}
		}
		// entries follow the same adopt-or-append rules, using ownership bit 0x80000 and
		// Item.useFieldBuildersForEntries.
		entries:
		{
			if (this.entryListBuilder == null)
			{
				if (Item.accessEntryList(other).isEmpty())
					break entries;
				if (this.entryList.isEmpty())
				{
					this.entryList = Item.accessEntryList(other);
					this.repeatedBits &= -524289;
					if (cont != 0)
					{
						ensureEntryListMutable();
						this.entryList.addAll(Item.accessEntryList(other));
					}
				}
				else
				{
					ensureEntryListMutable();
					this.entryList.addAll(Item.accessEntryList(other));
				}
				onChanged();
				if (cont == 0)
					break entries;
			}
			if (!Item.accessEntryList(other).isEmpty())
			{
				if (this.entryListBuilder.isEmpty())
				{
					this.entryListBuilder.dispose();
					this.entryListBuilder = null;
					this.entryList = Item.accessEntryList(other);
					this.repeatedBits &= -524289;
					this.entryListBuilder = Item.useFieldBuildersForEntries() ? ensureEntryFieldBuilder() : null;
					if (cont != 0)
						this.entryListBuilder.addAllMessages(Item.accessEntryList(other));
				}
				else
				{
					this.entryListBuilder.addAllMessages(Item.accessEntryList(other));
				}
			}
		}
		// keyIdList, the second plain long list, appends like idList; its ownership bit is
		// 0x100000.
		if (!Item.accessKeyIdList(other).isEmpty())
		{
			if (this.keyIdList.isEmpty())
			{
				this.keyIdList = Item.accessKeyIdList(other);
				this.repeatedBits &= -1048577;
				if (cont != 0)
				{
					ensureKeyIdListMutable();
					this.keyIdList.addAll(Item.accessKeyIdList(other));
				}
			}
			else
			{
				ensureKeyIdListMutable();
				this.keyIdList.addAll(Item.accessKeyIdList(other));
			}
			onChanged();
		}
		if (other.hasLastUpdated())
			setLastUpdated(other.getLastUpdated());
		// token, like the other string fields, is copied in raw form with presence bit 0x400000
		// set directly.
		if (other.hasToken())
		{
			this.repeatedBits |= 4194304;
			this.token = Item.accessToken(other);
			onChanged();
		}
		if (other.hasCreatedAt())
			setCreatedAt(other.getCreatedAt());
		if (other.hasExpiresAt())
			setExpiresAt(other.getExpiresAt());
		// Fields other carried under tags this schema does not list are kept by the library as
		// unknown fields and merged in last.
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * No field of this builder is checked here. Required-field checking, if any, happens only in
	 * build, through the Item's own isInitialized.
	 */
	public final boolean isInitialized()
	{
		return true;
	}

	/**
	 * Parses a whole Item from input with Item.PARSER and merges it. On
	 * InvalidProtocolBufferException the partly parsed message is taken from the exception, and
	 * the finally block still merges it before the exception propagates, so fields read before the
	 * error are kept. Any other IOException leaves parsedMessage null, so nothing is merged.
	 */
	public RequestConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException
	{
		Item parsedMessage = null;
		try
		{
			parsedMessage = (Item)Item.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (Item)e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null)
				mergeFrom(parsedMessage);
		}
		return this;
	}

	/**
	 * Tests presenceBits 0x1. It answers true after setSequenceNumber(0) even though the value
	 * equals the default.
	 */
	public boolean hasSequenceNumber()
	{
		return (this.presenceBits & 0x1) == 1;
	}

	public long getSequenceNumber()
	{
		return this.sequenceNumber;
	}

	/**
	 * Setters record presence as well as the value, so an explicitly set default still shows in
	 * the built message's presence word.
	 */
	public RequestConfigBuilder setSequenceNumber(long value)
	{
		this.presenceBits |= 1;
		this.sequenceNumber = value;
		onChanged();
		return this;
	}

	/**
	 * Clearing drops presence and restores 0; the built message then reports the field as unset.
	 */
	public RequestConfigBuilder clearSequenceNumber()
	{
		this.presenceBits &= -2;
		this.sequenceNumber = 0L;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard. While bit 0x2 is clear the list may be the shared empty list, a list
	 * adopted in mergeFrom, or one frozen by buildPartial, so it is copied into a new ArrayList
	 * before the first write and the bit is set. Later writes go straight to the copy.
	 */
	private void ensureMessageListMutable()
	{
		if ((this.presenceBits & 0x2) != 2)
		{
			this.messageList = new ArrayList<RuleDescriptor>(this.messageList);
			this.presenceBits |= 2;
		}
	}

	/**
	 * Returns a read-only list. In plain form it wraps the current list object; in builder form it
	 * is the field builder's own message list.
	 */
	public List<RuleDescriptor> getMessageList()
	{
		if (this.messageListBuilder == null) {
			return Collections.unmodifiableList(this.messageList);
		}
		return this.messageListBuilder.getMessageList();
	}

	/**
	 * Size of whichever form is active. It reads the list directly, so it does not force the
	 * switch to builder form.
	 */
	public int getMessageCount()
	{
		if (this.messageListBuilder == null) {
			return this.messageList.size();
		}
		return this.messageListBuilder.getCount();
	}

	/**
	 * In plain form an index outside 0 to size-1 raises the list's IndexOutOfBoundsException.
	 */
	public RuleDescriptor getMessage(int index)
	{
		if (this.messageListBuilder == null) {
			return (RuleDescriptor)this.messageList.get(index);
		}
		return (RuleDescriptor)this.messageListBuilder.getMessage(index);
	}

	/**
	 * Null is refused before ownership is taken, so a rejected call changes neither the list nor
	 * its ownership bit. The replaced element is simply dropped.
	 */
	public RequestConfigBuilder setMessage(int index, RuleDescriptor value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMessageListMutable();
			this.messageList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.setMessage(index, value);
		return this;
	}

	/**
	 * The supplied builder is built at call time and the resulting message is stored; later edits
	 * to builderForValue do not change this list.
	 */
	public RequestConfigBuilder setMessage(int index, RuleDescriptorBuilder2 builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			ensureMessageListMutable();
			this.messageList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends at the end. In plain form the list is copied first if it is not yet owned, then
	 * onChanged reports the change to any parent.
	 */
	public RequestConfigBuilder addMessage(RuleDescriptor value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMessageListMutable();
			this.messageList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts before index and shifts later elements up. An index equal to the current size
	 * appends; a larger one throws.
	 */
	public RequestConfigBuilder addMessage(int index, RuleDescriptor value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMessageListMutable();
			this.messageList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.addMessage(index, value);
		return this;
	}

	/**
	 * Takes a snapshot of builderForValue; to keep editing the element in place, use
	 * addMessageBuilder instead.
	 */
	public RequestConfigBuilder addMessage(RuleDescriptorBuilder2 builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			ensureMessageListMutable();
			this.messageList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addMessage(int index, RuleDescriptorBuilder2 builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			ensureMessageListMutable();
			this.messageList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * After taking ownership, the library helper copies every element of values into the list in
	 * iteration order.
	 */
	public RequestConfigBuilder addAllMessages(Iterable<? extends RuleDescriptor> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			ensureMessageListMutable();
			GeneratedMessage.Builder.addAll(values, this.messageList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Replaces the list rather than emptying it in place: the shared empty list is installed and
	 * the ownership bit cleared, so a list shared with a built Item or another message is not
	 * modified.
	 */
	public RequestConfigBuilder clearMessages()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			this.messageList = Collections.emptyList();
			this.presenceBits &= -3;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.clear();
		return this;
	}

	/**
	 * Removes the element at index and shifts later ones down, for example [a,b,c] with
	 * removeMessage(1) becomes [a,c].
	 */
	public RequestConfigBuilder removeMessage(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.messageListBuilder == null)
		{
			ensureMessageListMutable();
			this.messageList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.messageListBuilder.remove(index);
		return this;
	}

	/**
	 * Switches the field to builder form for the rest of this builder's life and returns an
	 * editable nested builder for index. Edits made through it show up in later getMessage and
	 * buildPartial calls.
	 */
	public RuleDescriptorBuilder2 getMessageBuilder(int index)
	{
		return (RuleDescriptorBuilder2)ensureMessageFieldBuilder().getBuilder(index);
	}

	/**
	 * Read-only view of one element. In builder form this may be a live nested builder, not a
	 * built message, so its values can still change.
	 */
	public RuleDescriptorOrBuilder2 getMessageOrBuilder(int index)
	{
		if (this.messageListBuilder == null) {
			return (RuleDescriptorOrBuilder2)this.messageList.get(index);
		}return (RuleDescriptorOrBuilder2)this.messageListBuilder.getMessageOrBuilder(index);
	}

	/**
	 * Builder form returns the field builder's view; plain form wraps the list, whose messages
	 * also satisfy the OrBuilder interface.
	 */
	public List<? extends RuleDescriptorOrBuilder2> getMessageOrBuilderList()
	{
		if (this.messageListBuilder != null) {
			return this.messageListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.messageList);
	}

	/**
	 * Appends a default RuleDescriptor as a new nested builder and returns it for in-place
	 * editing; the field switches to builder form if it had not already.
	 */
	public RuleDescriptorBuilder2 addMessageBuilder()
	{
		return (RuleDescriptorBuilder2)ensureMessageFieldBuilder().addBuilder(RuleDescriptor.getDefaultInstance());
	}

	/**
	 * Inserts the new default element's builder before index, shifting later elements.
	 */
	public RuleDescriptorBuilder2 addMessageBuilder(int index)
	{
		return (RuleDescriptorBuilder2)ensureMessageFieldBuilder().addBuilder(index, RuleDescriptor
				.getDefaultInstance());
	}

	/**
	 * Forces builder form and returns the field builder's list of nested builders, one per
	 * element.
	 */
	public List<RuleDescriptorBuilder2> getMessageBuilderList()
	{
		return ensureMessageFieldBuilder().getBuilderList();
	}

	/**
	 * Hands the current list and its ownership flag to a new RepeatedFieldBuilder, which may then
	 * reuse an owned list instead of copying it. getParentForChildren and isClean let nested edits
	 * notify this builder. messageList is then nulled, so only the builder holds the data.
	 */
	private RepeatedFieldBuilder<RuleDescriptor, RuleDescriptorBuilder2, RuleDescriptorOrBuilder2> ensureMessageFieldBuilder()
	{
		if (this.messageListBuilder == null)
		{
			this.messageListBuilder = new RepeatedFieldBuilder<RuleDescriptor, RuleDescriptorBuilder2, RuleDescriptorOrBuilder2>(this.messageList, (this.presenceBits & 0x2) == 2, getParentForChildren(), isClean());
			this.messageList = null;
		}
		return this.messageListBuilder;
	}

	/**
	 * Presence bit 0x4 of presenceBits.
	 */
	public boolean hasEnabled()
	{
		return (this.presenceBits & 0x4) == 4;
	}

	public boolean getEnabled()
	{
		return this.enabled;
	}

	/**
	 * Because presence is recorded, setEnabled(false) differs from never setting the flag:
	 * hasEnabled answers true and the built message marks the field present.
	 */
	public RequestConfigBuilder setEnabled(boolean value)
	{
		this.presenceBits |= 4;
		this.enabled = value;
		onChanged();
		return this;
	}

	/**
	 * Resets to false and clears bit 0x4 so the field reads as unset.
	 */
	public RequestConfigBuilder clearEnabled()
	{
		this.presenceBits &= -5;
		this.enabled = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x8 of presenceBits.
	 */
	public boolean hasName()
	{
		return (this.presenceBits & 0x8) == 8;
	}

	/**
	 * Decodes lazily. A ByteString from parsing, merging or setName(ByteString) is decoded as
	 * UTF-8 once, and the String is stored in its place.
	 */
	public String getName()
	{
		Object ref = this.name;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.name = s;
			return s;
		}
		return (String)ref;
	}

	/**
	 * The reverse direction: a String is encoded to UTF-8 and the ByteString stored. Alternating
	 * between getName and getNameBytes converts each time, because only the last form is kept.
	 */
	public ByteString getNameBytes()
	{
		Object ref = this.name;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.name = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * Null is refused before any state changes, so the presence bit and value stay as they were.
	 */
	public RequestConfigBuilder setName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 8;
		this.name = value;
		onChanged();
		return this;
	}

	/**
	 * Restores the value held by Item's default instance, so the builder and the default message
	 * agree on what unset means.
	 */
	public RequestConfigBuilder clearName()
	{
		this.presenceBits &= -9;
		this.name = Item.getDefaultInstance().getName();
		onChanged();
		return this;
	}

	/**
	 * Stores the bytes as given; they are decoded only when getName is later called.
	 */
	public RequestConfigBuilder setName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 8;
		this.name = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x10 of presenceBits.
	 */
	public boolean hasMinLatency()
	{
		return (this.presenceBits & 0x10) == 16;
	}

	public long getMinLatency()
	{
		return this.minLatency;
	}

	/**
	 * Stores any long, negative values included; no range is enforced here.
	 */
	public RequestConfigBuilder setMinLatency(long value)
	{
		this.presenceBits |= 16;
		this.minLatency = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearMinLatency()
	{
		this.presenceBits &= -17;
		this.minLatency = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x20 of presenceBits. Nothing here relates minLatency to maxLatency, so either
	 * can be set alone or out of order.
	 */
	public boolean hasMaxLatency()
	{
		return (this.presenceBits & 0x20) == 32;
	}

	public long getMaxLatency()
	{
		return this.maxLatency;
	}

	public RequestConfigBuilder setMaxLatency(long value)
	{
		this.presenceBits |= 32;
		this.maxLatency = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearMaxLatency()
	{
		this.presenceBits &= -33;
		this.maxLatency = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x40 of presenceBits.
	 */
	public boolean hasErrorCount()
	{
		return (this.presenceBits & 0x40) == 64;
	}

	public long getErrorCount()
	{
		return this.errorCount;
	}

	/**
	 * The value is stored as given; nothing here increments or checks it.
	 */
	public RequestConfigBuilder setErrorCount(long value)
	{
		this.presenceBits |= 64;
		this.errorCount = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearErrorCount()
	{
		this.presenceBits &= -65;
		this.errorCount = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x80 of presenceBits.
	 */
	public boolean hasWarnCount()
	{
		return (this.presenceBits & 0x80) == 128;
	}

	public long getWarnCount()
	{
		return this.warnCount;
	}

	public RequestConfigBuilder setWarnCount(long value)
	{
		this.presenceBits |= 128;
		this.warnCount = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearWarnCount()
	{
		this.presenceBits &= -129;
		this.warnCount = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x100 of presenceBits.
	 */
	public boolean hasStrictMode()
	{
		return (this.presenceBits & 0x100) == 256;
	}

	public boolean getStrictMode()
	{
		return this.strictMode;
	}

	public RequestConfigBuilder setStrictMode(boolean value)
	{
		this.presenceBits |= 256;
		this.strictMode = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearStrictMode()
	{
		this.presenceBits &= -257;
		this.strictMode = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x200 of presenceBits.
	 */
	public boolean hasHostName()
	{
		return (this.presenceBits & 0x200) == 512;
	}

	/**
	 * Same lazy UTF-8 decode and in-place store as getName.
	 */
	public String getHostName()
	{
		Object ref = this.hostName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.hostName = s;
			return s;
		}
		return (String)ref;
	}

	/**
	 * Encodes and stores UTF-8 bytes; reusing the stored ByteString avoids repeated encoding when
	 * the bytes are read several times.
	 */
	public ByteString getHostNameBytes()
	{
		Object ref = this.hostName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.hostName = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setHostName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 512;
		this.hostName = value;
		onChanged();
		return this;
	}

	/**
	 * Restores the default instance's hostName and clears bit 0x200.
	 */
	public RequestConfigBuilder clearHostName()
	{
		this.presenceBits &= -513;
		this.hostName = Item.getDefaultInstance().getHostName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setHostName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 512;
		this.hostName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x400 of presenceBits.
	 */
	public boolean hasPathName()
	{
		return (this.presenceBits & 0x400) == 1024;
	}

	public String getPathName()
	{
		Object ref = this.pathName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.pathName = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getPathNameBytes()
	{
		Object ref = this.pathName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.pathName = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * The String overload refuses null; the ByteString overload below stores bytes without
	 * decoding.
	 */
	public RequestConfigBuilder setPathName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 1024;
		this.pathName = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearPathName()
	{
		this.presenceBits &= -1025;
		this.pathName = Item.getDefaultInstance().getPathName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setPathName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 1024;
		this.pathName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x800 of presenceBits.
	 */
	public boolean hasStartOffset()
	{
		return (this.presenceBits & 0x800) == 2048;
	}

	public long getStartOffset()
	{
		return this.startOffset;
	}

	public RequestConfigBuilder setStartOffset(long value)
	{
		this.presenceBits |= 2048;
		this.startOffset = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearStartOffset()
	{
		this.presenceBits &= -2049;
		this.startOffset = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x1000 of presenceBits. No ordering against startOffset is checked anywhere in
	 * this builder.
	 */
	public boolean hasEndOffset()
	{
		return (this.presenceBits & 0x1000) == 4096;
	}

	public long getEndOffset()
	{
		return this.endOffset;
	}

	public RequestConfigBuilder setEndOffset(long value)
	{
		this.presenceBits |= 4096;
		this.endOffset = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearEndOffset()
	{
		this.presenceBits &= -4097;
		this.endOffset = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x2000 of presenceBits.
	 */
	public boolean hasRetainHistory()
	{
		return (this.presenceBits & 0x2000) == 8192;
	}

	public boolean getRetainHistory()
	{
		return this.retainHistory;
	}

	public RequestConfigBuilder setRetainHistory(boolean value)
	{
		this.presenceBits |= 8192;
		this.retainHistory = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearRetainHistory()
	{
		this.presenceBits &= -8193;
		this.retainHistory = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x4000 of presenceBits; mergeFrom sets this same bit directly when copying the
	 * raw value.
	 */
	public boolean hasResourceKey()
	{
		return (this.presenceBits & 0x4000) == 16384;
	}

	/**
	 * Decodes and stores as for the other string fields.
	 */
	public String getResourceKey()
	{
		Object ref = this.resourceKey;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.resourceKey = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getResourceKeyBytes()
	{
		Object ref = this.resourceKey;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.resourceKey = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setResourceKey(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 16384;
		this.resourceKey = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearResourceKey()
	{
		this.presenceBits &= -16385;
		this.resourceKey = Item.getDefaultInstance().getResourceKey();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setResourceKey(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 16384;
		this.resourceKey = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x8000 of presenceBits.
	 */
	public boolean hasPriority()
	{
		return (this.presenceBits & 0x8000) == 32768;
	}

	public int getPriority()
	{
		return this.priority;
	}

	/**
	 * Any int is accepted, including negative values and zero.
	 */
	public RequestConfigBuilder setPriority(int value)
	{
		this.presenceBits |= 32768;
		this.priority = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearPriority()
	{
		this.presenceBits &= -32769;
		this.priority = 0;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x10000 of presenceBits.
	 */
	public boolean hasVerbose()
	{
		return (this.presenceBits & 0x10000) == 65536;
	}

	public boolean getVerbose()
	{
		return this.verbose;
	}

	public RequestConfigBuilder setVerbose(boolean value)
	{
		this.presenceBits |= 65536;
		this.verbose = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearVerbose()
	{
		this.presenceBits &= -65537;
		this.verbose = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x20000 of presenceBits.
	 */
	public boolean hasSampled()
	{
		return (this.presenceBits & 0x20000) == 131072;
	}

	public boolean getSampled()
	{
		return this.sampled;
	}

	public RequestConfigBuilder setSampled(boolean value)
	{
		this.presenceBits |= 131072;
		this.sampled = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearSampled()
	{
		this.presenceBits &= -131073;
		this.sampled = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x40000 of presenceBits.
	 */
	public boolean hasTagValue()
	{
		return (this.presenceBits & 0x40000) == 262144;
	}

	public String getTagValue()
	{
		Object ref = this.tagValue;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.tagValue = s;
			return s;
		}
		return (String)ref;
	}

	/**
	 * Encodes to UTF-8 and keeps the ByteString, as the other byte getters do.
	 */
	public ByteString getTagValueBytes()
	{
		Object ref = this.tagValue;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.tagValue = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setTagValue(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 262144;
		this.tagValue = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearTagValue()
	{
		this.presenceBits &= -262145;
		this.tagValue = Item.getDefaultInstance().getTagValue();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setTagValue(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 262144;
		this.tagValue = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x80000 of presenceBits.
	 */
	public boolean hasMaxRetries()
	{
		return (this.presenceBits & 0x80000) == 524288;
	}

	public int getMaxRetries()
	{
		return this.maxRetries;
	}

	public RequestConfigBuilder setMaxRetries(int value)
	{
		this.presenceBits |= 524288;
		this.maxRetries = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearMaxRetries()
	{
		this.presenceBits &= -524289;
		this.maxRetries = 0;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x100000 of presenceBits.
	 */
	public boolean hasTimeoutMillis()
	{
		return (this.presenceBits & 0x100000) == 1048576;
	}

	public long getTimeoutMillis()
	{
		return this.timeoutMillis;
	}

	/**
	 * The long is stored unchanged; no unit conversion or bound is applied.
	 */
	public RequestConfigBuilder setTimeoutMillis(long value)
	{
		this.presenceBits |= 1048576;
		this.timeoutMillis = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearTimeoutMillis()
	{
		this.presenceBits &= -1048577;
		this.timeoutMillis = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x200000 of presenceBits.
	 */
	public boolean hasUserLabel()
	{
		return (this.presenceBits & 0x200000) == 2097152;
	}

	public String getUserLabel()
	{
		Object ref = this.userLabel;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.userLabel = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getUserLabelBytes()
	{
		Object ref = this.userLabel;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.userLabel = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setUserLabel(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 2097152;
		this.userLabel = value;
		onChanged();
		return this;
	}

	/**
	 * Restores the default instance's userLabel and clears bit 0x200000.
	 */
	public RequestConfigBuilder clearUserLabel()
	{
		this.presenceBits &= -2097153;
		this.userLabel = Item.getDefaultInstance().getUserLabel();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setUserLabel(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 2097152;
		this.userLabel = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x400000 of presenceBits.
	 */
	public boolean hasRegionCode()
	{
		return (this.presenceBits & 0x400000) == 4194304;
	}

	public String getRegionCode()
	{
		Object ref = this.regionCode;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.regionCode = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getRegionCodeBytes()
	{
		Object ref = this.regionCode;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.regionCode = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setRegionCode(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 4194304;
		this.regionCode = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearRegionCode()
	{
		this.presenceBits &= -4194305;
		this.regionCode = Item.getDefaultInstance().getRegionCode();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setRegionCode(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 4194304;
		this.regionCode = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x800000 of presenceBits.
	 */
	public boolean hasClusterName()
	{
		return (this.presenceBits & 0x800000) == 8388608;
	}

	public String getClusterName()
	{
		Object ref = this.clusterName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.clusterName = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getClusterNameBytes()
	{
		Object ref = this.clusterName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.clusterName = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setClusterName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 8388608;
		this.clusterName = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearClusterName()
	{
		this.presenceBits &= -8388609;
		this.clusterName = Item.getDefaultInstance().getClusterName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setClusterName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 8388608;
		this.clusterName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x1000000 of presenceBits.
	 */
	public boolean hasZoneName()
	{
		return (this.presenceBits & 0x1000000) == 16777216;
	}

	public String getZoneName()
	{
		Object ref = this.zoneName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.zoneName = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getZoneNameBytes()
	{
		Object ref = this.zoneName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.zoneName = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setZoneName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 16777216;
		this.zoneName = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearZoneName()
	{
		this.presenceBits &= -16777217;
		this.zoneName = Item.getDefaultInstance().getZoneName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setZoneName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 16777216;
		this.zoneName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x2000000 of presenceBits.
	 */
	public boolean hasAccountName()
	{
		return (this.presenceBits & 0x2000000) == 33554432;
	}

	public String getAccountName()
	{
		Object ref = this.accountName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.accountName = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getAccountNameBytes()
	{
		Object ref = this.accountName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.accountName = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setAccountName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 33554432;
		this.accountName = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearAccountName()
	{
		this.presenceBits &= -33554433;
		this.accountName = Item.getDefaultInstance().getAccountName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setAccountName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 33554432;
		this.accountName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x4000000 of presenceBits.
	 */
	public boolean hasTenantName()
	{
		return (this.presenceBits & 0x4000000) == 67108864;
	}

	public String getTenantName()
	{
		Object ref = this.tenantName;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.tenantName = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getTenantNameBytes()
	{
		Object ref = this.tenantName;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.tenantName = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setTenantName(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 67108864;
		this.tenantName = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearTenantName()
	{
		this.presenceBits &= -67108865;
		this.tenantName = Item.getDefaultInstance().getTenantName();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setTenantName(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 67108864;
		this.tenantName = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x8000000 of presenceBits.
	 */
	public boolean hasFlagSet()
	{
		return (this.presenceBits & 0x8000000) == 134217728;
	}

	public boolean getFlagSet()
	{
		return this.flagSet;
	}

	public RequestConfigBuilder setFlagSet(boolean value)
	{
		this.presenceBits |= 134217728;
		this.flagSet = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearFlagSet()
	{
		this.presenceBits &= -134217729;
		this.flagSet = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x10000000 of presenceBits.
	 */
	public boolean hasLimitCount()
	{
		return (this.presenceBits & 0x10000000) == 268435456;
	}

	public int getLimitCount()
	{
		return this.limitCount;
	}

	public RequestConfigBuilder setLimitCount(int value)
	{
		this.presenceBits |= 268435456;
		this.limitCount = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearLimitCount()
	{
		this.presenceBits &= -268435457;
		this.limitCount = 0;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x20000000 of presenceBits, which setRuleSettings, mergeRuleSettings and
	 * getRuleSettingsBuilder all set.
	 */
	public boolean hasRuleSettings()
	{
		return (this.presenceBits & 0x20000000) == 536870912;
	}

	/**
	 * Returns the plain value, or the field builder's current message in builder form. When the
	 * field is unset this is the SettingsMessage2 default instance, never null.
	 */
	public SettingsMessage2 getRuleSettings()
	{
		if (this.ruleSettingsBuilder == null) {
			return this.ruleSettings;
		}
		return (SettingsMessage2)this.ruleSettingsBuilder.getMessage();
	}

	/**
	 * Replaces the nested value outright; null is refused in plain form. The presence bit is set
	 * after either branch.
	 */
	public RequestConfigBuilder setRuleSettings(SettingsMessage2 value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleSettingsBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			this.ruleSettings = value;
			onChanged();
			if (cont != 0)
				this.ruleSettingsBuilder.setMessage(value);
		} else {
			this.ruleSettingsBuilder.setMessage(value);
		}
		this.presenceBits |= 536870912;
		return this;
	}

	/**
	 * Stores a snapshot built from builderForValue; later edits to that builder are not seen here.
	 */
	public RequestConfigBuilder setRuleSettings(SettingsMessageBuilder2 builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleSettingsBuilder == null)
		{
			this.ruleSettings = builderForValue.build();
			onChanged();
			if (cont != 0)
				this.ruleSettingsBuilder.setMessage(builderForValue.build());
		} else {
			this.ruleSettingsBuilder.setMessage(builderForValue.build());
		}
		this.presenceBits |= 536870912;
		return this;
	}

	/**
	 * Merges value into the current nested message instead of replacing it, so fields value leaves
	 * unset keep their current values.
	 */
	public RequestConfigBuilder mergeRuleSettings(SettingsMessage2 value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleSettingsBuilder == null)
		{
			// Merges only into a value that is present and is not the shared default instance. A
			// copy of the current message is made, value's set fields are laid over it, and
			// buildPartial skips the initialization check. Otherwise value simply replaces the
			// current one.
			if (((this.presenceBits & 0x20000000) == 536870912) && (this.ruleSettings != 
					SettingsMessage2.getDefaultInstance()))
			{
				this.ruleSettings = 
						SettingsMessage2.newBuilder(this.ruleSettings).mergeFrom(value).buildPartial();
				if (cont != 0)
					this.ruleSettings = value;
			}
			else
			{
				this.ruleSettings = value;
			}
			onChanged();
			if (cont != 0)
				this.ruleSettingsBuilder.mergeFrom(value);
		}
		else
		{
			this.ruleSettingsBuilder.mergeFrom(value);
		}
		// The presence bit is set whichever path ran, so merging even a default value marks the
		// field present.
		this.presenceBits |= 536870912;
		return this;
	}

	/**
	 * Restores the default instance, or clears the field builder in place, and drops bit
	 * 0x20000000.
	 */
	public RequestConfigBuilder clearRuleSettings()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleSettingsBuilder == null)
		{
			this.ruleSettings = SettingsMessage2.getDefaultInstance();
			onChanged();
			if (cont != 0)
				this.ruleSettingsBuilder.clear();
		}
		else
		{
			this.ruleSettingsBuilder.clear();
		}
		this.presenceBits &= -536870913;
		return this;
	}

	/**
	 * Marks the field present and reports a change before any edit happens, so even an untouched
	 * returned builder leaves ruleSettings set. The switch to SingleFieldBuilder is permanent.
	 */
	public SettingsMessageBuilder2 getRuleSettingsBuilder()
	{
		this.presenceBits |= 536870912;
		onChanged();
		return (SettingsMessageBuilder2)ensureRuleSettingsFieldBuilder().getBuilder();
	}

	/**
	 * Read-only access that does not force builder form: the plain value, or the field builder's
	 * message-or-builder view.
	 */
	public SettingsMessageOrBuilder getRuleSettingsOrBuilder()
	{
		if (this.ruleSettingsBuilder != null)
			return this.ruleSettingsBuilder.getMessageOrBuilder();
		return this.ruleSettings;
	}

	/**
	 * Wraps the current value in a SingleFieldBuilder linked to this builder through
	 * getParentForChildren and isClean, then nulls ruleSettings so the builder alone holds the
	 * value.
	 */
	private SingleFieldBuilder<SettingsMessage2, SettingsMessageBuilder2, SettingsMessageOrBuilder> ensureRuleSettingsFieldBuilder()
	{
		if (this.ruleSettingsBuilder == null)
		{
			this.ruleSettingsBuilder = new SingleFieldBuilder<SettingsMessage2, SettingsMessageBuilder2, SettingsMessageOrBuilder>(this.ruleSettings, getParentForChildren(), isClean());

			this.ruleSettings = null;
		}
		return this.ruleSettingsBuilder;
	}

	/**
	 * Presence bit 0x40000000 of presenceBits.
	 */
	public boolean hasDescription()
	{
		return (this.presenceBits & 0x40000000) == 1073741824;
	}

	public String getDescription()
	{
		Object ref = this.description;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.description = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getDescriptionBytes()
	{
		Object ref = this.description;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.description = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * Refuses null, then stores the String unencoded until getDescriptionBytes is called.
	 */
	public RequestConfigBuilder setDescription(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 1073741824;
		this.description = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearDescription()
	{
		this.presenceBits &= -1073741825;
		this.description = Item.getDefaultInstance().getDescription();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setDescription(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= 1073741824;
		this.description = value;
		onChanged();
		return this;
	}

	/**
	 * Bit 31 is the sign bit, so the masked value is compared against -2147483648 instead of a
	 * positive constant.
	 */
	public boolean hasSignature()
	{
		return (this.presenceBits & 0x80000000) == -2147483648;
	}

	public String getSignature()
	{
		Object ref = this.signature;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.signature = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getSignatureBytes()
	{
		Object ref = this.signature;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.signature = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * Sets bit 31 with -2147483648; no other bit in presenceBits is touched.
	 */
	public RequestConfigBuilder setSignature(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= -2147483648;
		this.signature = value;
		onChanged();
		return this;
	}

	/**
	 * 2147483647 is ~0x80000000 and clears only the signature flag.
	 */
	public RequestConfigBuilder clearSignature()
	{
		this.presenceBits &= 2147483647;
		this.signature = Item.getDefaultInstance().getSignature();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setSignature(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.presenceBits |= -2147483648;
		this.signature = value;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard for ruleList keyed on repeatedBits 0x1. The first write after
	 * construction, a clear, mergeFrom adoption or buildPartial copies into a new ArrayList.
	 */
	private void ensureRuleListMutable()
	{
		if ((this.repeatedBits & 0x1) != 1)
		{
			this.ruleList = new ArrayList<ServiceCallInfo>(this.ruleList);
			this.repeatedBits |= 1;
		}
	}

	/**
	 * Read path for rules: an unmodifiable wrapper in plain form, the field builder's list in
	 * builder form.
	 */
	public List<ServiceCallInfo> getRuleList()
	{
		if (this.ruleListBuilder == null) {
			return Collections.unmodifiableList(this.ruleList);
		}
		return this.ruleListBuilder.getMessageList();
	}

	public int getRuleCount()
	{
		if (this.ruleListBuilder == null) {
			return this.ruleList.size();
		}
		return this.ruleListBuilder.getCount();
	}

	/**
	 * Index outside the list raises IndexOutOfBoundsException in plain form.
	 */
	public ServiceCallInfo getRule(int index)
	{
		if (this.ruleListBuilder == null) {
			return (ServiceCallInfo)this.ruleList.get(index);
		}
		return (ServiceCallInfo)this.ruleListBuilder.getMessage(index);
	}

	/**
	 * Replaces the rule at index after a null check that runs before ownership is taken.
	 */
	public RequestConfigBuilder setRule(int index, ServiceCallInfo value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRuleListMutable();
			this.ruleList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.setMessage(index, value);
		return this;
	}

	/**
	 * Builds builderForValue now and stores the resulting ServiceCallInfo.
	 */
	public RequestConfigBuilder setRule(int index, ServiceCallInfoBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			ensureRuleListMutable();
			this.ruleList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends; repeated values are allowed, so adding the same rule twice gives two entries.
	 */
	public RequestConfigBuilder addRule(ServiceCallInfo value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRuleListMutable();
			this.ruleList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert: rules [a,b] with addRule(1,c) become [a,c,b].
	 */
	public RequestConfigBuilder addRule(int index, ServiceCallInfo value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRuleListMutable();
			this.ruleList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addRule(ServiceCallInfoBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			ensureRuleListMutable();
			this.ruleList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addRule(int index, ServiceCallInfoBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			ensureRuleListMutable();
			this.ruleList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Copies each element of values into ruleList after taking ownership.
	 */
	public RequestConfigBuilder addAllRules(Iterable<? extends ServiceCallInfo> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			ensureRuleListMutable();
			GeneratedMessage.Builder.addAll(values, this.ruleList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list instead of emptying in place, then clears ownership bit 0x1.
	 */
	public RequestConfigBuilder clearRules()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			this.ruleList = Collections.emptyList();
			this.repeatedBits &= -2;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.clear();
		return this;
	}

	/**
	 * Shifts later rules down after removing index: [a,b,c] with removeRule(2) becomes [a,b].
	 */
	public RequestConfigBuilder removeRule(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.ruleListBuilder == null)
		{
			ensureRuleListMutable();
			this.ruleList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.ruleListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form and returns the live nested builder at index.
	 */
	public ServiceCallInfoBuilder getRuleBuilder(int index)
	{
		return (ServiceCallInfoBuilder)ensureRuleFieldBuilder().getBuilder(index);
	}

	/**
	 * In builder form this may return a live builder whose values can still change.
	 */
	public ServiceCallInfoOrBuilder getRuleOrBuilder(int index)
	{
		if (this.ruleListBuilder == null) {
			return (ServiceCallInfoOrBuilder)this.ruleList.get(index);
		}return (ServiceCallInfoOrBuilder)this.ruleListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends ServiceCallInfoOrBuilder> getRuleOrBuilderList()
	{
		if (this.ruleListBuilder != null) {
			return this.ruleListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.ruleList);
	}

	/**
	 * Appends a default ServiceCallInfo as an editable nested builder.
	 */
	public ServiceCallInfoBuilder addRuleBuilder()
	{
		return (ServiceCallInfoBuilder)ensureRuleFieldBuilder()
				.addBuilder(ServiceCallInfo.getDefaultInstance());
	}

	public ServiceCallInfoBuilder addRuleBuilder(int index)
	{
		return (ServiceCallInfoBuilder)ensureRuleFieldBuilder().addBuilder(index, ServiceCallInfo
				.getDefaultInstance());
	}

	/**
	 * Forces builder form and returns one nested builder per rule.
	 */
	public List<ServiceCallInfoBuilder> getRuleBuilderList()
	{
		return ensureRuleFieldBuilder().getBuilderList();
	}

	/**
	 * Moves ruleList and its ownership flag into a new RepeatedFieldBuilder, then nulls ruleList
	 * so only the builder holds the elements.
	 */
	private RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder> ensureRuleFieldBuilder()
	{
		if (this.ruleListBuilder == null)
		{
			this.ruleListBuilder = new RepeatedFieldBuilder<ServiceCallInfo, ServiceCallInfoBuilder, ServiceCallInfoOrBuilder>(this.ruleList, (this.repeatedBits & 0x1) == 1, getParentForChildren(), isClean());

			this.ruleList = null;
		}
		return this.ruleListBuilder;
	}

	/**
	 * dryRun's presence lives in repeatedBits 0x2, because every bit of presenceBits is already
	 * used by signature and the fields before it.
	 */
	public boolean hasDryRun()
	{
		return (this.repeatedBits & 0x2) == 2;
	}

	public boolean getDryRun()
	{
		return this.dryRun;
	}

	/**
	 * Sets repeatedBits 0x2 together with the value, so an explicit false still counts as present.
	 */
	public RequestConfigBuilder setDryRun(boolean value)
	{
		this.repeatedBits |= 2;
		this.dryRun = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearDryRun()
	{
		this.repeatedBits &= -3;
		this.dryRun = false;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x4 of repeatedBits.
	 */
	public boolean hasContextKey()
	{
		return (this.repeatedBits & 0x4) == 4;
	}

	/**
	 * Lazy UTF-8 decode with in-place store, as for the fields in the first block.
	 */
	public String getContextKey()
	{
		Object ref = this.contextKey;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.contextKey = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getContextKeyBytes()
	{
		Object ref = this.contextKey;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.contextKey = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setContextKey(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 4;
		this.contextKey = value;
		onChanged();
		return this;
	}

	/**
	 * Restores the default instance's contextKey and clears repeatedBits 0x4.
	 */
	public RequestConfigBuilder clearContextKey()
	{
		this.repeatedBits &= -5;
		this.contextKey = Item.getDefaultInstance().getContextKey();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setContextKey(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 4;
		this.contextKey = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x8 of repeatedBits. Nothing ties it to contextKey, so either can be set alone.
	 */
	public boolean hasContextValue()
	{
		return (this.repeatedBits & 0x8) == 8;
	}

	public String getContextValue()
	{
		Object ref = this.contextValue;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.contextValue = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getContextValueBytes()
	{
		Object ref = this.contextValue;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.contextValue = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setContextValue(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 8;
		this.contextValue = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearContextValue()
	{
		this.repeatedBits &= -9;
		this.contextValue = Item.getDefaultInstance().getContextValue();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setContextValue(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 8;
		this.contextValue = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x10 of repeatedBits.
	 */
	public boolean hasScopeKey()
	{
		return (this.repeatedBits & 0x10) == 16;
	}

	public String getScopeKey()
	{
		Object ref = this.scopeKey;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.scopeKey = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getScopeKeyBytes()
	{
		Object ref = this.scopeKey;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.scopeKey = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setScopeKey(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 16;
		this.scopeKey = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearScopeKey()
	{
		this.repeatedBits &= -17;
		this.scopeKey = Item.getDefaultInstance().getScopeKey();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setScopeKey(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 16;
		this.scopeKey = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x20 of repeatedBits.
	 */
	public boolean hasScopeValue()
	{
		return (this.repeatedBits & 0x20) == 32;
	}

	public String getScopeValue()
	{
		Object ref = this.scopeValue;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.scopeValue = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getScopeValueBytes()
	{
		Object ref = this.scopeValue;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8((String)ref);
			this.scopeValue = b;
			return b;
		}
		return (ByteString)ref;
	}

	public RequestConfigBuilder setScopeValue(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 32;
		this.scopeValue = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearScopeValue()
	{
		this.repeatedBits &= -33;
		this.scopeValue = Item.getDefaultInstance().getScopeValue();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setScopeValue(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 32;
		this.scopeValue = value;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard for idList keyed on repeatedBits 0x40. Until it is set the list may be
	 * shared, so the first write copies it.
	 */
	private void ensureIdListMutable()
	{
		if ((this.repeatedBits & 0x40) != 64)
		{
			this.idList = new ArrayList<Long>(this.idList);
			this.repeatedBits |= 64;
		}
	}

	/**
	 * Unmodifiable wrapper over the current list object; a later copy-on-write replaces the
	 * object, so a wrapper obtained earlier keeps showing the old elements.
	 */
	public List<Long> getIdList()
	{
		return Collections.unmodifiableList(this.idList);
	}

	public int getIdCount()
	{
		return this.idList.size();
	}

	/**
	 * Unboxes the Long at index; an index outside the list throws.
	 */
	public long getId(int index)
	{
		return ((Long)this.idList.get(index)).longValue();
	}

	/**
	 * Boxes value with Long.valueOf and replaces the element at index once the list is owned.
	 */
	public RequestConfigBuilder setId(int index, long value)
	{
		ensureIdListMutable();
		this.idList.set(index, Long.valueOf(value));
		onChanged();
		return this;
	}

	/**
	 * Appends a boxed value; duplicates are kept in order.
	 */
	public RequestConfigBuilder addId(long value)
	{
		ensureIdListMutable();
		this.idList.add(Long.valueOf(value));
		onChanged();
		return this;
	}

	/**
	 * Copies every element of values into idList, in iteration order, after ownership is secured.
	 */
	public RequestConfigBuilder addAllIds(Iterable<? extends Long> values)
	{
		ensureIdListMutable();
		GeneratedMessage.Builder.addAll(values, this.idList);
		onChanged();
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x40, so a list shared with a built Item stays
	 * untouched.
	 */
	public RequestConfigBuilder clearIds()
	{
		this.idList = Collections.emptyList();
		this.repeatedBits &= -65;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard for pairList keyed on repeatedBits 0x80. The first addPair after a build
	 * copies the frozen list; the second writes to that copy directly.
	 */
	private void ensurePairListMutable()
	{
		if ((this.repeatedBits & 0x80) != 128)
		{
			this.pairList = new ArrayList<Common.NameValuePair>(this.pairList);
			this.repeatedBits |= 128;
		}
	}

	/**
	 * Read path for pairs: an unmodifiable wrapper in plain form, the field builder's list
	 * otherwise.
	 */
	public List<Common.NameValuePair> getPairList()
	{
		if (this.pairListBuilder == null) {
			return Collections.unmodifiableList(this.pairList);
		}
		return this.pairListBuilder.getMessageList();
	}

	public int getPairCount()
	{
		if (this.pairListBuilder == null) {
			return this.pairList.size();
		}
		return this.pairListBuilder.getCount();
	}

	public Common.NameValuePair getPair(int index)
	{
		if (this.pairListBuilder == null) {
			return (Common.NameValuePair)this.pairList.get(index);
		}
		return (Common.NameValuePair)this.pairListBuilder.getMessage(index);
	}

	/**
	 * Replaces the pair at index. Null is refused before ownership is taken, so a rejected call
	 * changes neither the list nor its bit.
	 */
	public RequestConfigBuilder setPair(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePairListMutable();
			this.pairList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.setMessage(index, value);
		return this;
	}

	/**
	 * Stores a snapshot built from builderForValue at call time.
	 */
	public RequestConfigBuilder setPair(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			ensurePairListMutable();
			this.pairList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addPair(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePairListMutable();
			this.pairList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert: pairs [a,b] with addPair(1,c) become [a,c,b].
	 */
	public RequestConfigBuilder addPair(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePairListMutable();
			this.pairList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addPair(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			ensurePairListMutable();
			this.pairList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addPair(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			ensurePairListMutable();
			this.pairList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Copies every element of values into pairList once it is owned.
	 */
	public RequestConfigBuilder addAllPairs(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			ensurePairListMutable();
			GeneratedMessage.Builder.addAll(values, this.pairList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Replaces pairList with the shared empty list and clears bit 0x80, leaving any shared list as
	 * it was.
	 */
	public RequestConfigBuilder clearPairs()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			this.pairList = Collections.emptyList();
			this.repeatedBits &= -129;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.clear();
		return this;
	}

	/**
	 * Removal shifts later pairs down: [a,b,c] with removePair(0) becomes [b,c].
	 */
	public RequestConfigBuilder removePair(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.pairListBuilder == null)
		{
			ensurePairListMutable();
			this.pairList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.pairListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for pairs and returns the live nested builder at index.
	 */
	public Common.NameValuePair.Builder getPairBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensurePairFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getPairOrBuilder(int index)
	{
		if (this.pairListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.pairList.get(index);
		}
		return (Common.NameValuePairOrBuilder)this.pairListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getPairOrBuilderList()
	{
		if (this.pairListBuilder != null) {
			return this.pairListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.pairList);
	}

	/**
	 * Appends a default NameValuePair and returns its builder for editing in place.
	 */
	public Common.NameValuePair.Builder addPairBuilder()
	{
		return (Common.NameValuePair.Builder)ensurePairFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addPairBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensurePairFieldBuilder().addBuilder(index, Common.NameValuePair
				.getDefaultInstance());
	}

	/**
	 * Forces builder form and returns one nested builder per pair.
	 */
	public List<Common.NameValuePair.Builder> getPairBuilderList()
	{
		return ensurePairFieldBuilder().getBuilderList();
	}

	/**
	 * Passes pairList and its ownership flag (repeatedBits 0x80) to a new RepeatedFieldBuilder,
	 * then nulls pairList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensurePairFieldBuilder()
	{
		if (this.pairListBuilder == null)
		{
			this.pairListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.pairList, (this.repeatedBits & 0x80) == 128, getParentForChildren(), isClean());

			this.pairList = null;
		}
		return this.pairListBuilder;
	}

	/**
	 * Copy-on-write guard for headerList keyed on repeatedBits 0x100.
	 */
	private void ensureHeaderListMutable()
	{
		if ((this.repeatedBits & 0x100) != 256)
		{
			this.headerList = new ArrayList<Common.NameValuePair>(this.headerList);
			this.repeatedBits |= 256;
		}
	}

	/**
	 * Returns headers as a read-only list from whichever form is active.
	 */
	public List<Common.NameValuePair> getHeaderList()
	{
		if (this.headerListBuilder == null) {
			return Collections.unmodifiableList(this.headerList);
		}
		return this.headerListBuilder.getMessageList();
	}

	public int getHeaderCount()
	{
		if (this.headerListBuilder == null) {
			return this.headerList.size();
		}
		return this.headerListBuilder.getCount();
	}

	public Common.NameValuePair getHeader(int index)
	{
		if (this.headerListBuilder == null) {
			return (Common.NameValuePair)this.headerList.get(index);
		}
		return (Common.NameValuePair)this.headerListBuilder.getMessage(index);
	}

	/**
	 * Null check, then ownership, then replacement of the header at index.
	 */
	public RequestConfigBuilder setHeader(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureHeaderListMutable();
			this.headerList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setHeader(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			ensureHeaderListMutable();
			this.headerList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addHeader(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureHeaderListMutable();
			this.headerList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts a header before index; headers [h1,h2] with addHeader(0,h0) become [h0,h1,h2].
	 */
	public RequestConfigBuilder addHeader(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureHeaderListMutable();
			this.headerList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addHeader(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			ensureHeaderListMutable();
			this.headerList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addHeader(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			ensureHeaderListMutable();
			this.headerList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all values to headerList after it becomes privately owned.
	 */
	public RequestConfigBuilder addAllHeaders(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			ensureHeaderListMutable();
			GeneratedMessage.Builder.addAll(values, this.headerList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x100 instead of emptying in place.
	 */
	public RequestConfigBuilder clearHeaders()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			this.headerList = Collections.emptyList();
			this.repeatedBits &= -257;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.clear();
		return this;
	}

	/**
	 * Removes the header at index and shifts later headers down.
	 */
	public RequestConfigBuilder removeHeader(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.headerListBuilder == null)
		{
			ensureHeaderListMutable();
			this.headerList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.headerListBuilder.remove(index);
		return this;
	}

	/**
	 * Switches headers to builder form and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getHeaderBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureHeaderFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getHeaderOrBuilder(int index)
	{
		if (this.headerListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.headerList.get(index);
		}return (Common.NameValuePairOrBuilder)this.headerListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getHeaderOrBuilderList()
	{
		if (this.headerListBuilder != null) {
			return this.headerListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.headerList);
	}

	/**
	 * Adds a default header as an editable nested builder at the end.
	 */
	public Common.NameValuePair.Builder addHeaderBuilder()
	{
		return (Common.NameValuePair.Builder)ensureHeaderFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addHeaderBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureHeaderFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getHeaderBuilderList()
	{
		return ensureHeaderFieldBuilder().getBuilderList();
	}

	/**
	 * Moves headerList and its ownership flag (repeatedBits 0x100) into a new RepeatedFieldBuilder
	 * and nulls the plain list.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureHeaderFieldBuilder()
	{
		if (this.headerListBuilder == null)
		{
			this.headerListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.headerList, (this.repeatedBits & 0x100) == 256, getParentForChildren(), isClean());

			this.headerList = null;
		}
		return this.headerListBuilder;
	}

	/**
	 * Copy-on-write guard for paramList keyed on repeatedBits 0x200.
	 */
	private void ensureParamListMutable()
	{
		if ((this.repeatedBits & 0x200) != 512)
		{
			this.paramList = new ArrayList<Common.NameValuePair>(this.paramList);
			this.repeatedBits |= 512;
		}
	}

	/**
	 * Read-only params from whichever form currently holds them.
	 */
	public List<Common.NameValuePair> getParamList()
	{
		if (this.paramListBuilder == null) {
			return Collections.unmodifiableList(this.paramList);
		}
		return this.paramListBuilder.getMessageList();
	}

	public int getParamCount()
	{
		if (this.paramListBuilder == null) {
			return this.paramList.size();
		}
		return this.paramListBuilder.getCount();
	}

	public Common.NameValuePair getParam(int index)
	{
		if (this.paramListBuilder == null) {
			return (Common.NameValuePair)this.paramList.get(index);
		}
		return (Common.NameValuePair)this.paramListBuilder.getMessage(index);
	}

	/**
	 * Replaces the param at index. Null is refused first; an index outside the list throws from
	 * the list.
	 */
	public RequestConfigBuilder setParam(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureParamListMutable();
			this.paramList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setParam(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			ensureParamListMutable();
			this.paramList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addParam(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureParamListMutable();
			this.paramList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert for params, shifting later elements.
	 */
	public RequestConfigBuilder addParam(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureParamListMutable();
			this.paramList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addParam(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			ensureParamListMutable();
			this.paramList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addParam(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			ensureParamListMutable();
			this.paramList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Copies all given params onto the end of an owned paramList.
	 */
	public RequestConfigBuilder addAllParams(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			ensureParamListMutable();
			GeneratedMessage.Builder.addAll(values, this.paramList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x200.
	 */
	public RequestConfigBuilder clearParams()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			this.paramList = Collections.emptyList();
			this.repeatedBits &= -513;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.clear();
		return this;
	}

	/**
	 * Drops the param at index, shifting later ones down.
	 */
	public RequestConfigBuilder removeParam(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.paramListBuilder == null)
		{
			ensureParamListMutable();
			this.paramList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.paramListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for params and returns the live nested builder at index.
	 */
	public Common.NameValuePair.Builder getParamBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureParamFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getParamOrBuilder(int index)
	{
		if (this.paramListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.paramList.get(index);
		}return (Common.NameValuePairOrBuilder)this.paramListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getParamOrBuilderList()
	{
		if (this.paramListBuilder != null) {
			return this.paramListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.paramList);
	}

	/**
	 * Appends a default param as a nested builder for in-place editing.
	 */
	public Common.NameValuePair.Builder addParamBuilder()
	{
		return (Common.NameValuePair.Builder)ensureParamFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addParamBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureParamFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getParamBuilderList()
	{
		return ensureParamFieldBuilder().getBuilderList();
	}

	/**
	 * Moves paramList and its ownership flag (repeatedBits 0x200) into a new RepeatedFieldBuilder,
	 * then nulls paramList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureParamFieldBuilder()
	{
		if (this.paramListBuilder == null)
		{
			this.paramListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.paramList, (this.repeatedBits & 0x200) == 512, getParentForChildren(), isClean());

			this.paramList = null;
		}
		return this.paramListBuilder;
	}

	/**
	 * Copy-on-write guard for cookieList keyed on repeatedBits 0x400.
	 */
	private void ensureCookieListMutable()
	{
		if ((this.repeatedBits & 0x400) != 1024)
		{
			this.cookieList = new ArrayList<Common.NameValuePair>(this.cookieList);
			this.repeatedBits |= 1024;
		}
	}

	/**
	 * Read-only cookies from the active form.
	 */
	public List<Common.NameValuePair> getCookieList()
	{
		if (this.cookieListBuilder == null) {
			return Collections.unmodifiableList(this.cookieList);
		}
		return this.cookieListBuilder.getMessageList();
	}

	public int getCookieCount()
	{
		if (this.cookieListBuilder == null) {
			return this.cookieList.size();
		}
		return this.cookieListBuilder.getCount();
	}

	public Common.NameValuePair getCookie(int index)
	{
		if (this.cookieListBuilder == null) {
			return (Common.NameValuePair)this.cookieList.get(index);
		}
		return (Common.NameValuePair)this.cookieListBuilder.getMessage(index);
	}

	/**
	 * Null check, ownership, then replacement of the cookie at index.
	 */
	public RequestConfigBuilder setCookie(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCookieListMutable();
			this.cookieList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setCookie(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			ensureCookieListMutable();
			this.cookieList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addCookie(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCookieListMutable();
			this.cookieList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts a cookie before index; an index equal to the size appends.
	 */
	public RequestConfigBuilder addCookie(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCookieListMutable();
			this.cookieList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addCookie(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			ensureCookieListMutable();
			this.cookieList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addCookie(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			ensureCookieListMutable();
			this.cookieList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends every given cookie after making cookieList private.
	 */
	public RequestConfigBuilder addAllCookies(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			ensureCookieListMutable();
			GeneratedMessage.Builder.addAll(values, this.cookieList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x400.
	 */
	public RequestConfigBuilder clearCookies()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			this.cookieList = Collections.emptyList();
			this.repeatedBits &= -1025;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.clear();
		return this;
	}

	/**
	 * Removes the cookie at index; later cookies shift down by one.
	 */
	public RequestConfigBuilder removeCookie(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.cookieListBuilder == null)
		{
			ensureCookieListMutable();
			this.cookieList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.cookieListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for cookies and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getCookieBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureCookieFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getCookieOrBuilder(int index)
	{
		if (this.cookieListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.cookieList.get(index);
		}return (Common.NameValuePairOrBuilder)this.cookieListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getCookieOrBuilderList()
	{
		if (this.cookieListBuilder != null) {
			return this.cookieListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.cookieList);
	}

	/**
	 * Appends a default cookie as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addCookieBuilder()
	{
		return (Common.NameValuePair.Builder)ensureCookieFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addCookieBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureCookieFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getCookieBuilderList()
	{
		return ensureCookieFieldBuilder().getBuilderList();
	}

	/**
	 * Moves cookieList and ownership flag 0x400 into a new RepeatedFieldBuilder and nulls
	 * cookieList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureCookieFieldBuilder()
	{
		if (this.cookieListBuilder == null)
		{
			this.cookieListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.cookieList, (this.repeatedBits & 0x400) == 1024, getParentForChildren(), isClean());

			this.cookieList = null;
		}
		return this.cookieListBuilder;
	}

	/**
	 * Copy-on-write guard for queryList keyed on repeatedBits 0x800.
	 */
	private void ensureQueryListMutable()
	{
		if ((this.repeatedBits & 0x800) != 2048)
		{
			this.queryList = new ArrayList<Common.NameValuePair>(this.queryList);
			this.repeatedBits |= 2048;
		}
	}

	/**
	 * Read-only queries from the active form.
	 */
	public List<Common.NameValuePair> getQueryList()
	{
		if (this.queryListBuilder == null) {
			return Collections.unmodifiableList(this.queryList);
		}
		return this.queryListBuilder.getMessageList();
	}

	public int getQueryCount()
	{
		if (this.queryListBuilder == null) {
			return this.queryList.size();
		}
		return this.queryListBuilder.getCount();
	}

	public Common.NameValuePair getQuery(int index)
	{
		if (this.queryListBuilder == null) {
			return (Common.NameValuePair)this.queryList.get(index);
		}
		return (Common.NameValuePair)this.queryListBuilder.getMessage(index);
	}

	/**
	 * Replaces the query entry at index once null has been refused and the list is owned.
	 */
	public RequestConfigBuilder setQuery(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureQueryListMutable();
			this.queryList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setQuery(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			ensureQueryListMutable();
			this.queryList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addQuery(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureQueryListMutable();
			this.queryList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert for query entries: [q1,q2] with addQuery(2,q3) appends, giving [q1,q2,q3].
	 */
	public RequestConfigBuilder addQuery(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureQueryListMutable();
			this.queryList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addQuery(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			ensureQueryListMutable();
			this.queryList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addQuery(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			ensureQueryListMutable();
			this.queryList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Copies all given query entries onto the end of an owned queryList.
	 */
	public RequestConfigBuilder addAllQueries(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			ensureQueryListMutable();
			GeneratedMessage.Builder.addAll(values, this.queryList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x800.
	 */
	public RequestConfigBuilder clearQueries()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			this.queryList = Collections.emptyList();
			this.repeatedBits &= -2049;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.clear();
		return this;
	}

	/**
	 * Removes the query entry at index and shifts later ones down.
	 */
	public RequestConfigBuilder removeQuery(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.queryListBuilder == null)
		{
			ensureQueryListMutable();
			this.queryList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.queryListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for queries and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getQueryBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureQueryFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getQueryOrBuilder(int index)
	{
		if (this.queryListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.queryList.get(index);
		}
		return (Common.NameValuePairOrBuilder)this.queryListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getQueryOrBuilderList()
	{
		if (this.queryListBuilder != null) {
			return this.queryListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.queryList);
	}

	/**
	 * Appends a default query entry as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addQueryBuilder()
	{
		return (Common.NameValuePair.Builder)ensureQueryFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addQueryBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureQueryFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getQueryBuilderList()
	{
		return ensureQueryFieldBuilder().getBuilderList();
	}

	/**
	 * Moves queryList and ownership flag 0x800 into a new RepeatedFieldBuilder and nulls
	 * queryList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureQueryFieldBuilder()
	{
		if (this.queryListBuilder == null)
		{
			this.queryListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.queryList, (this.repeatedBits & 0x800) == 2048, getParentForChildren(), isClean());

			this.queryList = null;
		}
		return this.queryListBuilder;
	}

	/**
	 * Copy-on-write guard for bodyList keyed on repeatedBits 0x1000.
	 */
	private void ensureBodyListMutable()
	{
		if ((this.repeatedBits & 0x1000) != 4096)
		{
			this.bodyList = new ArrayList<Common.NameValuePair>(this.bodyList);
			this.repeatedBits |= 4096;
		}
	}

	/**
	 * Read-only body entries from the active form.
	 */
	public List<Common.NameValuePair> getBodyList()
	{
		if (this.bodyListBuilder == null) {
			return Collections.unmodifiableList(this.bodyList);
		}
		return this.bodyListBuilder.getMessageList();
	}

	public int getBodyCount()
	{
		if (this.bodyListBuilder == null) {
			return this.bodyList.size();
		}
		return this.bodyListBuilder.getCount();
	}

	public Common.NameValuePair getBody(int index)
	{
		if (this.bodyListBuilder == null) {
			return (Common.NameValuePair)this.bodyList.get(index);
		}
		return (Common.NameValuePair)this.bodyListBuilder.getMessage(index);
	}

	/**
	 * Replaces the body entry at index after the null check and ownership step.
	 */
	public RequestConfigBuilder setBody(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureBodyListMutable();
			this.bodyList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setBody(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			ensureBodyListMutable();
			this.bodyList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addBody(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureBodyListMutable();
			this.bodyList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts a body entry before index, shifting later ones.
	 */
	public RequestConfigBuilder addBody(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureBodyListMutable();
			this.bodyList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addBody(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			ensureBodyListMutable();
			this.bodyList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addBody(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			ensureBodyListMutable();
			this.bodyList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given body entries after ownership is secured.
	 */
	public RequestConfigBuilder addAllBodies(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			ensureBodyListMutable();
			GeneratedMessage.Builder.addAll(values, this.bodyList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x1000.
	 */
	public RequestConfigBuilder clearBodies()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			this.bodyList = Collections.emptyList();
			this.repeatedBits &= -4097;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.clear();
		return this;
	}

	/**
	 * Removes the body entry at index; later entries shift down.
	 */
	public RequestConfigBuilder removeBody(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.bodyListBuilder == null)
		{
			ensureBodyListMutable();
			this.bodyList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.bodyListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for bodies and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getBodyBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureBodyFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getBodyOrBuilder(int index)
	{
		if (this.bodyListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.bodyList.get(index);
		}return (Common.NameValuePairOrBuilder)this.bodyListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getBodyOrBuilderList()
	{
		if (this.bodyListBuilder != null) {
			return this.bodyListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.bodyList);
	}

	/**
	 * Appends a default body entry as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addBodyBuilder()
	{
		return (Common.NameValuePair.Builder)ensureBodyFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addBodyBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureBodyFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getBodyBuilderList()
	{
		return ensureBodyFieldBuilder().getBuilderList();
	}

	/**
	 * Moves bodyList and ownership flag 0x1000 into a new RepeatedFieldBuilder and nulls bodyList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureBodyFieldBuilder()
	{
		if (this.bodyListBuilder == null)
		{
			this.bodyListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.bodyList, (this.repeatedBits & 0x1000) == 4096, getParentForChildren(), isClean());

			this.bodyList = null;
		}
		return this.bodyListBuilder;
	}

	/**
	 * Copy-on-write guard for metaList keyed on repeatedBits 0x2000.
	 */
	private void ensureMetaListMutable()
	{
		if ((this.repeatedBits & 0x2000) != 8192)
		{
			this.metaList = new ArrayList<Common.NameValuePair>(this.metaList);
			this.repeatedBits |= 8192;
		}
	}

	/**
	 * Read-only meta entries from the active form.
	 */
	public List<Common.NameValuePair> getMetaList()
	{
		if (this.metaListBuilder == null) {
			return Collections.unmodifiableList(this.metaList);
		}
		return this.metaListBuilder.getMessageList();
	}

	public int getMetaCount()
	{
		if (this.metaListBuilder == null) {
			return this.metaList.size();
		}
		return this.metaListBuilder.getCount();
	}

	public Common.NameValuePair getMeta(int index)
	{
		if (this.metaListBuilder == null) {
			return (Common.NameValuePair)this.metaList.get(index);
		}
		return (Common.NameValuePair)this.metaListBuilder.getMessage(index);
	}

	/**
	 * Replaces the meta entry at index once null has been refused.
	 */
	public RequestConfigBuilder setMeta(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMetaListMutable();
			this.metaList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setMeta(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			ensureMetaListMutable();
			this.metaList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addMeta(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMetaListMutable();
			this.metaList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert for meta entries, shifting later elements up.
	 */
	public RequestConfigBuilder addMeta(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMetaListMutable();
			this.metaList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addMeta(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			ensureMetaListMutable();
			this.metaList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addMeta(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			ensureMetaListMutable();
			this.metaList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given meta entries to an owned metaList.
	 */
	public RequestConfigBuilder addAllMetas(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			ensureMetaListMutable();
			GeneratedMessage.Builder.addAll(values, this.metaList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x2000.
	 */
	public RequestConfigBuilder clearMetas()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			this.metaList = Collections.emptyList();
			this.repeatedBits &= -8193;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.clear();
		return this;
	}

	/**
	 * Removes the meta entry at index and shifts later ones down.
	 */
	public RequestConfigBuilder removeMeta(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.metaListBuilder == null)
		{
			ensureMetaListMutable();
			this.metaList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.metaListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for metas and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getMetaBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureMetaFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getMetaOrBuilder(int index)
	{
		if (this.metaListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.metaList.get(index);
		}return (Common.NameValuePairOrBuilder)this.metaListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getMetaOrBuilderList()
	{
		if (this.metaListBuilder != null) {
			return this.metaListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.metaList);
	}

	/**
	 * Appends a default meta entry as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addMetaBuilder()
	{
		return (Common.NameValuePair.Builder)ensureMetaFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addMetaBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureMetaFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getMetaBuilderList()
	{
		return ensureMetaFieldBuilder().getBuilderList();
	}

	/**
	 * Moves metaList and ownership flag 0x2000 into a new RepeatedFieldBuilder and nulls metaList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureMetaFieldBuilder()
	{
		if (this.metaListBuilder == null)
		{
			this.metaListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.metaList, (this.repeatedBits & 0x2000) == 8192, getParentForChildren(), isClean());

			this.metaList = null;
		}
		return this.metaListBuilder;
	}

	/**
	 * Copy-on-write guard for extraList keyed on repeatedBits 0x4000.
	 */
	private void ensureExtraListMutable()
	{
		if ((this.repeatedBits & 0x4000) != 16384)
		{
			this.extraList = new ArrayList<Common.NameValuePair>(this.extraList);
			this.repeatedBits |= 16384;
		}
	}

	/**
	 * Read-only extra entries from the active form.
	 */
	public List<Common.NameValuePair> getExtraList()
	{
		if (this.extraListBuilder == null) {
			return Collections.unmodifiableList(this.extraList);
		}
		return this.extraListBuilder.getMessageList();
	}

	public int getExtraCount()
	{
		if (this.extraListBuilder == null) {
			return this.extraList.size();
		}
		return this.extraListBuilder.getCount();
	}

	public Common.NameValuePair getExtra(int index)
	{
		if (this.extraListBuilder == null) {
			return (Common.NameValuePair)this.extraList.get(index);
		}
		return (Common.NameValuePair)this.extraListBuilder.getMessage(index);
	}

	/**
	 * Replaces the extra entry at index after the null check and ownership step.
	 */
	public RequestConfigBuilder setExtra(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureExtraListMutable();
			this.extraList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setExtra(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			ensureExtraListMutable();
			this.extraList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addExtra(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureExtraListMutable();
			this.extraList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts an extra entry before index; an index past the size throws.
	 */
	public RequestConfigBuilder addExtra(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureExtraListMutable();
			this.extraList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addExtra(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			ensureExtraListMutable();
			this.extraList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addExtra(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			ensureExtraListMutable();
			this.extraList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given extra entries after making extraList private.
	 */
	public RequestConfigBuilder addAllExtras(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			ensureExtraListMutable();
			GeneratedMessage.Builder.addAll(values, this.extraList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x4000.
	 */
	public RequestConfigBuilder clearExtras()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			this.extraList = Collections.emptyList();
			this.repeatedBits &= -16385;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.clear();
		return this;
	}

	/**
	 * Removes the extra entry at index and shifts later ones down.
	 */
	public RequestConfigBuilder removeExtra(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.extraListBuilder == null)
		{
			ensureExtraListMutable();
			this.extraList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.extraListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for extras and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getExtraBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureExtraFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getExtraOrBuilder(int index)
	{
		if (this.extraListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.extraList.get(index);
		}return (Common.NameValuePairOrBuilder)this.extraListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getExtraOrBuilderList()
	{
		if (this.extraListBuilder != null) {
			return this.extraListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.extraList);
	}

	/**
	 * Appends a default extra entry as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addExtraBuilder()
	{
		return (Common.NameValuePair.Builder)ensureExtraFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addExtraBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureExtraFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getExtraBuilderList()
	{
		return ensureExtraFieldBuilder().getBuilderList();
	}

	/**
	 * Moves extraList and ownership flag 0x4000 into a new RepeatedFieldBuilder and nulls
	 * extraList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureExtraFieldBuilder()
	{
		if (this.extraListBuilder == null)
		{
			this.extraListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.extraList, (this.repeatedBits & 0x4000) == 16384, getParentForChildren(), isClean());

			this.extraList = null;
		}
		return this.extraListBuilder;
	}

	/**
	 * Copy-on-write guard for labelList keyed on repeatedBits 0x8000.
	 */
	private void ensureLabelListMutable()
	{
		if ((this.repeatedBits & 0x8000) != 32768)
		{
			this.labelList = new ArrayList<Common.NameValuePair>(this.labelList);
			this.repeatedBits |= 32768;
		}
	}

	/**
	 * Read-only labels from the active form.
	 */
	public List<Common.NameValuePair> getLabelList()
	{
		if (this.labelListBuilder == null) {
			return Collections.unmodifiableList(this.labelList);
		}
		return this.labelListBuilder.getMessageList();
	}

	public int getLabelCount()
	{
		if (this.labelListBuilder == null) {
			return this.labelList.size();
		}
		return this.labelListBuilder.getCount();
	}

	public Common.NameValuePair getLabel(int index)
	{
		if (this.labelListBuilder == null) {
			return (Common.NameValuePair)this.labelList.get(index);
		}
		return (Common.NameValuePair)this.labelListBuilder.getMessage(index);
	}

	/**
	 * Replaces the label at index once null has been refused and the list is owned.
	 */
	public RequestConfigBuilder setLabel(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureLabelListMutable();
			this.labelList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setLabel(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			ensureLabelListMutable();
			this.labelList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addLabel(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureLabelListMutable();
			this.labelList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert for labels: [a,b] with addLabel(0,c) becomes [c,a,b].
	 */
	public RequestConfigBuilder addLabel(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureLabelListMutable();
			this.labelList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addLabel(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			ensureLabelListMutable();
			this.labelList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addLabel(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			ensureLabelListMutable();
			this.labelList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given labels to an owned labelList.
	 */
	public RequestConfigBuilder addAllLabels(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			ensureLabelListMutable();
			GeneratedMessage.Builder.addAll(values, this.labelList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x8000.
	 */
	public RequestConfigBuilder clearLabels()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			this.labelList = Collections.emptyList();
			this.repeatedBits &= -32769;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.clear();
		return this;
	}

	/**
	 * Removes the label at index and shifts later labels down.
	 */
	public RequestConfigBuilder removeLabel(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.labelListBuilder == null)
		{
			ensureLabelListMutable();
			this.labelList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.labelListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for labels and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getLabelBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureLabelFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getLabelOrBuilder(int index)
	{
		if (this.labelListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.labelList.get(index);
		}return (Common.NameValuePairOrBuilder)this.labelListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getLabelOrBuilderList()
	{
		if (this.labelListBuilder != null) {
			return this.labelListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.labelList);
	}

	/**
	 * Appends a default label as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addLabelBuilder()
	{
		return (Common.NameValuePair.Builder)ensureLabelFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addLabelBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureLabelFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getLabelBuilderList()
	{
		return ensureLabelFieldBuilder().getBuilderList();
	}

	/**
	 * Moves labelList and ownership flag 0x8000 into a new RepeatedFieldBuilder and nulls
	 * labelList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureLabelFieldBuilder()
	{
		if (this.labelListBuilder == null)
		{
			this.labelListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.labelList, (this.repeatedBits & 0x8000) == 32768, getParentForChildren(), isClean());

			this.labelList = null;
		}
		return this.labelListBuilder;
	}

	/**
	 * Copy-on-write guard for attrList keyed on repeatedBits 0x10000.
	 */
	private void ensureAttrListMutable()
	{
		if ((this.repeatedBits & 0x10000) != 65536)
		{
			this.attrList = new ArrayList<Common.NameValuePair>(this.attrList);
			this.repeatedBits |= 65536;
		}
	}

	/**
	 * Read-only attrs from the active form.
	 */
	public List<Common.NameValuePair> getAttrList()
	{
		if (this.attrListBuilder == null) {
			return Collections.unmodifiableList(this.attrList);
		}
		return this.attrListBuilder.getMessageList();
	}

	public int getAttrCount()
	{
		if (this.attrListBuilder == null) {
			return this.attrList.size();
		}
		return this.attrListBuilder.getCount();
	}

	public Common.NameValuePair getAttr(int index)
	{
		if (this.attrListBuilder == null) {
			return (Common.NameValuePair)this.attrList.get(index);
		}
		return (Common.NameValuePair)this.attrListBuilder.getMessage(index);
	}

	/**
	 * Replaces the attr at index after the null check and ownership step.
	 */
	public RequestConfigBuilder setAttr(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureAttrListMutable();
			this.attrList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setAttr(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			ensureAttrListMutable();
			this.attrList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addAttr(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureAttrListMutable();
			this.attrList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts an attr before index, shifting later ones up.
	 */
	public RequestConfigBuilder addAttr(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureAttrListMutable();
			this.attrList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addAttr(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			ensureAttrListMutable();
			this.attrList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addAttr(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			ensureAttrListMutable();
			this.attrList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given attrs after making attrList private.
	 */
	public RequestConfigBuilder addAllAttrs(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			ensureAttrListMutable();
			GeneratedMessage.Builder.addAll(values, this.attrList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x10000.
	 */
	public RequestConfigBuilder clearAttrs()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			this.attrList = Collections.emptyList();
			this.repeatedBits &= -65537;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.clear();
		return this;
	}

	/**
	 * Removes the attr at index and shifts later ones down.
	 */
	public RequestConfigBuilder removeAttr(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.attrListBuilder == null)
		{
			ensureAttrListMutable();
			this.attrList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.attrListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for attrs and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getAttrBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureAttrFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getAttrOrBuilder(int index)
	{
		if (this.attrListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.attrList.get(index);
		}return (Common.NameValuePairOrBuilder)this.attrListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getAttrOrBuilderList()
	{
		if (this.attrListBuilder != null) {
			return this.attrListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.attrList);
	}

	/**
	 * Appends a default attr as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addAttrBuilder()
	{
		return (Common.NameValuePair.Builder)ensureAttrFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addAttrBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensureAttrFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getAttrBuilderList()
	{
		return ensureAttrFieldBuilder().getBuilderList();
	}

	/**
	 * Moves attrList and ownership flag 0x10000 into a new RepeatedFieldBuilder and nulls
	 * attrList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensureAttrFieldBuilder()
	{
		if (this.attrListBuilder == null)
		{
			this.attrListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.attrList, (this.repeatedBits & 0x10000) == 65536, getParentForChildren(), isClean());

			this.attrList = null;
		}
		return this.attrListBuilder;
	}

	/**
	 * Presence bit 0x20000 of repeatedBits, placed between the attrList and propertyList ownership
	 * bits.
	 */
	public boolean hasForceReload()
	{
		return (this.repeatedBits & 0x20000) == 131072;
	}

	public boolean getForceReload()
	{
		return this.forceReload;
	}

	/**
	 * Sets the presence bit together with the value, so setForceReload(false) still counts as
	 * present.
	 */
	public RequestConfigBuilder setForceReload(boolean value)
	{
		this.repeatedBits |= 131072;
		this.forceReload = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearForceReload()
	{
		this.repeatedBits &= -131073;
		this.forceReload = false;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write guard for propertyList keyed on repeatedBits 0x40000.
	 */
	private void ensurePropertyListMutable()
	{
		if ((this.repeatedBits & 0x40000) != 262144)
		{
			this.propertyList = new ArrayList<Common.NameValuePair>(this.propertyList);
			this.repeatedBits |= 262144;
		}
	}

	/**
	 * Read-only properties from the active form.
	 */
	public List<Common.NameValuePair> getPropertyList()
	{
		if (this.propertyListBuilder == null) {
			return Collections.unmodifiableList(this.propertyList);
		}
		return this.propertyListBuilder.getMessageList();
	}

	public int getPropertyCount()
	{
		if (this.propertyListBuilder == null) {
			return this.propertyList.size();
		}
		return this.propertyListBuilder.getCount();
	}

	public Common.NameValuePair getProperty(int index)
	{
		if (this.propertyListBuilder == null) {
			return (Common.NameValuePair)this.propertyList.get(index);
		}
		return (Common.NameValuePair)this.propertyListBuilder.getMessage(index);
	}

	/**
	 * Replaces the property at index once null has been refused.
	 */
	public RequestConfigBuilder setProperty(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePropertyListMutable();
			this.propertyList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.setMessage(index, value);
		return this;
	}

	public RequestConfigBuilder setProperty(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			ensurePropertyListMutable();
			this.propertyList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addProperty(Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePropertyListMutable();
			this.propertyList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Positional insert for properties, shifting later elements.
	 */
	public RequestConfigBuilder addProperty(int index, Common.NameValuePair value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePropertyListMutable();
			this.propertyList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addProperty(Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			ensurePropertyListMutable();
			this.propertyList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addProperty(int index, Common.NameValuePair.Builder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			ensurePropertyListMutable();
			this.propertyList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given properties to an owned propertyList.
	 */
	public RequestConfigBuilder addAllProperties(Iterable<? extends Common.NameValuePair> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			ensurePropertyListMutable();
			GeneratedMessage.Builder.addAll(values, this.propertyList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x40000.
	 */
	public RequestConfigBuilder clearProperties()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			this.propertyList = Collections.emptyList();
			this.repeatedBits &= -262145;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.clear();
		return this;
	}

	/**
	 * Removes the property at index and shifts later ones down.
	 */
	public RequestConfigBuilder removeProperty(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.propertyListBuilder == null)
		{
			ensurePropertyListMutable();
			this.propertyList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.propertyListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for properties and returns the nested builder at index.
	 */
	public Common.NameValuePair.Builder getPropertyBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensurePropertyFieldBuilder().getBuilder(index);
	}

	public Common.NameValuePairOrBuilder getPropertyOrBuilder(int index)
	{
		if (this.propertyListBuilder == null) {
			return (Common.NameValuePairOrBuilder)this.propertyList.get(index);
		}return (Common.NameValuePairOrBuilder)this.propertyListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends Common.NameValuePairOrBuilder> getPropertyOrBuilderList()
	{
		if (this.propertyListBuilder != null) {
			return this.propertyListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.propertyList);
	}

	/**
	 * Appends a default property as an editable nested builder.
	 */
	public Common.NameValuePair.Builder addPropertyBuilder()
	{
		return (Common.NameValuePair.Builder)ensurePropertyFieldBuilder()
				.addBuilder(Common.NameValuePair.getDefaultInstance());
	}

	public Common.NameValuePair.Builder addPropertyBuilder(int index)
	{
		return (Common.NameValuePair.Builder)ensurePropertyFieldBuilder()
				.addBuilder(index, Common.NameValuePair.getDefaultInstance());
	}

	public List<Common.NameValuePair.Builder> getPropertyBuilderList()
	{
		return ensurePropertyFieldBuilder().getBuilderList();
	}

	/**
	 * Moves propertyList and ownership flag 0x40000 into a new RepeatedFieldBuilder and nulls
	 * propertyList.
	 */
	private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> ensurePropertyFieldBuilder()
	{
		if (this.propertyListBuilder == null)
		{
			this.propertyListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(this.propertyList, (this.repeatedBits & 0x40000) == 262144, getParentForChildren(), isClean());

			this.propertyList = null;
		}
		return this.propertyListBuilder;
	}

	/**
	 * Copy-on-write guard for entryList keyed on repeatedBits 0x80000.
	 */
	private void ensureEntryListMutable()
	{
		if ((this.repeatedBits & 0x80000) != 524288)
		{
			this.entryList = new ArrayList<RuleMessage2>(this.entryList);
			this.repeatedBits |= 524288;
		}
	}

	/**
	 * Read-only RuleMessage2 entries from the active form.
	 */
	public List<RuleMessage2> getEntryList()
	{
		if (this.entryListBuilder == null) {
			return Collections.unmodifiableList(this.entryList);
		}
		return this.entryListBuilder.getMessageList();
	}

	public int getEntryCount()
	{
		if (this.entryListBuilder == null) {
			return this.entryList.size();
		}
		return this.entryListBuilder.getCount();
	}

	public RuleMessage2 getEntry(int index)
	{
		if (this.entryListBuilder == null) {
			return (RuleMessage2)this.entryList.get(index);
		}
		return (RuleMessage2)this.entryListBuilder.getMessage(index);
	}

	/**
	 * Replaces the entry at index after the null check and ownership step.
	 */
	public RequestConfigBuilder setEntry(int index, RuleMessage2 value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureEntryListMutable();
			this.entryList.set(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.setMessage(index, value);
		return this;
	}

	/**
	 * Stores the RuleMessage2 built from builderForValue at call time.
	 */
	public RequestConfigBuilder setEntry(int index, RuleMessageBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			ensureEntryListMutable();
			this.entryList.set(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.setMessage(index, builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addEntry(RuleMessage2 value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureEntryListMutable();
			this.entryList.add(value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.addMessage(value);
		return this;
	}

	/**
	 * Inserts an entry before index: [e1,e2] with addEntry(1,e3) becomes [e1,e3,e2].
	 */
	public RequestConfigBuilder addEntry(int index, RuleMessage2 value)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			if (value == null) {
				throw new NullPointerException();
			}
			ensureEntryListMutable();
			this.entryList.add(index, value);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.addMessage(index, value);
		return this;
	}

	public RequestConfigBuilder addEntry(RuleMessageBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			ensureEntryListMutable();
			this.entryList.add(builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.addMessage(builderForValue.build());
		return this;
	}

	public RequestConfigBuilder addEntry(int index, RuleMessageBuilder builderForValue)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			ensureEntryListMutable();
			this.entryList.add(index, builderForValue.build());
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends all given entries after making entryList private.
	 */
	public RequestConfigBuilder addAllEntries(Iterable<? extends RuleMessage2> values)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			ensureEntryListMutable();
			GeneratedMessage.Builder.addAll(values, this.entryList);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.addAllMessages(values);
		return this;
	}

	/**
	 * Swaps in the shared empty list and clears bit 0x80000.
	 */
	public RequestConfigBuilder clearEntries()
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			this.entryList = Collections.emptyList();
			this.repeatedBits &= -524289;
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.clear();
		return this;
	}

	/**
	 * Removes the entry at index and shifts later entries down.
	 */
	public RequestConfigBuilder removeEntry(int index)
	{
		int cont = DynamicRulesManager_Factory.go;
		if (this.entryListBuilder == null)
		{
			ensureEntryListMutable();
			this.entryList.remove(index);
			onChanged();
			if (cont == 0)
				return this;
		}
		this.entryListBuilder.remove(index);
		return this;
	}

	/**
	 * Forces builder form for entries and returns the live RuleMessageBuilder at index.
	 */
	public RuleMessageBuilder getEntryBuilder(int index)
	{
		return (RuleMessageBuilder)ensureEntryFieldBuilder().getBuilder(index);
	}

	/**
	 * In builder form this may be a live builder, so values read from it can change with later
	 * edits.
	 */
	public RuleMessageOrBuilder2 getEntryOrBuilder(int index)
	{
		if (this.entryListBuilder == null) {
			return (RuleMessageOrBuilder2)this.entryList.get(index);
		}return (RuleMessageOrBuilder2)this.entryListBuilder.getMessageOrBuilder(index);
	}

	public List<? extends RuleMessageOrBuilder2> getEntryOrBuilderList()
	{
		if (this.entryListBuilder != null) {
			return this.entryListBuilder.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.entryList);
	}

	/**
	 * Appends a default RuleMessage2 as an editable nested builder.
	 */
	public RuleMessageBuilder addEntryBuilder()
	{
		return (RuleMessageBuilder)ensureEntryFieldBuilder()
				.addBuilder(RuleMessage2.getDefaultInstance());
	}

	public RuleMessageBuilder addEntryBuilder(int index)
	{
		return (RuleMessageBuilder)ensureEntryFieldBuilder()
				.addBuilder(index, RuleMessage2.getDefaultInstance());
	}

	public List<RuleMessageBuilder> getEntryBuilderList()
	{
		return ensureEntryFieldBuilder().getBuilderList();
	}

	/**
	 * Moves entryList and ownership flag 0x80000 into a new RepeatedFieldBuilder and nulls
	 * entryList.
	 */
	private RepeatedFieldBuilder<RuleMessage2, RuleMessageBuilder, RuleMessageOrBuilder2> ensureEntryFieldBuilder()
	{
		if (this.entryListBuilder == null)
		{
			this.entryListBuilder = new RepeatedFieldBuilder<RuleMessage2, RuleMessageBuilder, RuleMessageOrBuilder2>(this.entryList, (this.repeatedBits & 0x80000) == 524288, getParentForChildren(), isClean());

			this.entryList = null;
		}
		return this.entryListBuilder;
	}

	/**
	 * Copy-on-write guard for keyIdList keyed on repeatedBits 0x100000.
	 */
	private void ensureKeyIdListMutable()
	{
		if ((this.repeatedBits & 0x100000) != 1048576)
		{
			this.keyIdList = new ArrayList<Long>(this.keyIdList);
			this.repeatedBits |= 1048576;
		}
	}

	/**
	 * Unmodifiable wrapper over the current keyIdList object. A later copy-on-write swaps the
	 * object, so earlier wrappers keep the old contents.
	 */
	public List<Long> getKeyIdList()
	{
		return Collections.unmodifiableList(this.keyIdList);
	}

	public int getKeyIdCount()
	{
		return this.keyIdList.size();
	}

	/**
	 * Unboxes the stored Long; an index outside the list throws.
	 */
	public long getKeyId(int index)
	{
		return ((Long)this.keyIdList.get(index)).longValue();
	}

	/**
	 * Boxes and replaces the value at index once the list is owned.
	 */
	public RequestConfigBuilder setKeyId(int index, long value)
	{
		ensureKeyIdListMutable();
		this.keyIdList.set(index, Long.valueOf(value));
		onChanged();
		return this;
	}

	/**
	 * Appends a boxed value; duplicate ids are kept.
	 */
	public RequestConfigBuilder addKeyId(long value)
	{
		ensureKeyIdListMutable();
		this.keyIdList.add(Long.valueOf(value));
		onChanged();
		return this;
	}

	/**
	 * Copies every given value onto the end of an owned keyIdList.
	 */
	public RequestConfigBuilder addAllKeyIds(Iterable<? extends Long> values)
	{
		ensureKeyIdListMutable();
		GeneratedMessage.Builder.addAll(values, this.keyIdList);
		onChanged();
		return this;
	}

	/**
	 * Installs the shared empty list and clears bit 0x100000.
	 */
	public RequestConfigBuilder clearKeyIds()
	{
		this.keyIdList = Collections.emptyList();
		this.repeatedBits &= -1048577;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x200000 of repeatedBits.
	 */
	public boolean hasLastUpdated()
	{
		return (this.repeatedBits & 0x200000) == 2097152;
	}

	public long getLastUpdated()
	{
		return this.lastUpdated;
	}

	/**
	 * Stores the long as given and sets presence, so 0 counts as set.
	 */
	public RequestConfigBuilder setLastUpdated(long value)
	{
		this.repeatedBits |= 2097152;
		this.lastUpdated = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearLastUpdated()
	{
		this.repeatedBits &= -2097153;
		this.lastUpdated = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x400000 of repeatedBits.
	 */
	public boolean hasToken()
	{
		return (this.repeatedBits & 0x400000) == 4194304;
	}

	/**
	 * Lazy UTF-8 decode with in-place store, as for name.
	 */
	public String getToken()
	{
		Object ref = this.token;
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.token = s;
			return s;
		}
		return (String)ref;
	}

	/**
	 * Encodes to UTF-8 and keeps the ByteString for later byte reads.
	 */
	public ByteString getTokenBytes()
	{
		Object ref = this.token;
		if ((ref instanceof String))
		{
			ByteString b = ByteString.copyFromUtf8(
					(String)ref);
			this.token = b;
			return b;
		}
		return (ByteString)ref;
	}

	/**
	 * Refuses null before setting repeatedBits 0x400000.
	 */
	public RequestConfigBuilder setToken(String value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 4194304;
		this.token = value;
		onChanged();
		return this;
	}

	/**
	 * Restores the default instance's token and clears bit 0x400000.
	 */
	public RequestConfigBuilder clearToken()
	{
		this.repeatedBits &= -4194305;
		this.token = Item.getDefaultInstance().getToken();
		onChanged();
		return this;
	}

	public RequestConfigBuilder setToken(ByteString value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.repeatedBits |= 4194304;
		this.token = value;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x800000 of repeatedBits.
	 */
	public boolean hasCreatedAt()
	{
		return (this.repeatedBits & 0x800000) == 8388608;
	}

	public long getCreatedAt()
	{
		return this.createdAt;
	}

	/**
	 * Stores the long as given; no relation to expiresAt is checked.
	 */
	public RequestConfigBuilder setCreatedAt(long value)
	{
		this.repeatedBits |= 8388608;
		this.createdAt = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearCreatedAt()
	{
		this.repeatedBits &= -8388609;
		this.createdAt = 0L;
		onChanged();
		return this;
	}

	/**
	 * Presence bit 0x1000000 of repeatedBits, the highest bit this builder uses in that word.
	 */
	public boolean hasExpiresAt()
	{
		return (this.repeatedBits & 0x1000000) == 16777216;
	}

	public long getExpiresAt()
	{
		return this.expiresAt;
	}

	/**
	 * Sets the value and bit 0x1000000; no comparison with createdAt is made.
	 */
	public RequestConfigBuilder setExpiresAt(long value)
	{
		this.repeatedBits |= 16777216;
		this.expiresAt = value;
		onChanged();
		return this;
	}

	public RequestConfigBuilder clearExpiresAt()
	{
		this.repeatedBits &= -16777217;
		this.expiresAt = 0L;
		onChanged();
		return this;
	}

	/**
	 * Package-level entry point for a parentless builder; it delegates to create.
	 */
	static RequestConfigBuilder newBuilderInstance()
	{
		return create();
	}

	/**
	 * Parent-aware construction for callers in this package; the marker argument only selects this
	 * overload and is otherwise unused, and maybeForceBuilders still runs through the delegated
	 * constructor.
	 */
	RequestConfigBuilder(Object parent, BuilderAccessMarker marker)
	{
		this(parent);
	}
}
