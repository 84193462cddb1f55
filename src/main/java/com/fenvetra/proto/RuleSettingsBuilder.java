/*
 * Mutable builder for TextEnvelope messages, holding an optional NamedValue field and an optional
 * text field whose presence is tracked by bits in bitField0. The value field lives either directly
 * in value or, once getValueFieldBuilder has run, inside valueFieldBuilder; from then on value is
 * null and every accessor goes through the nested builder. The name field is stored as either a
 * String or a ByteString and converted lazily in whichever direction a caller asks for.
 * buildPartial copies both fields and the presence bits into a new TextEnvelope, build also checks
 * initialization, and the mergeFrom overloads fold messages or parsed bytes into the current
 * state.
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

public final class RuleSettingsBuilder extends GeneratedMessage.Builder<RuleSettingsBuilder>
  implements RuleSettingsOrBuilder
{
  // bit 0: value set, bit 1: name set
  private int bitField0;
  /**
   * Starts as the shared default instance; whether the field counts as set depends on bit 0, not
   * on this reference.
   */
  private NamedValue value = NamedValue.defaultInstance();
  /**
   * Null until getValueFieldBuilder creates it; after that it owns the value field.
   */
  private SingleFieldBuilder<NamedValue, ItemBuilder, ItemOrBuilder> valueFieldBuilder;
  // holds either a String or a ByteString
  private Object name = "";

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getTextEnvelopeDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflection accessors for TextEnvelope to this builder class, so the reflective
    // superclass methods can read and write its fields.
    return CommonProtoFiles.getTextEnvelopeFieldAccessorTable().ensureFieldAccessorsInitialized(TextEnvelope.class, RuleSettingsBuilder.class);
  }

  private RuleSettingsBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private RuleSettingsBuilder(Object parent)
  {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization()
  {
    // When field builders are forced, the nested value builder is created at construction, so
    // value is null from the start.
    if (!TextEnvelope.usesFieldBuilders()) {
      return;
    }
    getValueFieldBuilder();
  }

  static RuleSettingsBuilder create()
  {
    return new RuleSettingsBuilder();
  }

  public RuleSettingsBuilder clear()
  {
    super.clear();
    if (this.valueFieldBuilder == null) {
      this.value = NamedValue.defaultInstance();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.valueFieldBuilder.clear();
    }
    else {
      this.valueFieldBuilder.clear();
    }
    // -2 is ~1 and clears the value presence bit; the -3 mask below likewise clears the name bit.
    this.bitField0 &= -2;
    this.name = "";
    this.bitField0 &= -3;
    return this;
  }

  public RuleSettingsBuilder clone() {
    // Copies through a partial build, so a clone never throws on uninitialized state.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return CommonProtoFiles.getTextEnvelopeDescriptor();
  }

  public TextEnvelope getDefaultInstanceForType()
  {
    return TextEnvelope.defaultInstance();
  }

  public TextEnvelope build()
  {
    TextEnvelope result = buildPartial();
    if (result.isInitialized())
      return result;
    throw newUninitializedMessageException(result);
  }

  public TextEnvelope buildPartial()
  {
    TextEnvelope result = new TextEnvelope(this, null);

    // Presence bits map one for one: bit 0 for the item, bit 1 for the text. Both fields are
    // copied even when their bit is clear, so an unset value still carries the default instance.
    int i = this.bitField0;
    int j = 0;
    if ((i & 0x1) == 1)
      j |= 1;
    if (this.valueFieldBuilder == null) {
      TextEnvelope.setItem(result, this.value);
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        TextEnvelope.setItem(result, (NamedValue)this.valueFieldBuilder.build());
    }
    else {
      TextEnvelope.setItem(result, (NamedValue)this.valueFieldBuilder.build());
    }if ((i & 0x2) == 2) j |= 2;
    // Passes the raw String-or-ByteString form without converting it.
    TextEnvelope.setText(result, this.name);
    TextEnvelope.setBitField(result, j);
    onBuilt();
    return result;
  }

  public RuleSettingsBuilder mergeFrom(Message message) {
    // Same-type messages take the field-wise merge; any other message goes through the reflective
    // superclass merge.
    if ((message instanceof TextEnvelope)) return mergeFrom((TextEnvelope)message);
    super.mergeFrom(message);
    return this;
  }

  public RuleSettingsBuilder mergeFrom(TextEnvelope other)
  {
    // Merging the default instance returns at once, skipping even the unknown-field merge.
    if (other == TextEnvelope.defaultInstance()) return this;
    // The item is merged into any existing value rather than replacing it, while the text below
    // simply overwrites.
    if (other.hasItem()) mergeValue(other.getItem());
    if (other.hasText()) {
      this.bitField0 |= 2;
      this.name = TextEnvelope.getTextRaw(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  public RuleSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    TextEnvelope parsed = null;
    try {
      // On a malformed stream, the finally block still merges the partly parsed message before the
      // exception propagates, so the builder keeps whatever fields were read.
      parsed = (TextEnvelope)TextEnvelope.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (TextEnvelope)e.getUnfinishedMessage(); throw e;
    } finally {
      if (parsed != null)
        mergeFrom(parsed); 
    }
    return this;
  }

  public boolean hasValue()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  /**
   * Reads from whichever storage currently owns the field.
   */
  public NamedValue getValue() {
    if (this.valueFieldBuilder == null) {
      return this.value;
    }
    return (NamedValue)this.valueFieldBuilder.getMessage();
  }

  public RuleSettingsBuilder setValue(NamedValue newValue) {
    if (this.valueFieldBuilder == null) {
      if (newValue == null) {
        throw new NullPointerException();
      }
      this.value = newValue;
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.valueFieldBuilder.setMessage(newValue); 
    }
    else {
      this.valueFieldBuilder.setMessage(newValue); 
    }
    // Presence is marked only after storage has succeeded, in either path.
    this.bitField0 |= 1;
    return this;
  }

  public RuleSettingsBuilder setValue(ItemBuilder builderForValue) {
    if (this.valueFieldBuilder == null) {
      this.value = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.valueFieldBuilder.setMessage(builderForValue.build()); 
    }
    else {
      this.valueFieldBuilder.setMessage(builderForValue.build()); 
    }
    this.bitField0 |= 1;

    return this;
  }

  public RuleSettingsBuilder mergeValue(NamedValue other) {
    int marker = DynamicRulesManager_Factory.BuilderMarker;
    if (this.valueFieldBuilder == null)
    {
      // A real merge happens only when a non-default value is already present. With bit 0 clear,
      // other is stored as it is.
      if (((this.bitField0 & 0x1) == 1) && (this.value != NamedValue.defaultInstance()))
      {
        this.value = NamedValue.newBuilderFrom(this.value).mergeFromValue(other).buildPartial();
        if (marker != 0)
          this.value = other;
      }
      else {
        this.value = other;
      }
      onChanged();
      if (marker != 0)
        this.valueFieldBuilder.mergeFrom(other);
    }
    else {
      this.valueFieldBuilder.mergeFrom(other);
    }
    this.bitField0 |= 1;

    return this;
  }

  public RuleSettingsBuilder clearValue() {
    if (this.valueFieldBuilder == null) {
      this.value = NamedValue.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        this.valueFieldBuilder.clear(); 
    }
    else {
      this.valueFieldBuilder.clear(); 
    }this.bitField0 &= -2;
    return this;
  }

  /**
   * Handing out a mutable nested builder marks the field present at once, since the caller may
   * edit it later without calling any setter.
   */
  public ItemBuilder getValueBuilder()
  {
    this.bitField0 |= 1;
    onChanged();
    return (ItemBuilder)getValueFieldBuilder().getBuilder();
  }

  public ItemOrBuilder getValueOrBuilder()
  {
    // Returns a live view that reflects later edits if the nested builder exists; otherwise
    // returns the stored immutable message.
    if (this.valueFieldBuilder != null) {
      return (ItemOrBuilder)this.valueFieldBuilder.getMessageOrBuilder();
    }
    return this.value;
  }

  private SingleFieldBuilder<NamedValue, ItemBuilder, ItemOrBuilder> getValueFieldBuilder()
  {
    if (this.valueFieldBuilder == null) {
      // Seeds the nested builder with the current value, this builder's parent link and its clean
      // state. Nulling value afterwards leaves the nested builder as the single owner.
      this.valueFieldBuilder = new SingleFieldBuilder(this.value, 
        getParentForChildren(), 
        isClean());
      this.value = null;
    }
    return this.valueFieldBuilder;
  }

  public boolean hasName()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  public String getName() {
    Object ref = this.name;
    // A ByteString is decoded as UTF-8 and the String is cached in its place, so later calls skip
    // decoding.
    if (!(ref instanceof String)) {
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.name = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getNameBytes()
  {
    Object ref = this.name;
    // Reverse of getName: encodes once and caches the bytes.
    if ((ref instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  public RuleSettingsBuilder setName(String newName)
  {
    if (newName == null) {
      throw new NullPointerException();
    }this.bitField0 |= 2;
    this.name = newName;
    onChanged();
    return this;
  }

  public RuleSettingsBuilder clearName() {
    this.bitField0 &= -3;
    // Resets to the default message's text, so afterwards hasName is false while getName returns
    // that default.
    this.name = TextEnvelope.defaultInstance().getText();
    onChanged();
    return this;
  }

  public RuleSettingsBuilder setNameBytes(ByteString newName)
  {
    if (newName == null) {
      throw new NullPointerException();
    }this.bitField0 |= 2;
    this.name = newName;
    onChanged();
    return this;
  }

  /**
   * Package-visible way to obtain a fresh builder, since the constructors are private.
   */
  static RuleSettingsBuilder createBuilder()
  {
    return create();
  }

  /**
   * The marker argument is unused and only keeps this constructor's signature distinct from the
   * private one it forwards to.
   */
  RuleSettingsBuilder(Object parent, ConstructorMarker marker)
  {
    this(parent);
  }
}
