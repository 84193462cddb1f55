/*
 * Builds PushNotificationMessage instances through a mutable protobuf builder with six fields: an
 * enum type, two string fields (title and body) held as either String or ByteString, a repeated
 * string list, a repeated DeviceIdentity list and a long timestamp. A bit in presenceBits records
 * whether each field was set. Setters turn the bit on, and clear methods turn it off and restore
 * the default. buildPartial copies every field into a new message and maps the presence bits onto
 * the message's own bit layout; build also rejects results that lack required fields. The
 * DeviceIdentity list lives either in a plain list or, once nested builders are requested, in a
 * RepeatedFieldBuilder, and each accessor branches on which one is active.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushMessageBuilder
  extends GeneratedMessage.Builder<PushMessageBuilder>
  implements PushMessageOrBuilder
{
  /**
   * Bit layout: 0x1 type, 0x2 title, 0x4 body, 0x8 tags list is a private mutable copy, 0x10
   * attributes list is a private mutable copy, 0x20 timestamp; 0x8 and 0x10 mean ownership, not
   * presence.
   */
  private int presenceBits;
  /**
   * Default value, restored by clear and clearType; hasType stays false until setType or a merge
   * sets bit 0x1.
   */
  private PushNotificationAPI.PushNotificationMessageType type = PushNotificationAPI.PushNotificationMessageType.REGISTRATION_MESSAGE;
  /**
   * Holds either a String or a ByteString; getTitle and getTitleBytes convert on demand and cache
   * the converted form back here.
   */
  private Object title = "";
  private Object body = "";
  /**
   * Starts as the shared empty list; ensureTagsIsMutable copies it before the first write, so
   * lists adopted from other messages are not altered in place.
   */
  private LazyStringList tags = LazyStringArrayList.EMPTY;
  /**
   * Used only while attributesBuilder is null; getAttributesFieldBuilder hands this list to the
   * field builder and sets it to null.
   */
  private List<DeviceIdentity> attributes = Collections.emptyList();
  private RepeatedFieldBuilder<DeviceIdentity, DeviceIdentityBuilder, DeviceIdentityOrBuilder> attributesBuilder;
  private long timestamp;
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    // Same descriptor as getDescriptorForType, reachable without an instance.
    return PushNotificationProto.getDetailDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds the reflective field accessors to the message class and this builder class.
    return PushNotificationProto.getDetailAccessorTable().ensureFieldAccessorsInitialized(PushNotificationMessage.class, PushMessageBuilder.class);
  }
  
  private PushMessageBuilder()
  {
    initFields();
  }
  
  /**
   * Used for nested builders; the parent is wrapped by PushNotificationMessage.asParent so changes
   * can be reported upward.
   */
  private PushMessageBuilder(Object parent)
  {
    super(PushNotificationMessage.asParent(parent));
    initFields();
  }
  
  private void initFields()
  {
    // When the message class requires field builders, the attributes field builder is created
    // eagerly instead of on first request.
    if (PushNotificationMessage.isAlwaysUseFieldBuilders()) {
      getAttributesFieldBuilder();
    }
  }
  
  private static PushMessageBuilder createBuilder()
  {
    return new PushMessageBuilder();
  }
  
  @Override
  public PushMessageBuilder clear()
  {
    // Each field is reset to its default and its bit masked off, e.g. 0xFFFFFFFE clears only 0x1
    // and 0xFFFFFFDF clears only 0x20.
    super.clear();
    this.type = PushNotificationAPI.PushNotificationMessageType.REGISTRATION_MESSAGE;
    this.presenceBits &= 0xFFFFFFFE;
    this.title = "";
    this.presenceBits &= 0xFFFFFFFD;
    this.body = "";
    this.presenceBits &= 0xFFFFFFFB;
    this.tags = LazyStringArrayList.EMPTY;
    this.presenceBits &= 0xFFFFFFF7;
    // Only one attributes store is active at a time, so the reset targets whichever one currently
    // holds the entries.
    if (this.attributesBuilder == null)
    {
      this.attributes = Collections.emptyList();
      this.presenceBits &= 0xFFFFFFEF;
      if (DynamicRulesManager_Factory.flowCounter != 0) {
        this.attributesBuilder.clear();
      }
    }
    else
    {
      this.attributesBuilder.clear();
    }
    this.timestamp = 0L;
    this.presenceBits &= 0xFFFFFFDF;
    return this;
  }
  
  @Override
  public PushMessageBuilder clone()
  {
    // buildPartial freezes the tags and attributes lists and drops their ownership bits, so the
    // clone and this builder share the frozen lists until either one copies on its next write.
    return createBuilder().mergeFrom(buildPartial());
  }
  
  public Descriptors.Descriptor getDescriptorForType()
  {
    return PushNotificationProto.getDetailDescriptor();
  }
  
  @Override
  public PushNotificationMessage getDefaultInstanceForType()
  {
    return PushNotificationMessage.getDefaultInstance();
  }
  
  @Override
  public PushNotificationMessage build()
  {
    // Throws the exception from newUninitializedMessageException when isInitialized on the result
    // is false, for instance when title was never set.
    PushNotificationMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  @Override
  public PushNotificationMessage buildPartial()
  {
    int counter = DynamicRulesManager_Factory.flowCounter;
    // The message is constructed from this builder, then each field is pushed in through the
    // PushNotificationMessage static setters.
    PushNotificationMessage result = new PushNotificationMessage(this, null);
    
    // Presence bits are translated into the message layout; e.g. presenceBits 0x27 (type, title,
    // body, timestamp) becomes to_bitField0_ 0x0F.
    int from_bitField0_ = this.presenceBits;
    int to_bitField0_ = 0;
    if ((from_bitField0_ & 0x1) == 1) {
      to_bitField0_ |= 0x1;
    }
    // Values are copied whether or not their bit is set, so an unset field carries its default
    // into the message.
    PushNotificationMessage.setType(result, this.type);
    if ((from_bitField0_ & 0x2) == 2) {
      to_bitField0_ |= 0x2;
    }
    PushNotificationMessage.setMessage(result, this.title);
    if ((from_bitField0_ & 0x4) == 4) {
      to_bitField0_ |= 0x4;
    }
    PushNotificationMessage.setTarget(result, this.body);
    // The owned tags list is wrapped as unmodifiable and the ownership bit is dropped, so a later
    // write through ensureTagsIsMutable copies it instead of changing the list the message now
    // holds.
    if ((this.presenceBits & 0x8) == 8)
    {
      this.tags = new UnmodifiableLazyStringList(this.tags);
      this.presenceBits &= 0xFFFFFFF7;
    }
    PushNotificationMessage.setTags(result, this.tags);
    if (this.attributesBuilder == null)
    {
      // Same freeze as for tags: the message receives an unmodifiable view and this builder must
      // copy before its next change.
      if ((this.presenceBits & 0x10) == 16)
      {
        this.attributes = Collections.unmodifiableList(this.attributes);
        this.presenceBits &= 0xFFFFFFEF;
      }
      PushNotificationMessage.setEntries(result, this.attributes);
      if (counter != 0) {
        PushNotificationMessage.setEntries(result, this.attributesBuilder.build());
      }
    }
    else
    {
      // With a field builder active, its build() supplies the list of built DeviceIdentity
      // messages.
      PushNotificationMessage.setEntries(result, this.attributesBuilder.build());
    }
    if ((from_bitField0_ & 0x20) == 32) {
      // Timestamp presence moves from 0x20 here to 0x8 in the message, since the message has no
      // ownership bits to skip.
      to_bitField0_ |= 0x8;
    }
    PushNotificationMessage.setTimestamp(result, this.timestamp);
    PushNotificationMessage.setBitField(result, to_bitField0_);
    
    // Tells the base builder a result was built, so later changes notify the parent builder again
    // through onChanged.
    onBuilt();
    if (DynamicRulesManager_Factory.flowCounting) {
      DynamicRulesManager_Factory.flowCounter = counter + 1;
    }
    return result;
  }
  
  @Override
  public PushMessageBuilder mergeFrom(Message other)
  {
    // Same-type messages take the field-by-field merge; any other Message goes through the base
    // class's reflective merge.
    if ((other instanceof PushNotificationMessage)) {
      return mergeFrom((PushNotificationMessage)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  /**
   * Scalar fields are overwritten only when other has them set; repeated fields are appended after
   * the existing entries.
   */
  public PushMessageBuilder mergeFrom(PushNotificationMessage other)
  {
    int counter = DynamicRulesManager_Factory.flowCounter;
    // An identity comparison with the default instance skips the merge, since nothing in it is
    // set.
    if (other == PushNotificationMessage.getDefaultInstance()) {
      return this;
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasMessage())
    {
      this.presenceBits |= 0x2;
      // The stored object is copied as is, which may be a ByteString, so no UTF-8 decoding happens
      // during the merge.
      this.title = PushNotificationMessage.getMessage(other);
      onChanged();
    }
    if (other.hasTarget())
    {
      this.presenceBits |= 0x4;
      this.body = PushNotificationMessage.getTarget(other);
      onChanged();
    }
    if (!PushNotificationMessage.getTags(other).isEmpty())
    {
      // With no tags of its own, the builder adopts other's list without copying and drops bit
      // 0x8, so the first later write copies it.
      if (this.tags.isEmpty())
      {
        this.tags = PushNotificationMessage.getTags(other);
        this.presenceBits &= 0xFFFFFFF7;
        if (counter != 0)
        {
          ensureTagsIsMutable();
          this.tags.addAll(PushNotificationMessage.getTags(other));
        }
      }
      else
      {
        // Otherwise the existing tags are made mutable and other's tags appended, e.g. [a] merged
        // with [b, c] gives [a, b, c].
        ensureTagsIsMutable();
        this.tags.addAll(PushNotificationMessage.getTags(other));
      }
      onChanged();
    }
    mergeEntries:
    {
      if (this.attributesBuilder == null)
      {
        // Plain-list mode for attributes mirrors the tags logic: adopt other's list when empty,
        // otherwise copy and append.
        if (PushNotificationMessage.getEntries(other).isEmpty()) {
          break mergeEntries;
        }
        if (this.attributes.isEmpty())
        {
          this.attributes = PushNotificationMessage.getEntries(other);
          this.presenceBits &= 0xFFFFFFEF;
          if (counter != 0)
          {
            ensureAttributesIsMutable();
            this.attributes.addAll(PushNotificationMessage.getEntries(other));
          }
        }
        else
        {
          ensureAttributesIsMutable();
          this.attributes.addAll(PushNotificationMessage.getEntries(other));
        }
        onChanged();
        if (counter == 0) {
          break mergeEntries;
        }
      }
      if (!PushNotificationMessage.getEntries(other).isEmpty()) {
        // An empty field builder is discarded and other's list is adopted directly; a new field
        // builder is created only when always-use mode is enabled, otherwise plain-list mode
        // resumes.
        if (this.attributesBuilder.isEmpty())
        {
          this.attributesBuilder.dispose();
          this.attributesBuilder = null;
          this.attributes = PushNotificationMessage.getEntries(other);
          this.presenceBits &= 0xFFFFFFEF;
          this.attributesBuilder = (PushNotificationMessage.isAlwaysUseFieldBuildersEnabled() ? getAttributesFieldBuilder() : null);
          if (counter != 0) {
            this.attributesBuilder.addAllMessages(PushNotificationMessage.getEntries(other));
          }
        }
        else
        {
          this.attributesBuilder.addAllMessages(PushNotificationMessage.getEntries(other));
        }
      }
    }
    if (other.hasTimestamp()) {
      // Goes through setTimestamp, so the presence bit is set even when the merged value is 0.
      setTimestamp(other.getTimestamp());
    }
    // Unknown fields from the parsed or source message are kept rather than dropped.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  /**
   * Type, title and body are required; tags and timestamp are not, and each DeviceIdentity entry
   * must itself be initialized.
   */
  public final boolean isInitialized()
  {
    int counter = DynamicRulesManager_Factory.flowCounter;
    if (!hasType()) {
      return false;
    }
    if (!hasTitle()) {
      return false;
    }
    if (!hasBody()) {
      return false;
    }
    int i = 0;
    while (i < getAttributesCount())
    {
      if (!getAttributes(i).isInitialized()) {
        return false;
      }
      i++;
      if (counter != 0) {
        break;
      }
    }
    return true;
  }
  
  @Override
  public PushMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PushNotificationMessage parsedMessage = null;
    try
    {
      // Parses a whole message first and then merges it, rather than merging field by field from
      // the stream.
      parsedMessage = (PushNotificationMessage)PushNotificationMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    }
    catch (InvalidProtocolBufferException e)
    {
      // On a parse error the partially read message is recovered from the exception, and the
      // finally block merges it before the exception propagates, so fields read before the failure
      // stay in this builder.
      parsedMessage = (PushNotificationMessage)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  public boolean hasType()
  {
    return (this.presenceBits & 0x1) == 1;
  }
  
  public PushNotificationAPI.PushNotificationMessageType getType()
  {
    return this.type;
  }
  
  public PushMessageBuilder setType(PushNotificationAPI.PushNotificationMessageType value)
  {
    // Null is rejected before any state changes, so a failed call leaves the bit and value
    // untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    this.presenceBits |= 0x1;
    this.type = value;
    onChanged();
    return this;
  }
  
  public PushMessageBuilder clearType()
  {
    this.presenceBits &= 0xFFFFFFFE;
    this.type = PushNotificationAPI.PushNotificationMessageType.REGISTRATION_MESSAGE;
    onChanged();
    return this;
  }
  
  public boolean hasTitle()
  {
    return (this.presenceBits & 0x2) == 2;
  }
  
  /**
   * A ByteString is decoded to UTF-8 once and the String is cached back in title, so repeated
   * calls do not decode again.
   */
  public String getTitle()
  {
    Object ref = this.title;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).toStringUtf8();
      this.title = s;
      return s;
    }
    return (String)ref;
  }
  
  public ByteString getTitleBytes()
  {
    // The reverse of getTitle: a String is encoded to UTF-8 once and the ByteString is cached in
    // its place.
    Object ref = this.title;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.title = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public PushMessageBuilder setTitle(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.presenceBits |= 0x2;
    this.title = value;
    onChanged();
    return this;
  }
  
  public PushMessageBuilder clearTitle()
  {
    this.presenceBits &= 0xFFFFFFFD;
    // The default comes from the message's message field, which is where buildPartial puts title.
    this.title = PushNotificationMessage.getDefaultInstance().getMessage();
    onChanged();
    return this;
  }
  
  public PushMessageBuilder setTitleBytes(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.presenceBits |= 0x2;
    this.title = value;
    onChanged();
    return this;
  }
  
  public boolean hasBody()
  {
    return (this.presenceBits & 0x4) == 4;
  }
  
  public String getBody()
  {
    // Same lazy String/ByteString caching as getTitle, applied to body.
    Object ref = this.body;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).toStringUtf8();
      this.body = s;
      return s;
    }
    return (String)ref;
  }
  
  public ByteString getBodyBytes()
  {
    Object ref = this.body;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.body = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public PushMessageBuilder setBody(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.presenceBits |= 0x4;
    this.body = value;
    onChanged();
    return this;
  }
  
  public PushMessageBuilder clearBody()
  {
    this.presenceBits &= 0xFFFFFFFB;
    // The default comes from the message's target field, which is where buildPartial puts body.
    this.body = PushNotificationMessage.getDefaultInstance().getTarget();
    onChanged();
    return this;
  }
  
  public PushMessageBuilder setBodyBytes(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.presenceBits |= 0x4;
    this.body = value;
    onChanged();
    return this;
  }
  
  private void ensureTagsIsMutable()
  {
    // Copy-on-write keyed on bit 0x8: the list is copied once, and later writes reuse the copy
    // until buildPartial or clearTags drops the bit.
    if ((this.presenceBits & 0x8) != 8)
    {
      this.tags = new LazyStringArrayList(this.tags);
      this.presenceBits |= 0x8;
    }
  }
  
  public List<String> getTagsList()
  {
    // A read-only view over the current list, so later adds to this builder show through it.
    return Collections.unmodifiableList(this.tags);
  }
  
  public int getTagsCount()
  {
    return this.tags.size();
  }
  
  public String getTags(int index)
  {
    return (String)this.tags.get(index);
  }
  
  public ByteString getTagsBytes(int index)
  {
    return this.tags.getByteString(index);
  }
  
  public PushMessageBuilder setTags(int index, String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsIsMutable();
    this.tags.set(index, value);
    onChanged();
    return this;
  }
  
  public PushMessageBuilder addTags(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsIsMutable();
    this.tags.add(value);
    onChanged();
    return this;
  }
  
  public PushMessageBuilder addAllTags(Iterable<String> values)
  {
    ensureTagsIsMutable();
    // Appends each element of values to the owned tags list after making it mutable.
    GeneratedMessage.Builder.addAll(values, this.tags);
    onChanged();
    return this;
  }
  
  public PushMessageBuilder clearTags()
  {
    // Restores the shared empty list and drops ownership, so the next write copies instead of
    // mutating the shared instance.
    this.tags = LazyStringArrayList.EMPTY;
    this.presenceBits &= 0xFFFFFFF7;
    onChanged();
    return this;
  }
  
  public PushMessageBuilder addTagsBytes(ByteString value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsIsMutable();
    this.tags.add(value);
    onChanged();
    return this;
  }
  
  private void ensureAttributesIsMutable()
  {
    // Same copy-on-write scheme as the tags list, keyed on bit 0x10.
    if ((this.presenceBits & 0x10) != 16)
    {
      this.attributes = new ArrayList(this.attributes);
      this.presenceBits |= 0x10;
    }
  }
  
  public List<DeviceIdentity> getAttributesList()
  {
    // Plain-list mode returns a read-only view; field-builder mode returns the builder's list of
    // messages.
    if (this.attributesBuilder == null) {
      return Collections.unmodifiableList(this.attributes);
    }
    return this.attributesBuilder.getMessageList();
  }
  
  public int getAttributesCount()
  {
    if (this.attributesBuilder == null) {
      return this.attributes.size();
    }
    return this.attributesBuilder.getCount();
  }
  
  public DeviceIdentity getAttributes(int index)
  {
    if (this.attributesBuilder == null) {
      return (DeviceIdentity)this.attributes.get(index);
    }
    return (DeviceIdentity)this.attributesBuilder.getMessage(index);
  }
  
  public PushMessageBuilder setAttributes(int index, DeviceIdentity value)
  {
    // In plain-list mode, null is rejected and the owned list is updated in place; with a field
    // builder active the change goes to the builder.
    if (this.attributesBuilder == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAttributesIsMutable();
      this.attributes.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.setMessage(index, value);
    return this;
  }
  
  public PushMessageBuilder setAttributesBuilder(int index, DeviceIdentityBuilder builderForValue)
  {
    if (this.attributesBuilder == null)
    {
      ensureAttributesIsMutable();
      // The value builder is built at call time, so later edits to builderForValue do not change
      // the stored entry.
      this.attributes.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.setMessage(index, builderForValue.build());
    return this;
  }
  
  public PushMessageBuilder addAttributes(DeviceIdentity value)
  {
    if (this.attributesBuilder == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAttributesIsMutable();
      this.attributes.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.addMessage(value);
    return this;
  }
  
  public PushMessageBuilder addAttributesAt(int index, DeviceIdentity value)
  {
    if (this.attributesBuilder == null)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAttributesIsMutable();
      this.attributes.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.addMessage(index, value);
    return this;
  }
  
  public PushMessageBuilder addAttributesBuilder(DeviceIdentityBuilder builderForValue)
  {
    if (this.attributesBuilder == null)
    {
      ensureAttributesIsMutable();
      this.attributes.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.addMessage(builderForValue.build());
    return this;
  }
  
  public PushMessageBuilder addAttributesBuilderAt(int index, DeviceIdentityBuilder builderForValue)
  {
    if (this.attributesBuilder == null)
    {
      ensureAttributesIsMutable();
      this.attributes.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.addMessage(index, builderForValue.build());
    return this;
  }
  
  public PushMessageBuilder addAllAttributes(Iterable<? extends DeviceIdentity> values)
  {
    if (this.attributesBuilder == null)
    {
      ensureAttributesIsMutable();
      // Appends each element of values to the owned list in plain-list mode.
      GeneratedMessage.Builder.addAll(values, this.attributes);
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.addAllMessages(values);
    return this;
  }
  
  public PushMessageBuilder clearAttributes()
  {
    if (this.attributesBuilder == null)
    {
      // In plain-list mode, the shared empty list replaces the entries and ownership is dropped.
      this.attributes = Collections.emptyList();
      this.presenceBits &= 0xFFFFFFEF;
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.clear();
    return this;
  }
  
  public PushMessageBuilder removeAttributes(int index)
  {
    if (this.attributesBuilder == null)
    {
      ensureAttributesIsMutable();
      this.attributes.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.flowCounter == 0) {
        return this;
      }
    }
    this.attributesBuilder.remove(index);
    return this;
  }
  
  public DeviceIdentityBuilder getAttributesBuilder(int index)
  {
    // Calling this switches attributes to field-builder mode for the rest of this builder's life.
    return (DeviceIdentityBuilder)getAttributesFieldBuilder().getBuilder(index);
  }
  
  public DeviceIdentityOrBuilder getAttributesOrBuilder(int index)
  {
    if (this.attributesBuilder == null) {
      return (DeviceIdentityOrBuilder)this.attributes.get(index);
    }
    return (DeviceIdentityOrBuilder)this.attributesBuilder.getMessageOrBuilder(index);
  }
  
  public List<? extends DeviceIdentityOrBuilder> getAttributesOrBuilderList()
  {
    if (this.attributesBuilder != null) {
      return this.attributesBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.attributes);
  }
  
  public DeviceIdentityBuilder addAttributesBuilder()
  {
    // Appends a default DeviceIdentity and returns its builder; edits to that builder show up in
    // the next build.
    return (DeviceIdentityBuilder)getAttributesFieldBuilder()
      .addBuilder(DeviceIdentity.getDefaultInstance());
  }
  
  public DeviceIdentityBuilder addAttributesBuilderAt(int index)
  {
    return (DeviceIdentityBuilder)getAttributesFieldBuilder()
      .addBuilder(index, 
      DeviceIdentity.getDefaultInstance());
  }
  
  public List<DeviceIdentityBuilder> getAttributesBuilderList()
  {
    return getAttributesFieldBuilder().getBuilderList();
  }
  
  private RepeatedFieldBuilder<DeviceIdentity, DeviceIdentityBuilder, DeviceIdentityOrBuilder> getAttributesFieldBuilder()
  {
    if (this.attributesBuilder == null)
    {
      // The current list goes to the field builder along with whether this builder owns it (bit
      // 0x10), so a shared list is copied before any write; isClean tells it whether change
      // notices should reach the parent.
      this.attributesBuilder = new RepeatedFieldBuilder(this.attributes, (
      
        (this.presenceBits & 0x10) == 16), 
        getParentForChildren(), 
        isClean());
      // Nulling the plain list makes attributesBuilder the only store, which is the condition
      // every accessor branches on.
      this.attributes = null;
    }
    return this.attributesBuilder;
  }
  
  public boolean hasTimestamp()
  {
    return (this.presenceBits & 0x20) == 32;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public PushMessageBuilder setTimestamp(long value)
  {
    // Any value, including 0, marks the field present, so hasTimestamp is true after
    // setTimestamp(0).
    this.presenceBits |= 0x20;
    this.timestamp = value;
    onChanged();
    return this;
  }
  
  public PushMessageBuilder clearTimestamp()
  {
    this.presenceBits &= 0xFFFFFFDF;
    this.timestamp = 0L;
    onChanged();
    return this;
  }
  
  static PushMessageBuilder newBuilder()
  {
    // Package-level entry point; the constructor is private.
    return createBuilder();
  }
  
  PushMessageBuilder(Object parent, PushNotificationDescriptorAssigner marker)
  {
    // The marker argument only makes this constructor signature distinct; it is ignored.
    this(parent);
  }
}
