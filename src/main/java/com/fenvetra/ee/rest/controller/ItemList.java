/*
 * Immutable protobuf message holding one repeated field, number 1, of NamedPayloadMessage entries.
 * The stream constructor reads tags until end of input or an unhandled tag, collects each field-1
 * entry into a list, and keeps every other field in an UnknownFieldSet. Serialization writes the
 * entries back as field 1 followed by the unknown fields, using the total cached by
 * getSerializedSize. All static parseFrom methods delegate to PARSER, builders come from
 * MessageListBuilder, and package-level static helpers read or replace the items list directly.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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

public final class ItemList extends GeneratedMessage implements ControllerConfigOrBuilder
{
    /**
     * Copies the builder's unknown fields so that data the builder could not map to a field
     * survives into the built message.
     */
    private ItemList(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance; the flag is ignored, and items stays null until the static
     * block calls initFields.
     */
    private ItemList(boolean noInit)
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final ItemList defaultInstance = new ItemList(true);

    /**
     * Runs after defaultInstance is constructed and gives it the shared empty list, so
     * getItemsCount returns 0 instead of failing on null.
     */
    static
    {
        defaultInstance.initFields();
    }

    public static ItemList getDefaultInstance() 
    {
        return defaultInstance;
    }

    public ItemList getDefaultInstanceSelf()
    {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private ItemList(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException
    {
        super();
        // Read once into a local; every loop in this class tests it and repeats only while it is
        // zero.
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Starts items as the shared empty list, so a message with no field-1 entries allocates no
        // list.
        initFields();
        // Bit 0x1 records that items now points to a private ArrayList; the finally block wraps
        // the list only in that case.
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
        try
        {
            int done = 0;
            do
            {
                // done is set at end of input or on an unhandled tag; returning here still runs
                // the finally block, which freezes the list and the unknown fields.
                if (done != 0)
                    return;

                int tag = codedInputStream.readTag();
                readItem:
                {
                    switch (tag)
                    {

                        // readTag returns 0 at end of input.
                        case 0:
                        {
                            done = 1;
                            if (flowGuard != 0)
                                break;
                            continue;
                        }

                        // field 1 (items), length-delimited
                        case 10:
                            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, so
                            // control leaves the labelled block and appends an item.
                            break readItem;

                        default:
                            break;
                    }
                    // Any other tag is stored in unknownBuilder; a false return, such as for an
                    // end-group tag, stops parsing.
                    if (parseUnknownField(codedInputStream, unknownBuilder, extensionRegistryLite, tag))
                        continue;
                    done = 1;
                    if (flowGuard == 0)
                        continue;
                }

                // The first item replaces the immutable empty list with a fresh ArrayList, and
                // later items reuse it. Three field-1 entries therefore allocate one list of size
                // 3.
                if ((mutableBits & 0x1) != 1)
                {
                    this.items = new ArrayList<NamedPayloadMessage>();
                    mutableBits |= 1;
                }
                this.items.add(codedInputStream.readMessage(NamedPayloadMessage.PARSER, extensionRegistryLite));
            } while (flowGuard == 0);
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // Attaches the partly read message so callers can inspect what was parsed before the
            // error.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);

        } catch (IOException localIOException) {
            // Wraps plain I/O errors so callers see a single exception type that carries the
            // partial message.
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so even a partial message ends with an
            // unmodifiable list and built unknown fields.
            if ((mutableBits & 0x1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = unknownBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
    {
        return RestFileDescriptors.getListDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return RestFileDescriptors.getListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class,
                MessageListBuilder.class);
    }

    public static Parser<ItemList> PARSER = new ItemListParser();

    @Override
    public Parser<ItemList> getParserForType()
    {
        return PARSER;
    }

    private List<NamedPayloadMessage> items;

    public static final int ITEMS_FIELD_NUMBER = 1;

    /**
     * Returns the list itself, which is unmodifiable after parsing; getItemsOrBuilderList returns
     * the same object under a wider element type.
     */
    public List<NamedPayloadMessage> getItemsList()
    {
        return this.items;
    }

    public List<? extends MessageItemOrBuilder> getItemsOrBuilderList()
    {
        return this.items;
    }

    public int getItemsCount()
    {
        return this.items.size();
    }

    /**
     * An index outside 0 to getItemsCount() - 1 throws from the list's get.
     */
    public NamedPayloadMessage getItems(int index)
    {
        return this.items.get(index);
    }

    public MessageItemOrBuilder getItemsOrBuilder(int index)
    {
        return this.items.get(index);
    }

    private void initFields() {
        this.items = Collections.emptyList();
    }
    /**
     * A value of -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }

        // No field here is checked as required, so the answer is true and is cached for later
        // calls.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException
    {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Called to cache the total size before writing; the returned value is discarded.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++)
        {
            // Entries are written as length-delimited field 1 in list order, and the unknown
            // fields follow, matching the order the parser reads them.
            codedOutputStream.writeMessage(1, this.items.get(i));
            if (flowGuard != 0) break;
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * A value of -1 means not computed; once set, the stored total is returned without summing the
     * items again.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int j = 0;
        for (int k = 0; k < this.items.size(); k++)
        {
            // Each entry costs its tag, its length varint and its body. An entry whose own size is
            // 5 adds 1 + 1 + 5 = 7.
            j += CodedOutputStream.computeMessageSize(1, this.items.get(k));
            if (flowGuard != 0) break;

        }
        j += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
    }
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws ObjectStreamException
    {
        return super.writeReplace();
    }
    /**
     * The delimited overloads below first read a varint length prefix, which lets several messages
     * share one stream.
     */
    public static ItemList parseFrom(ByteString byteString) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(byteString);
    }
    public static ItemList parseFrom(ByteString byteString,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    public static ItemList parseFrom(byte[] arrby) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(arrby);
    }
    public static ItemList parseFrom(byte[] arrby, ExtensionRegistryLite extensionRegistryLite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(arrby, extensionRegistryLite);
    }
    public static ItemList parseFrom(InputStream inputStream) throws IOException
    {
        return PARSER.parseFrom(inputStream);
    }
    public static ItemList parseFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException
    {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    public static ItemList parseDelimitedFrom(InputStream inputStream) throws IOException
    {
        return PARSER.parseDelimitedFrom(inputStream);
    }
    public static ItemList parseDelimitedFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException
    {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    public static ItemList parseFrom(CodedInputStream codedInputStream) throws IOException
    {
        return PARSER.parseFrom(codedInputStream);
    }
    public static ItemList parseFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException
    {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static MessageListBuilder newBuilder()
    {
        return MessageListBuilder.newBuilder();
    }

    public MessageListBuilder newBuilderInstance()
    {
        return newBuilder();
    }

    /**
     * Starts from a blank builder and merges the prototype into it.
     */
    public static MessageListBuilder newBuilder(ItemList prototype)
    {
        return newBuilder().mergeMessages(prototype);
    }

    public MessageListBuilder newBuilderFromThis()
    {
        return newBuilder(this);
    }

    /**
     * Used by newBuilderForType(parent) when this message is built inside an enclosing builder;
     * the second argument is passed as null.
     */
    protected MessageListBuilder newBuilderWithParent(GeneratedMessage.BuilderParent builderParent)
    {
        return new MessageListBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder()
    {
        return newBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType()
    {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType()
    {
        return getDefaultInstanceSelf();
    }

    /**
     * Package-visible overloads; the marker argument is ignored and only selects these signatures.
     */
    ItemList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite,
            LongListProtoDescriptorAssigner marker) throws InvalidProtocolBufferException
    {
        this(codedInputStream, extensionRegistryLite);
    }

    ItemList(GeneratedMessage.Builder builder, LongListProtoDescriptorAssigner marker)
    {
        this(builder);
    }

    /**
     * Replaces the list as given, without copying or wrapping it, and returns that same list.
     */
    static List setItems(ItemList p, List items)
    {
        p.items = items;
        return items;
    }

    /**
     * Both helpers return protobuf's alwaysUseFieldBuilders flag unchanged.
     */
    static boolean useFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    static boolean useFieldBuildersFlag()
    {
        return alwaysUseFieldBuilders;
    }

    static List getItemsField(ItemList p)
    {
        return p.items;
    }

}
