/*
 * Accumulates the fields of a PageStamp message, a nested PageContent payload and a long sequence,
 * and produces immutable PageStamp instances from them. Presence is tracked in presenceBits, with
 * bit 1 for the payload and bit 2 for the sequence, and buildPartial copies those bits together
 * with the values into the message. The payload lives either in the payload field or, once
 * getPayloadFieldBuilder has run, inside payloadBuilder, and every payload accessor checks which
 * of the two currently holds it. Merging from another PageStamp, from a generic Message or from a
 * CodedInputStream all funnel into mergeEnvelope.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class GeneralSettingsBuilder extends GeneratedMessage.Builder<GeneralSettingsBuilder>
  implements GeneralSettingsOrBuilder
{
  // bit 1: payload set, bit 2: sequence set
  private int presenceBits;
  private PageContent payload = PageContent.getDefaultInstance();
  /**
   * Null until getPayloadFieldBuilder creates it; from then on it owns the payload and the payload
   * field is set to null, so code must test this field rather than payload to know where the value
   * is.
   */
  private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder> payloadBuilder;
  private long sequence;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getMessageDescriptor2();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the reflective field accessors of the shared table to PageStamp and this builder
    // before handing the table to the base class.
    return ProtoDescriptors.getMessageFieldAccessorTable2().ensureFieldAccessorsInitialized(PageStamp.class, GeneralSettingsBuilder.class);
  }

  private GeneralSettingsBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private GeneralSettingsBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // When PageStamp.useFieldBuilders() is true the nested payload builder is created up front
    // instead of on first use.
    if (PageStamp.useFieldBuilders())      getPayloadFieldBuilder();
  }

  private static GeneralSettingsBuilder newBuilderInstance() {
    return new GeneralSettingsBuilder();
  }

  @Override
  public GeneralSettingsBuilder clear() {
    super.clear();
    if (payloadBuilder == null){
      payload = PageContent.getDefaultInstance();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        payloadBuilder.clear();
    }else{payloadBuilder.clear();}
    // The payload's presence bit is dropped after its value is reset, then the sequence and its
    // bit follow, leaving the builder equal to a fresh one.
    presenceBits &= -2;
    sequence = 0L;
    presenceBits &= -3;
    return this;
  }

  @Override
  public GeneralSettingsBuilder clone()
  {
    // Copies by building a partial message from the current state and merging it into a new
    // builder, so the copy holds the payload as a message and shares no field builder with this
    // one.
    return newBuilderInstance().mergeEnvelope(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.getMessageDescriptor2();
  }

  @Override
  public PageStamp getDefaultInstanceForType()
  {
    return PageStamp.getDefaultInstance();
  }

  @Override
  public PageStamp build()
  {
    PageStamp result = buildPartial();
    // buildPartial never checks completeness; this is the only point where an incomplete result
    // turns into an exception.
    if (!(result.isInitialized()))
      throw newUninitializedMessageException(result);
    return result;
  }

  @Override
  public PageStamp buildPartial()
  {
    // Presence bits are translated one by one into the message's own bit field, while both values
    // are copied whether or not their bit is set; for example presenceBits 2 yields to_bitField0_
    // 2, with the payload still copied alongside.
    PageStamp presenceBitsResult = new PageStamp(this, null);
    int from_bitField0_ = this.presenceBits;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1)
      to_bitField0_ |= 1;
    if (payloadBuilder == null){
      PageStamp.setPage(presenceBitsResult, payload);
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        PageStamp.setPage(presenceBitsResult, payloadBuilder.build());
    }else{PageStamp.setPage(presenceBitsResult, payloadBuilder.build());}
    if ((from_bitField0_ & 0x2) == 2)
      to_bitField0_ |= 2;
    PageStamp.setTimestamp(presenceBitsResult, sequence);
    PageStamp.setBitField(presenceBitsResult, to_bitField0_);
    // Marks this builder clean again, so the next onChanged call reports a change to a parent
    // builder.
    onBuilt();
    return presenceBitsResult;
  }

  @Override
  public GeneralSettingsBuilder mergeFrom(Message other)
  {
    // Only a PageStamp takes the typed path; any other message goes through the reflective merge
    // in the base class.
    if ((other instanceof PageStamp)){
      return mergeEnvelope((PageStamp)other);
    }else {
      super.mergeFrom(other);
      return this;
    }
  }

  public GeneralSettingsBuilder mergeEnvelope(PageStamp other)
  {
    // The identity test against the shared default instance is a quick exit; an empty PageStamp
    // that is not that instance still runs the checks below.
    if (other == PageStamp.getDefaultInstance())
      return this;
    // The payload is merged field by field, whereas a present sequence in other replaces the
    // current one.
    if (other.hasPage())
      mergePayload(other.getPage());
    if (other.hasTimestamp())
      setSequence(other.getTimestamp());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public GeneralSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PageStamp parsedMessage = null;
    try {
      // On a parse error the partly read message is taken from the exception, and the finally
      // block still merges it before the exception propagates, so fields read before the failure
      // are kept.
      parsedMessage = (PageStamp)PageStamp.PARSER.parsePartialFrom(input, extensionRegistry); } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PageStamp)e.getUnfinishedMessage();
      throw e;
    }finally {
      if (parsedMessage != null){
        mergeEnvelope(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasPayload() {
    return (this.presenceBits & 0x1) == 1;
  }
  public PageContent getPayload() {
    // Reads from whichever of payload or payloadBuilder currently owns the value.
    if (payloadBuilder == null) {
      return this.payload;
    }
    return (PageContent)payloadBuilder.getMessage();
  }

  /**
   * Replaces the payload outright and marks it present; mergePayload is the way to combine a new
   * value with an existing one.
   */
  public GeneralSettingsBuilder setPayload(PageContent value)
  {
    if (payloadBuilder == null){
      if (value == null)
        throw new NullPointerException();
      this.payload = value;
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        payloadBuilder.setMessage(value);
    }else {payloadBuilder.setMessage(value);}
    this.presenceBits |= 1;
    return this;
  }

  public GeneralSettingsBuilder setPayloadBuilder(PageContentBuilder builderForValue) {
    if (payloadBuilder == null){
      // builderForValue is built at call time, so later edits to that builder do not reach this
      // one.
      this.payload = ((PageContent)builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        payloadBuilder.setMessage(builderForValue.build());
    }else {payloadBuilder.setMessage(builderForValue.build());}
    this.presenceBits |= 1;
    return this;
  }

  public GeneralSettingsBuilder mergePayload(PageContent value) {
    int bMarker = DynamicRulesManager_Factory.BuilderMarker;
    if (payloadBuilder == null){
      // A real merge happens only when a payload is already present and is not the shared default;
      // otherwise value simply replaces it. For example, with bit 1 unset, mergePayload(v) just
      // stores v and then sets the bit.
      if (((this.presenceBits & 0x1) == 1) && (this.payload != PageContent.getDefaultInstance())){
        this.payload = PageContent.newBuilder(this.payload).mergePayload(value).buildPartial();
        if (bMarker != 0)
          this.payload = value;
      }else { this.payload = value; }
      onChanged();
      if (bMarker != 0)
        payloadBuilder.mergeFrom(value);
    }else {payloadBuilder.mergeFrom(value);}
    this.presenceBits |= 1;
    return this;
  }

  public GeneralSettingsBuilder clearPayload() {
    if (payloadBuilder == null){
      this.payload = PageContent.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        payloadBuilder.clear();
    }else {payloadBuilder.clear();}
    this.presenceBits &= -2;
    return this;
  }

  public PageContentBuilder getPayloadBuilder() {
    // Marks the payload present before handing out the nested builder, so it counts as set even if
    // the caller never edits it; storage also moves to payloadBuilder for good.
    this.presenceBits |= 1;
    onChanged();
    return (PageContentBuilder)getPayloadFieldBuilder().getBuilder();
  }

  public PageContentOrBuilder getPayloadOrBuilder() {
    if (payloadBuilder != null) {
      return (PageContentOrBuilder)this.payloadBuilder.getMessageOrBuilder();
    }
    return this.payload;
  }
  private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder> getPayloadFieldBuilder() {
    if (payloadBuilder == null){
      // Seeds the field builder with the current payload and this builder as its parent; the
      // payload field is then nulled so that only the field builder holds the value.
      payloadBuilder = new SingleFieldBuilder(this.payload, getParentForChildren(), isClean());
      this.payload = null;
    }
    return this.payloadBuilder;
  }

  public boolean hasSequence() {
    return (this.presenceBits & 0x2) == 2;
  }
  public long getSequence() {
    return this.sequence;
  }

  public GeneralSettingsBuilder setSequence(long value) {
    // Any value, 0 included, sets the presence bit; only clearSequence and clear remove it.
    this.presenceBits |= 2;
    this.sequence = value;
    onChanged();
    return this;
  }

  public GeneralSettingsBuilder clearSequence() {
    this.presenceBits &= -3;
    this.sequence = 0L;
    onChanged();
    return this;
  }

  static GeneralSettingsBuilder newBuilder() {
    return newBuilderInstance();
  }

  /**
   * Forwards to the parent-aware constructor so that changes made through this builder are
   * reported to that parent.
   */
  GeneralSettingsBuilder(Object parent, BuilderAccessTag accessTag) {
    this(parent);
  }
}
