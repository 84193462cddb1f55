/*
 * Immutable protobuf message holding one repeated NameValuePair field. An instance comes from one
 * of three places: the builder constructor, the no-init default instance, or the stream
 * constructor behind PARSER. The stream constructor collects each field-1 entry into a list and
 * freezes that list when parsing ends. Readers get the items list itself, and the package statics
 * getEntries and setEntries let the builder read or replace it. writeTo asks for the serialized
 * size first, so the size is memoized before any bytes go out.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import appdynamics.pb.Common.NameValuePair;
import appdynamics.pb.Common.NameValuePairOrBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with one repeated NameValuePair field (field 1), built by NameValuePairListBuilder.
 */
public final class NameValuePairList extends GeneratedMessage implements NameValuePairListOrBuilder {
  /**
   * Each parse runs the stream constructor. On malformed input the thrown exception carries the
   * entries read so far.
   */
  public static Parser<NameValuePairList> PARSER = new AbstractParser<NameValuePairList>() {
    public NameValuePairList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new NameValuePairList(input, extensionRegistry);
    }
  };
  /**
   * Shared empty message returned by the default-instance getters. It is built without parsing, so
   * it has the immutable empty list and empty unknown fields.
   */
  private static final NameValuePairList defaultInstance = new NameValuePairList(true);

  /**
   * Fields present in the input but not defined here, kept so that writeTo emits them again.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Starts as the shared immutable empty list. The parser swaps in an ArrayList on the first entry
   * and wraps it as unmodifiable at the end.
   */
  private List<NameValuePair> items = Collections.emptyList();
  /**
   * A value of -1 means the size is not computed yet. setEntries does not reset it, so items must
   * be set before the size is first requested.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Constructor used by the builder: only the unknown fields are taken here, the list stays empty
   * until setEntries, and accessTag is not read.
   */
  NameValuePairList(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private NameValuePairList(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until the end of input (tag 0), or until parseUnknownField rejects a tag. Tag 10 is
   * field 1 with the length-delimited wire type and holds one NameValuePair; any other tag goes to
   * unknownFields.
   */
  private NameValuePairList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            // The first entry replaces the immutable empty list with a growable one and later
            // entries reuse it, so three entries give a single ArrayList of size 3.
            if (!(items instanceof ArrayList)) {
              items = new ArrayList<NameValuePair>();
            }
            items.add(input.readMessage(NameValuePair.PARSER, extensionRegistry));
            break;
          default:
            // parseUnknownField returns false for an end-group tag, and that ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this message lets a caller, such as a builder's mergeFrom, recover the entries
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rethrown as the protobuf exception type and also carry the partial
      // message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so even a partial message exposes an unmodifiable list and built
      // unknown fields.
      if (items instanceof ArrayList) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static NameValuePairList defaultInstance() {
    return defaultInstance;
  }

  public static NameValuePairList getDefaultInstance() {
    return defaultInstance;
  }

  public NameValuePairList getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.getMessageDescriptor6();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getMessageFieldAccessorTable6().ensureFieldAccessorsInitialized(NameValuePairList.class, NameValuePairListBuilder.class);
  }

  public Parser<NameValuePairList> getParserForType() {
    return PARSER;
  }

  /**
   * Both this method and usesFieldBuilders2 return the inherited alwaysUseFieldBuilders flag.
   */
  static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static boolean usesFieldBuilders2() {
    return alwaysUseFieldBuilders;
  }

  public List<NameValuePair> getNameValuePairList() {
    return items;
  }

  public int getNameValuePairCount() {
    return items.size();
  }

  public NameValuePair getNameValuePair(int index) {
    return items.get(index);
  }

  /**
   * A NameValuePair is its own OrBuilder view, so the stored element is returned as it is.
   */
  public NameValuePairOrBuilder getNameValuePairOrBuilder(int index) {
    return items.get(index);
  }

  public List<? extends NameValuePairOrBuilder> getNameValuePairOrBuilderList() {
    return items;
  }

  /**
   * Package access to the raw list for the builder. setEntries replaces the list without copying
   * it and returns the given value.
   */
  static List<NameValuePair> getEntries(NameValuePairList message) {
    return message.items;
  }

  static List<NameValuePair> setEntries(NameValuePairList message, List<NameValuePair> value) {
    message.items = value;
    return value;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * The size is computed first so that it is memoized. Entries are written as field 1 in list
   * order, followed by the unknown fields.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    for (NameValuePair item : items) {
      output.writeMessage(1, item);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Example: two entries of 5 and 7 bytes each add one tag byte and one length byte, giving 7 + 9
   * = 16, plus the size of the unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (NameValuePair item : items) {
      size += CodedOutputStream.computeMessageSize(1, item);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static NameValuePairListBuilder newBuilder() {
    return NameValuePairListBuilder.create();
  }

  /**
   * Starts from an empty builder and merges the prototype into it; toBuilder does this for this
   * message.
   */
  public static NameValuePairListBuilder newBuilder(NameValuePairList prototype) {
    return newBuilder().mergeFromMessage(prototype);
  }

  public NameValuePairListBuilder newBuilderForType() {
    return newBuilder();
  }

  public NameValuePairListBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Builder attached to a parent, for editing this message as a nested field.
   */
  protected NameValuePairListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new NameValuePairListBuilder(parent);
  }
}
