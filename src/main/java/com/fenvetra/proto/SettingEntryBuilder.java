/*
 * Assembles SettingEntry messages field by field: one nested TextEnvelope (traceConfig) and three
 * text fields, with the presence of each recorded as a bit in bitField (0x1 traceConfig, 0x2 name,
 * 0x4 version, 0x8 region). The nested value lives either directly in traceConfig or, once
 * ensureTraceConfigBuilder runs, inside a SingleFieldBuilder, and every accessor checks which of
 * the two holds it. Text fields hold either a String or a ByteString and are converted lazily on
 * read. buildPartial copies the state into a new SettingEntry, and clone, the parsing mergeFrom
 * and mergeFrom(Message) all pass incoming messages through mergeFromInfo.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class SettingEntryBuilder extends GeneratedMessage.Builder<SettingEntryBuilder> implements SettingEntryOrBuilder
{
  /**
   * Presence bits for the four fields; the setters and merges set them, and the clear methods
   * remove them with masks such as -3, which is the complement of 2.
   */
  private int bitField;
  private TextEnvelope traceConfig;
  private SingleFieldBuilder<TextEnvelope, RuleSettingsBuilder, RuleSettingsOrBuilder> traceConfigBuilder;
  /**
   * Each of name, version and region holds either a String or a ByteString, so the field type is
   * Object; the String and Bytes getters swap the stored form to whichever was last asked for.
   */
  private Object name;
  private Object version;
  private Object region;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors3.getSettingEntryDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors3.getSettingEntryFieldAccessorTable().ensureFieldAccessorsInitialized(SettingEntry.class, SettingEntryBuilder.class);
  }

  /**
   * Starts every field at its default with no presence bits set, then may switch traceConfig into
   * field-builder mode.
   */
  private SettingEntryBuilder()
  {
    this.traceConfig = TextEnvelope.getDefaultInstance();
    this.name = "";
    this.version = "";
    this.region = "";

    initFields();
  }

  /**
   * Same defaults as the no-argument constructor, but the parent given to super is the one that
   * later onChanged calls report edits to.
   */
  private SettingEntryBuilder(Object parent)
  {
    super(ConfigMessage.asParent(parent));
    this.traceConfig = TextEnvelope.getDefaultInstance();
    this.name = "";
    this.version = "";
    this.region = "";

    initFields();
  }

  private void initFields()
  {
    // When SettingEntry.shouldUseFieldBuilders() returns true, the SingleFieldBuilder is created
    // up front, so traceConfig is null from the start and only that builder holds the nested
    // value.
    if (SettingEntry.shouldUseFieldBuilders())
      ensureTraceConfigBuilder();
  }

  static SettingEntryBuilder create() {
    return new SettingEntryBuilder();
  }

  /**
   * Resets all four fields to their defaults and clears every presence bit; in field-builder mode
   * the SingleFieldBuilder is cleared but kept, so the class stays in that mode.
   */
  public SettingEntryBuilder clear()
  {
    super.clear();
    if (this.traceConfigBuilder == null) {
      this.traceConfig = TextEnvelope.getDefaultInstance();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.traceConfigBuilder.clear();
      }
    }
    else {
      this.traceConfigBuilder.clear();
    }
    // -2, -3, -5 and -9 are the complements of 0x1, 0x2, 0x4 and 0x8; for example bitField 0b1011
    // & -3 leaves 0b1001.
    this.bitField &= -2;
    this.name = "";
    this.bitField &= -3;
    this.version = "";
    this.bitField &= -5;
    this.region = "";
    this.bitField &= -9;

    return this;
  }

  /**
   * Snapshots the current values with buildPartial, then replays into a fresh builder only the
   * fields whose presence bit is set, so unset fields in the clone keep their defaults.
   */
  public SettingEntryBuilder clone()
  {
    return create().mergeFromInfo(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors3.getSettingEntryDescriptor();
  }

  public SettingEntry getDefaultInstanceForType()
  {
    return SettingEntry.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but throws the library's uninitialized-message exception when the
   * produced SettingEntry reports itself incomplete.
   */
  public SettingEntry build()
  {
    SettingEntry result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public SettingEntry buildPartial()
  {
    // Text fields are handed over in their stored String or ByteString form, so no UTF-8
    // conversion happens while building.
    SettingEntry result = new SettingEntry(this, null);
    // Each presence bit is copied one at a time into to_bitField; with bitField 0b0110 the message
    // gets 0b0110, meaning that name and version are set.
    int from_bitField = this.bitField;
    int to_bitField = 0;
    if ((from_bitField & 0x1) == 1) {
      to_bitField |= 1;
    }
    if (this.traceConfigBuilder == null) {
      // The nested value is passed on even when bit 0x1 is clear; after construction or
      // clearTraceConfig it is TextEnvelope's default instance.
      SettingEntry.setSubMessage(result, this.traceConfig);

      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        SettingEntry.setSubMessage(result, (TextEnvelope)this.traceConfigBuilder.build());
      }
    }
    else {
      SettingEntry.setSubMessage(result, (TextEnvelope)this.traceConfigBuilder.build());
    }

    if ((from_bitField & 0x2) == 2) {
      to_bitField |= 2;
    }
    // The message-side setters are setName, setValue and setType, so this builder's version
    // becomes the message's value and its region becomes the message's type.
    SettingEntry.setName(result, this.name);
    if ((from_bitField & 0x4) == 4) {
      to_bitField |= 4;
    }
    SettingEntry.setValue(result, this.version);
    if ((from_bitField & 0x8) == 8) {
      to_bitField |= 8;
    }
    SettingEntry.setType(result, this.region);

    SettingEntry.setBitField(result, to_bitField);
    onBuilt();
    return result;
  }

  /**
   * Messages of any other type go to the library's descriptor-based merge.
   */
  public SettingEntryBuilder mergeFrom(Message other)
  {
    if ((other instanceof SettingEntry)) {
      return mergeFromInfo((SettingEntry)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public SettingEntryBuilder mergeFromInfo(SettingEntry other) {
    // Identity check: merging the shared default instance changes nothing, so the method returns
    // at once without touching unknown fields.
    if (other == SettingEntry.getDefaultInstance()) {
      return this;
    }
    // Only fields present in other are applied; text fields are overwritten, while the nested
    // message is combined field by field through mergeTraceConfig.
    if (other.hasSubMessage()) {
      mergeTraceConfig(other.getSubMessage());
    }
    if (other.hasName()) {
      this.bitField |= 2;
      // Takes other's raw String or ByteString without converting it; the first getName or
      // getNameBytes call converts and caches the value.
      this.name = SettingEntry.getNameRaw(other);
      onChanged();
    }
    if (other.hasValue()) {
      this.bitField |= 4;
      this.version = SettingEntry.getValueRaw(other);
      onChanged();
    }
    if (other.hasType()) {
      this.bitField |= 8;
      this.region = SettingEntry.getTypeRaw(other);
      onChanged();
    }
    // Unknown fields from other are merged last, after the known fields.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Reports initialized unconditionally; no field is checked here.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  public SettingEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    // A whole SettingEntry is parsed first and merged only afterwards, so this builder changes in
    // one step.
    SettingEntry parsedistance = null;
    try {
      parsedistance = (SettingEntry)SettingEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On malformed input, the partly parsed message is still merged in the finally block before
      // the exception propagates, so fields read before the error end up in this builder; if no
      // unfinished message is available, nothing is merged.
      parsedistance = (SettingEntry)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedistance != null)
        mergeFromInfo(parsedistance);
    }
    return this;
  }

  public boolean hasTraceConfig()
  {
    return (this.bitField & 0x1) == 1;
  }

  /**
   * In plain mode this returns the stored message; otherwise it returns the SingleFieldBuilder's
   * current message, built from any child builder that was handed out.
   */
  public TextEnvelope getTraceConfig()
  {
    if (this.traceConfigBuilder == null) {
      return this.traceConfig;
    }
    return (TextEnvelope)this.traceConfigBuilder.getMessage();
  }

  /**
   * Replaces the nested value outright and sets bit 0x1; in plain mode a null value throws
   * NullPointerException before any change.
   */
  public SettingEntryBuilder setTraceConfig(TextEnvelope value)
  {
    if (this.traceConfigBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.traceConfig = value;
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.traceConfigBuilder.setMessage(value);
      }
    }
    else {
      this.traceConfigBuilder.setMessage(value);
    }
    this.bitField |= 1;
    return this;
  }

  /**
   * builderForValue is built immediately, so later edits to that builder do not reach this one.
   */
  public SettingEntryBuilder setTraceConfig(RuleSettingsBuilder builderForValue)
  {
    if (this.traceConfigBuilder == null) {
      this.traceConfig = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.traceConfigBuilder.setMessage(builderForValue.build());
      }
    }
    else {
      this.traceConfigBuilder.setMessage(builderForValue.build());
    }
    this.bitField |= 1;
    return this;
  }

  /**
   * Combines value with a nested value that is already set: when bit 0x1 is set and the current
   * value is not the default instance, TextEnvelope's builder merges value into it, so fields set
   * only in the current value survive; otherwise value simply replaces it.
   */
  public SettingEntryBuilder mergeTraceConfig(TextEnvelope value) {
    int i = DynamicRulesManager_Factory.controlFlag;
    if (this.traceConfigBuilder == null) {
      if (((this.bitField & 0x1) == 1) && (this.traceConfig != TextEnvelope.getDefaultInstance())) {
        this.traceConfig = TextEnvelope.newBuilder(this.traceConfig).mergeFrom(value).buildPartial();

        if (i != 0)
        {
          this.traceConfig = value;
        }
      }
      else
      {
        this.traceConfig = value;
      }
      onChanged();
      if (i != 0)
      {
        this.traceConfigBuilder.mergeFrom(value);
      }
    }
    else {
      this.traceConfigBuilder.mergeFrom(value);
    }
    // Presence is set even when value is the default instance.
    this.bitField |= 1;
    return this;
  }

  /**
   * Resets the nested value to its default and clears bit 0x1; in field-builder mode the builder
   * is kept and cleared.
   */
  public SettingEntryBuilder clearTraceConfig() {
    if (this.traceConfigBuilder == null) {
      this.traceConfig = TextEnvelope.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0)
      {
        this.traceConfigBuilder.clear();
      }
    } else {
      this.traceConfigBuilder.clear();
    }
    this.bitField &= -2;
    return this;
  }

  /**
   * Sets bit 0x1 before handing out the builder, so the field counts as present even if the caller
   * never edits it; the call also moves this class into field-builder mode for good, because
   * nothing here sets traceConfigBuilder back to null.
   */
  public RuleSettingsBuilder getTraceConfigBuilder() {
    this.bitField |= 1;
    onChanged();
    return (RuleSettingsBuilder)ensureTraceConfigBuilder().getBuilder();
  }

  /**
   * Avoids building: returns the live builder view in field-builder mode, or the stored message
   * otherwise.
   */
  public RuleSettingsOrBuilder getTraceConfigOrBuilder() {
    if (this.traceConfigBuilder != null) {
      return (RuleSettingsOrBuilder)this.traceConfigBuilder.getMessageOrBuilder();
    }
    return this.traceConfig;
  }

  /**
   * Creates the SingleFieldBuilder only once, seeded with the current message, with this builder's
   * parent-for-children to receive change notices, and with its current clean state.
   */
  private SingleFieldBuilder<TextEnvelope, RuleSettingsBuilder, RuleSettingsOrBuilder> ensureTraceConfigBuilder()
  {
    if (this.traceConfigBuilder == null) {
      this.traceConfigBuilder = new SingleFieldBuilder(this.traceConfig, getParentForChildren(), isClean());

      // ownership of the message moves to the field builder
      this.traceConfig = null;
    }
    return this.traceConfigBuilder;
  }

  public boolean hasName() {
    return (this.bitField & 0x2) == 2;
  }

  /**
   * Decodes a stored ByteString as UTF-8 once and caches the String, so repeated reads skip the
   * decode.
   */
  public String getName() {
    Object ref = this.name;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.name = s;
      return s;
    }
    return (String)ref;
  }

  /**
   * The reverse of getName: caches the UTF-8 encoding so that repeated byte reads don't re-encode;
   * alternating calls to the two getters switch the stored form each time.
   */
  public ByteString getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String)) {
      this.name = ByteString.copyFromUtf8((String)ref);
      return (ByteString)this.name;
    }
    return (ByteString)ref;
  }

  /**
   * Rejects null with NullPointerException before any state changes.
   */
  public SettingEntryBuilder setName(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 2;
    this.name = value;
    onChanged();
    return this;
  }

  /**
   * Resets name to the default instance's name and clears bit 0x2.
   */
  public SettingEntryBuilder clearName() {
    this.bitField &= -3;
    this.name = SettingEntry.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  /**
   * Stores the bytes as given; they are decoded as UTF-8 only when getName is called.
   */
  public SettingEntryBuilder setName(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 2;
    this.name = value;
    onChanged();
    return this;
  }

  public boolean hasVersion() {
    return (this.bitField & 0x4) == 4;
  }

  /**
   * Same lazy String caching as getName, applied to version.
   */
  public String getVersion() {
    Object ref = this.version;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.version = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getVersionBytes()
  {
    Object ref = this.version;
    if ((ref instanceof String)) {
      this.version = ByteString.copyFromUtf8((String)ref);
      return (ByteString)this.version;
    }
    return (ByteString)ref;
  }

  public SettingEntryBuilder setVersion(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 4;
    this.version = value;
    onChanged();
    return this;
  }

  /**
   * The default comes from the message's getValue, which is the message-side name of this field.
   */
  public SettingEntryBuilder clearVersion() {
    this.bitField &= -5;
    this.version = SettingEntry.getDefaultInstance().getValue();
    onChanged();
    return this;
  }

  public SettingEntryBuilder setVersion(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 4;
    this.version = value;
    onChanged();
    return this;
  }

  public boolean hasRegion() {
    return (this.bitField & 0x8) == 8;
  }

  /**
   * Same lazy String caching as getName, applied to region.
   */
  public String getRegion() {
    Object ref = this.region;
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.region = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getRegionBytes()
  {
    Object ref = this.region;
    if ((ref instanceof String)) {
      this.region = ByteString.copyFromUtf8((String)ref);
      return (ByteString)this.region;
    }
    return (ByteString)ref;
  }

  public SettingEntryBuilder setRegion(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 8;
    this.region = value;
    onChanged();
    return this;
  }

  public SettingEntryBuilder clearRegion() {
    this.bitField &= -9;
    // The default comes from the message's getType, which is the message-side name of this field.
    this.region = SettingEntry.getDefaultInstance().getType();
    onChanged();
    return this;
  }

  public SettingEntryBuilder setRegion(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 8;
    this.region = value;
    onChanged();
    return this;
  }

  /**
   * Package-visible way to get a detached builder, since the constructors used here are private.
   */
  static SettingEntryBuilder newBuilderInstance() {
    return create();
  }

  // package-level entry point for builders attached to a parent
  SettingEntryBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

}
