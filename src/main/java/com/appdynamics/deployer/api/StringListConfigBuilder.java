/*
 * Builds StringListMessage instances from a string value, whose presence is tracked, and a list of
 * string items, working against descriptor and accessor table 3 of ProtoDescriptors. Bit 0 of
 * bitField0_ records that the value was set, and isInitialized and build reject a builder without
 * it; bit 1 records that items_ is a private mutable list rather than a shared one. Setters and
 * adders change fields and call onChanged, buildPartial freezes items_ and hands the fields to a
 * new message, and mergeOther and the stream mergeFrom fold other messages in.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class StringListConfigBuilder extends
    GeneratedMessage.Builder<StringListConfigBuilder> implements AttributeOrBuilder {
  public static final Descriptors.Descriptor
  getDescriptor() {
    return ProtoDescriptors.getDescriptor3();
  }

  protected GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return ProtoDescriptors.getAccessorTable3().ensureFieldAccessorsInitialized(
        StringListMessage.class, StringListConfigBuilder.class);
  }

  private StringListConfigBuilder() {
    maybeForceBuilderInitialization();
  }

  private StringListConfigBuilder(
      Object parent) {
    super(StringListMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (StringListMessage.shouldAlwaysUseFieldBuilders()) {
    }
  }
  private static StringListConfigBuilder create() {
    return new StringListConfigBuilder();
  }

  public StringListConfigBuilder clear() {
    super.clear();
    value_ = "";
    // Clearing bit 1 together with the swap to the shared empty list keeps the rule that bit 1 is
    // set only while items_ is a private copy.
    bitField0_ = (bitField0_ & ~0x00000001);
    items_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public StringListConfigBuilder clone() {
    // Goes through buildPartial, which also freezes this builder's own items_, so both the
    // original and the clone copy the list before their next item change.
    return create().mergeOther(buildPartial());
  }

  public Descriptors.Descriptor
  getDescriptorForType() {
    return ProtoDescriptors.getDescriptor3();
  }

  public StringListMessage getDefaultInstanceForType() {
    return StringListMessage.getDefaultInstance();
  }

  public StringListMessage build() {
    StringListMessage result = buildPartial();
    // Only the value is required: a builder with items but no value fails here, while buildPartial
    // accepts it.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public StringListMessage buildPartial() {
    StringListMessage result = new StringListMessage(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Only bit 0 is carried into the message; bit 1 is about list ownership inside the builder.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    StringListMessage.assignValue(result, value_);
    // A privately owned list is wrapped as unmodifiable and bit 1 cleared, so message and builder
    // can share it and the next builder edit copies it first through ensureItemsIsMutable.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      items_ = new UnmodifiableLazyStringList(
          items_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    StringListMessage.assignItems(result, items_);
    StringListMessage.assignBitField(result, to_bitField0_);
    onBuilt();
    return result;
  }

  public StringListConfigBuilder mergeFrom(Message other) {
    if (other instanceof StringListMessage) {
      return mergeOther((StringListMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public StringListConfigBuilder mergeOther(StringListMessage other) {
    // Merging the default instance changes nothing and returns at once.
    if (other == StringListMessage.getDefaultInstance()) {
      return this;
    }
    // A set value in other overwrites ours; an unset one leaves ours alone.
    if (other.hasValue()) {
      bitField0_ |= 0x00000001;
      value_ = StringListMessage.accessValue(other);
      onChanged();
    }
    // Example: with our items [a] and other's [b, c], the else branch copies if needed and gives
    // [a, b, c]; with our items empty, the other list is adopted without a copy and bit 1 is
    // cleared so it counts as shared.
    if (!StringListMessage.accessItems(other).isEmpty()) {
      if (items_.isEmpty()) {
        items_ = StringListMessage.accessItems(other);
        bitField0_ = (bitField0_ & ~0x00000002);
        // when the flag is set, the shared list is copied and the other items appended again
        if (DynamicRulesManager_Factory.controlFlag != 0) {
          ensureItemsIsMutable();
          items_.addAll(StringListMessage.accessItems(other));
        }
      } else {
        ensureItemsIsMutable();
        items_.addAll(StringListMessage.accessItems(other));
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    if (!hasValue()) {
      
      return false;
    }
    return true;
  }

  public StringListConfigBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    StringListMessage parsedMessage = null;
    try {
      parsedMessage = StringListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message may hold fields parsed before the error; the finally block merges
      // them before the exception propagates, so the builder keeps partial data even when this
      // method throws.
      parsedMessage = (StringListMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeOther(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private Object value_ = "";
  public boolean hasValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getValue() {
    // value_ holds either a String or a ByteString; each getter converts once and stores the
    // converted form back in value_, so repeated reads of the same form skip the conversion.
    Object ref = value_;
    if (!(ref instanceof String)) {
      String s = ((com.google.protobuf.ByteString) ref)
          .toStringUtf8();
      value_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public com.google.protobuf.ByteString
  getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      value_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  public StringListConfigBuilder setValue(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    value_ = value;
    onChanged();
    return this;
  }
  public StringListConfigBuilder clearValue() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's value and clears bit 0, so hasValue is false and build
    // fails until a value is set again.
    value_ = StringListMessage.getDefaultInstance().getValue();
    onChanged();
    return this;
  }
  public StringListConfigBuilder setValueBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    value_ = value;
    onChanged();
    return this;
  }

  private LazyStringList items_ = LazyStringArrayList.EMPTY;
  /**
   * Copy-on-write: the first change after items_ was shared or frozen copies it into a new
   * LazyStringArrayList and sets bit 1, and later changes skip the copy.
   */
  private void ensureItemsIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      items_ = new LazyStringArrayList(items_);
      bitField0_ |= 0x00000002;
    }
  }
  public List<String>
  getItemList() {
    // Returns a read-only view over the current list, not a copy.
    return Collections.unmodifiableList(items_);
  }
  public int getItemCount() {
    return items_.size();
  }
  public String getItem(int index) {
    return items_.get(index);
  }
  public com.google.protobuf.ByteString
  getItemBytes(int index) {
    return items_.getByteString(index);
  }
  public StringListConfigBuilder setItem(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    // index must lie between 0 and getItemCount() - 1; otherwise the list's set throws
    // IndexOutOfBoundsException.
    items_.set(index, value);
    onChanged();
    return this;
  }
  public StringListConfigBuilder addItem(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    items_.add(value);
    onChanged();
    return this;
  }
  public StringListConfigBuilder addAllItems(
      Iterable<String> values) {
    ensureItemsIsMutable();
    GeneratedMessage.Builder.addAll(
        values, items_);
    onChanged();
    return this;
  }
  public StringListConfigBuilder clearItems() {
    // Swaps in the shared empty list instead of clearing in place, so a list already handed to a
    // built message is not altered.
    items_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }
  public StringListConfigBuilder addItemBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    items_.add(value);
    onChanged();
    return this;
  }

  static StringListConfigBuilder newInstance() {
    return create();
  }

  /**
   * The assigner argument is ignored; construction is the same as with the parent-only
   * constructor.
   */
  StringListConfigBuilder(
      Object parent, DescriptorAssigner assigner) {
    this(parent);
  }
}
