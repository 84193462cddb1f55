/*
 * Builds a PageRecord from one nested PageContent value and an optional long timestamp. The value
 * is kept either as a plain message in value or, once getValueFieldBuilder has run, in a
 * SingleFieldBuilder, after which value is null and accessors read valueBuilder instead. bitField
 * bit 0x1 records that the value was set and bit 0x2 that the timestamp was set; buildPartial
 * copies both bits unchanged into the message. Merging another PageRecord merges the nested value
 * and overwrites the timestamp.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class SettingsBuilder
    extends GeneratedMessage.Builder<SettingsBuilder>
    implements ChannelOrBuilder {

  private int bitField;
  /**
   * Starts at the PageContent default instance; presence is tracked by bit 0x1, not by this
   * reference.
   */
  private PageContent value = PageContent.getDefaultInstance();
  private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder> valueBuilder;
  private long timestamp;

public static final Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors.getPageRecordDescriptor();
  }

protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors.getPageRecordFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            PageRecord.class, SettingsBuilder.class);
  }


private SettingsBuilder() {
    initFields();
  }

private SettingsBuilder(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    initFields();
  }

  /**
   * When field builders are requested always, this creates the SingleFieldBuilder at construction.
   */
  private void initFields() {
    if (PageRecord.isAlwaysUseFieldBuilders()) {
      getValueFieldBuilder();
    }
  }

  private static SettingsBuilder newBuilder() {
    return new SettingsBuilder();
  }


  @Override
  public SettingsBuilder clear() {
    super.clear();
    // Either restores the default value or clears the field builder; the presence bits are cleared
    // either way.
    if (valueBuilder == null) {
      value = PageContent.getDefaultInstance();
    } else {
      valueBuilder.clear();
    }
    bitField = (bitField & ~0x00000001);
    timestamp = 0L;
    bitField = (bitField & ~0x00000002);
    return this;
  }


  @Override
  public SettingsBuilder clone() {
    return newBuilder().mergeOther(buildPartial());
  }


  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors.getPageRecordDescriptor();
  }

  @Override
  public PageRecord getDefaultInstanceForType() {
    return PageRecord.getDefaultInstance();
  }

  @Override
  public PageRecord build() {
    PageRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public PageRecord buildPartial() {
    PageRecord result = new PageRecord(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Bits map one to one: for example, bitField 0x2 gives to_bitField 0x2, and bitField 0x3 gives
    // 0x3.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    if (valueBuilder == null) {
      // The value is passed even when unset, in which case it is the default instance.
      PageRecord.setPage(result, value);
    } else {
      PageRecord.setPage(result, valueBuilder.build());
    }
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    PageRecord.setTimestamp(result, timestamp);
    PageRecord.setBitField(result, to_bitField);
    onBuilt();
    return result;
  }

  @Override
  public SettingsBuilder mergeFrom(Message other) {
    if (other instanceof PageRecord) {
      return mergeOther((PageRecord)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public SettingsBuilder mergeOther(PageRecord other) {
    if (other == PageRecord.getDefaultInstance()) return this;
    // The nested value is merged field by field through mergeValue, not replaced, while the
    // timestamp is replaced.
    if (other.hasPage()) {
      mergeValue(other.getPage());
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {

    return true;
  }

  @Override
  public SettingsBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PageRecord parsedMessage = null;
    try {
      // A failed parse still merges whatever was read before the error, then rethrows.
      parsedMessage = PageRecord.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PageRecord) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeOther(parsedMessage);
      }
    }
    return this;
  }


  public boolean hasValue() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  public PageContent getValue() {
    if (valueBuilder == null) {
      return value;
    } else {
      return valueBuilder.getMessage();
    }
  }

  public SettingsBuilder setValue(PageContent value) {
    if (valueBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.value = value;
      onChanged();
    } else {
      valueBuilder.setMessage(value);
    }
    // Presence is set after either branch, so setValue with a default-equal message still counts
    // as set.
    bitField |= 0x00000001;
    return this;
  }

  public SettingsBuilder setValueBuilder(
      PageContentBuilder builderForValue) {
    if (valueBuilder == null) {
      value = builderForValue.build();
      onChanged();
    } else {
      valueBuilder.setMessage(builderForValue.build());
    }
    bitField |= 0x00000001;
    return this;
  }

  public SettingsBuilder mergeValue(PageContent value) {
    if (valueBuilder == null) {
      // Merges into the current value only when it was set and is not the default instance;
      // otherwise the incoming value simply replaces it.
      if (((bitField & 0x00000001) == 0x00000001) &&
          this.value != PageContent.getDefaultInstance()) {
        this.value =
          PageContent.newBuilder(this.value).mergePayload(value).buildPartial();
      } else {
        this.value = value;
      }
      onChanged();
    } else {
      valueBuilder.mergeFrom(value);
    }
    bitField |= 0x00000001;
    return this;
  }

  public SettingsBuilder clearValue() {
    if (valueBuilder == null) {
      value = PageContent.getDefaultInstance();
      onChanged();
    } else {
      valueBuilder.clear();
    }
    bitField = (bitField & ~0x00000001);
    return this;
  }

  /**
   * Marks the value present and notifies listeners before handing out the nested builder, even if
   * the caller never edits it.
   */
  public PageContentBuilder getValueBuilder() {
    bitField |= 0x00000001;
    onChanged();
    return getValueFieldBuilder().getBuilder();
  }

  public PageContentOrBuilder getValueOrBuilder() {
    if (valueBuilder != null) {
      return valueBuilder.getMessageOrBuilder();
    } else {
      return value;
    }
  }

private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder>
      getValueFieldBuilder() {
    // Wraps the current value in a SingleFieldBuilder tied to this builder's parent, then nulls
    // value so only the field builder holds it.
    if (valueBuilder == null) {
      valueBuilder = new SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder>(
              value,
              getParentForChildren(),
              isClean());
      value = null;
    }
    return valueBuilder;
  }

  public boolean hasTimestamp() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public SettingsBuilder setTimestamp(long value) {
    // Marks presence even when value is 0, so hasTimestamp separates an explicit 0 from unset.
    bitField |= 0x00000002;
    timestamp = value;
    onChanged();
    return this;
  }

  public SettingsBuilder clearTimestamp() {
    bitField = (bitField & ~0x00000002);
    timestamp = 0L;
    onChanged();
    return this;
  }

  /**
   * Package-level factory for a fresh builder with no parent.
   */
  static SettingsBuilder create() {
    return newBuilder();
  }

  SettingsBuilder(Object parent, ProtoDescriptorsAccess access) {
    this(parent);
  }
}
