/*
 * Holds a protobuf message whose one declared field is a repeated list of Header under field
 * number 2, plus any unknown fields kept from the wire. Parsing goes through PARSER, which reaches
 * the private stream constructor; that constructor fills the list, then freezes it and builds the
 * unknown-field set in a finally block. Serialization runs writeTo, which first calls
 * getSerializedSize so the memoized size is set before bytes are written. Builders come from
 * LimitsBuilder and write into a new instance through the static package-level accessors at the
 * end of the class. A shared default instance with an empty list serves as the prototype for
 * getDefaultInstanceForType.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestBatch extends GeneratedMessage implements LimitsOrBuilder {
  /**
   * Shared empty message built once in the static initializer and returned by getDefaultInstance
   * and getDefaultInstanceView.
   */
  private static final RequestBatch defaultInstance;
  /**
   * Fields read from the wire whose tags this class does not handle; writeTo and getSerializedSize
   * include them, so they are re-emitted unchanged.
   */
  private final UnknownFieldSet unknownFields;
  public static final int SEGMENTS_FIELD_NUMBER = 2;
  /**
   * Either the shared empty list from initFields or, after parsing, an unmodifiable list, so
   * callers of getSegmentsList cannot change a parsed message.
   */
  private List<Header> segments;
  private static final long serialVersionUID = 0L;

  public static Parser<RequestBatch> PARSER = new RequestBatchParser();

  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, appending one
   * Header for each occurrence of field 2 in wire order.
   */
  private RequestBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    super();
    int go = DynamicRulesManager_Factory.go;

    initFields();
    // Bit 0x1 records whether segments has been swapped for a private ArrayList yet; without it
    // the first add would hit the read-only empty list set by initFields.
    int mutable_bitField0_ = 0;

    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        default: 
          // Unknown tags are copied into the unknown-field builder; a false return ends the loop.
          if (!parseUnknownField(input, unknownFields, 
            extensionRegistry, tag))
          {
            done = true;
            break;
          }
          break;
        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), a length-delimited embedded
        // Header.
        case 18: 
          // Only the first occurrence creates the list, so later Headers are appended rather than
          // replacing it: three Headers on the wire give a list of size three.
          if ((mutable_bitField0_ & 0x1) != 1)
          {
            List localList = new ArrayList();
            segments = localList;
            mutable_bitField0_ |= 0x1;
          }
          List<Header> localList1 = segments;
          Header localHeader = input.readMessage(Header.PARSER, 
            extensionRegistry);
          localList1.add(localHeader);
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaching this lets the caller see what was parsed before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O errors are wrapped so the constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so even a partially parsed message exposes a
      // read-only list and a built unknown-field set.
      if ((mutable_bitField0_ & 0x1) == 1)
      {
        segments = Collections.unmodifiableList(segments);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getRequestBatchDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return 
      CommonProtoFiles.getRequestBatchFieldAccessorTable().ensureFieldAccessorsInitialized(
      RequestBatch.class, LimitsBuilder.class);
  }

  public Parser<RequestBatch> getParserForType()
  {
    return PARSER;
  }

  public List<Header> getSegmentsList()
  {
    return segments;
  }

  public List<? extends HeaderOrBuilder> getSegmentsOrBuilderList()
  {
    return segments;
  }

  public int getSegmentsCount()
  {
    return segments.size();
  }

  public Header getSegments(int index)
  {
    return (Header)segments.get(index);
  }

  public HeaderOrBuilder getSegmentsOrBuilder(int index)
  {
    return (HeaderOrBuilder)segments.get(index);
  }

  private void initFields()
  {
    segments = Collections.emptyList();
  }

  /**
   * -1 means not yet computed; 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * No required fields are checked, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
      throws IOException
  {
    int go = DynamicRulesManager_Factory.go;
    // Computing the size first fills the memoized sizes that writeMessage relies on for the length
    // prefixes of the nested Headers.
    getSerializedSize();
    for (int i = 0; i < segments.size(); i++)
    {
      output.writeMessage(2, segments.get(i));
      if (go != 0) {
        break;
      }
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks not yet computed; after the first call the stored total is returned without walking
   * the list again.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize()
  {
    int go = DynamicRulesManager_Factory.go;

    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < segments.size(); i++)
    {
      // Each entry adds its tag byte, a varint length and the Header's own serialized size.
      size += 
        CodedOutputStream.computeMessageSize(2, segments.get(i));
      if (go != 0) {
        break;
      }
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public static RequestBatch parseFrom(ByteString data)
      throws InvalidProtocolBufferException
  {
    return (RequestBatch)PARSER.parseFrom(data);
  }

  public static RequestBatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return (RequestBatch)PARSER.parseFrom(data, extensionRegistry);
  }

  public static RequestBatch parseFrom(byte[] data)
      throws InvalidProtocolBufferException
  {
    return (RequestBatch)PARSER.parseFrom(data);
  }

  public static RequestBatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return (RequestBatch)PARSER.parseFrom(data, extensionRegistry);
  }

  public static RequestBatch parseFrom(InputStream input)
      throws IOException
  {
    return (RequestBatch)PARSER.parseFrom(input);
  }

  public static RequestBatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestBatch)PARSER.parseFrom(input, extensionRegistry);
  }

  public static RequestBatch parseDelimitedFrom(InputStream input)
      throws IOException
  {
    return (RequestBatch)PARSER.parseDelimitedFrom(input);
  }

  public static RequestBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestBatch)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static RequestBatch parseFrom(CodedInputStream input)
      throws IOException
  {
    return (RequestBatch)PARSER.parseFrom(input);
  }

  public static RequestBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return (RequestBatch)PARSER.parseFrom(input, extensionRegistry);
  }

  public static LimitsBuilder newBuilder()
  {
    return LimitsBuilder.create();
  }

  public LimitsBuilder createBuilder()
  {
    return newBuilder();
  }

  public static LimitsBuilder newBuilder(RequestBatch prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public LimitsBuilder toBuilderCopy()
  {
    return newBuilder(this);
  }

  protected LimitsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new LimitsBuilder(parent, null);
  }

  public RequestBatch getDefaultInstanceView()
  {
    return defaultInstance;
  }

  /**
   * The noInit constructor skips field setup, so initFields is called here to give the default
   * instance an empty segments list rather than null.
   */
  static
  {
    defaultInstance = new RequestBatch(true);
    defaultInstance.initFields();
  }

  static boolean isAlwaysUseFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }

  /**
   * Takes the unknown fields the builder collected; this constructor does not call initFields, so
   * segments stays null until setSegments installs a list.
   */
  private RequestBatch(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  private RequestBatch(boolean noInit)
  {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static RequestBatch getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceView();
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }

  /**
   * Package-level entry carrying a marker argument; it only forwards to the private stream
   * constructor so the parser class can reach it.
   */
  RequestBatch(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, ConstructorMarker2 paramConstructorMarker2)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  @Override
  public Message.Builder newBuilderForType()
  {
    return createBuilder();
  }

  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return newBuilderWithParent(paramBuilderParent);
  }

  @Override
  public Message.Builder toBuilder()
  {
    return toBuilderCopy();
  }

  /**
   * Package-level entry with a marker argument that forwards to the private builder constructor.
   */
  RequestBatch(GeneratedMessage.Builder paramBuilder, ConstructorMarker2 paramConstructorMarker2)
  {
    this(paramBuilder);
  }

  // Field accessors used by the builder
  static List setSegments(RequestBatch paramRequestBatch, List paramList)
  {
    // Lets the builder install its list directly into a built message, bypassing the read-only
    // list that parsing creates.
    return paramRequestBatch.segments = paramList;
  }

  static List getSegmentsField(RequestBatch paramRequestBatch)
  {
    // Returns the list itself, not a copy, so the builder can read the message's current segments.
    return paramRequestBatch.segments;
  }

  static boolean shouldAlwaysUseFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
}
