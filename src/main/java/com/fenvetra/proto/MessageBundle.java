/*
 * Holds an immutable protobuf message made of six repeated nested-message fields (field numbers 2
 * to 7), plus any fields it does not recognize, and converts it to and from the wire format.
 * Reading happens in the stream constructor, which fills growable lists and then freezes them. The
 * static parseFrom methods delegate to PARSER. Writing runs through getSerializedSize, which
 * memoizes the byte count, and then writeTo, which emits the fields in number order followed by
 * the unknown fields. The static assign and accessor helpers give package code direct read and
 * write access to the six lists.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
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

public final class MessageBundle extends GeneratedMessage implements MessageBundleOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance. It is built with the no-init
     * constructor, so its lists stay null until the static block below runs initFields.
     */
    private static final MessageBundle defaultInstance = new MessageBundle(true);
    /**
     * Fields read from the wire whose tags this class does not handle. They are kept so that
     * writeTo and getSerializedSize can emit them again unchanged.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Parser instance behind every static parseFrom and parseDelimitedFrom method.
     */
    public static Parser<MessageBundle> PARSER = new MessageBundleParser();
    private static final long serialVersionUID = 0;
    /**
     * Field numbers of the six repeated fields. Each wire tag is the number shifted left by three
     * and ORed with wire type 2 (a length-delimited message), so field 2 gives tag 18.
     */
    public static final int groupsFieldNumber = 2;
    private List<NestedValueMessage> groups;
    public static final int rulesFieldNumber = 3;
    private List<IdListMessage2> rules;
    public static final int filtersFieldNumber = 4;
    private List<MonitorConfig2> filters;
    public static final int actionsFieldNumber = 5;
    private List<VersionedPayload> actions;
    public static final int conditionsFieldNumber = 6;
    private List<IdListMessage> conditions;
    public static final int exceptionsFieldNumber = 7;
    private List<RuleConfig3> exceptions;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed. The cached value is valid only
     * while the six lists and unknownFields stay unchanged.
     */
    private int memoizedSerializedSize;

    static {
        // Runs after defaultInstance is assigned, giving the default message empty immutable lists
        // instead of nulls.
        defaultInstance.initFields();
    }

    public static MessageBundle getDefaultInstance() {
        return defaultInstance;
    }

    public MessageBundle getDefaultInstanceValue() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message until it reads tag 0 or an end-group tag. Each repeated field starts as
     * the shared empty list, so the first element seen for a field swaps in a new ArrayList and
     * records that in mutable_bitField0_. Bits 1, 2, 4, 8, 16 and 32 stand for groups, rules,
     * filters, actions, conditions and exceptions. Example: two elements with tag 26 and nothing
     * else leave the bitfield at 2, so only rules is replaced, holding two entries.
     */
    private MessageBundle(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        // controlFlag is read once. The loop repeats, and each case stops with continue, only
        // while it is zero.
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Tracks which lists have been replaced by mutable ArrayLists, so the finally block wraps
        // only those.
        int mutable_bitField0_ = 0;
        // Collects fields with unhandled tags; the finally block builds it into unknownFields.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // tag 0 marks the end of the input
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    default:
                        // parseUnknownField stores the field in the unknown-field builder and
                        // returns true. It returns false for an end-group tag, which ends this
                        // message.
                        if (parseUnknownField(input, unknownFields, extensions, tag)) {
                            continue;
                        }
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 18:
                        // Tag 18 is field 2 (2 << 3 | 2) and carries one groups element. Elements
                        // may arrive in any order, mixed with other tags, and each one is
                        // appended.
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.groups = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        // readMessage reads the length prefix, then parses that many bytes with
                        // the nested type's parser, passing along the same extension registry.
                        this.groups.add(input.readMessage(NestedValueMessage.parser, extensions));
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 26:
                        // Tag 26 is field 3 (3 << 3 | 2) and carries one rules element.
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.rules = new ArrayList<>();
                            mutable_bitField0_ |= 2;
                        }
                        this.rules.add(input.readMessage(IdListMessage2.parser, extensions));
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 34:
                        // Tag 34 is field 4 and carries one filters element.
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.filters = new ArrayList<>();
                            mutable_bitField0_ |= 4;
                        }
                        this.filters.add(input.readMessage(MonitorConfig2.PARSER, extensions));
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 42:
                        // Tag 42 is field 5 and carries one actions element.
                        if ((mutable_bitField0_ & 8) != 8) {
                            this.actions = new ArrayList<>();
                            mutable_bitField0_ |= 8;
                        }
                        this.actions.add(input.readMessage(VersionedPayload.parser, extensions));
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 50:
                        // Tag 50 is field 6 and carries one conditions element.
                        if ((mutable_bitField0_ & 16) != 16) {
                            this.conditions = new ArrayList<>();
                            mutable_bitField0_ |= 16;
                        }
                        this.conditions.add(input.readMessage(IdListMessage.PARSER, extensions));
                        if (controlFlag == 0) {
                            continue;
                        }
                        // falls through
                    case 58:
                        // Tag 58 is field 7 and carries one exceptions element.
                        if ((mutable_bitField0_ & 32) != 32) {
                            this.exceptions = new ArrayList<>();
                            mutable_bitField0_ |= 32;
                        }
                        this.exceptions.add(input.readMessage(RuleConfig3.PARSER, extensions));
                }
            } while (controlFlag == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the
            // partial message, which keeps to the constructor's declared exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the partial message attached to an
            // exception has read-only lists and a built unknownFields.
            if ((mutable_bitField0_ & 1) == 1) {
                this.groups = Collections.unmodifiableList(this.groups);
            }
            if ((mutable_bitField0_ & 2) == 2) {
                this.rules = Collections.unmodifiableList(this.rules);
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.filters = Collections.unmodifiableList(this.filters);
            }
            if ((mutable_bitField0_ & 8) == 8) {
                this.actions = Collections.unmodifiableList(this.actions);
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.conditions = Collections.unmodifiableList(this.conditions);
            }
            if ((mutable_bitField0_ & 32) == 32) {
                this.exceptions = Collections.unmodifiableList(this.exceptions);
            }
            // unknownFields is final, so it must be assigned here on every path, including when
            // parsing throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Schema descriptor, held by ProtoDescriptors3, used for reflection over the six fields.
     */
    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.getMessageBundleDescriptor();
    }

    /**
     * Binds the reflection accessor table to this class and MessageBundleBuilder on first use;
     * later calls reuse the same table.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getMessageBundleFieldAccessorTable().ensureFieldAccessorsInitialized(MessageBundle.class, MessageBundleBuilder.class);
    }

    public Parser<MessageBundle> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself. After parsing it is read-only, and when the field never
     * appeared it is the shared empty list.
     */
    public List<NestedValueMessage> getGroupsList() {
        return this.groups;
    }

    /**
     * Same list as getGroupsList, typed as its read-only interface. Every field below has the same
     * pair of views.
     */
    public List<? extends GroupOrBuilder> getGroupsOrBuilderList() {
        return this.groups;
    }

    /**
     * Depends on groups being non-null. The builder constructor does not set it, so it must be
     * assigned before this is called.
     */
    public int getGroupsCount() {
        return this.groups.size();
    }

    /**
     * The index must lie between 0 and count minus one, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public NestedValueMessage getGroups(int index) {
        return this.groups.get(index);
    }

    public GroupOrBuilder getGroupsOrBuilder(int index) {
        return this.groups.get(index);
    }

    public List<IdListMessage2> getRulesList() {
        return this.rules;
    }

    public List<? extends IdListOrBuilder> getRulesOrBuilderList() {
        return this.rules;
    }

    public int getRulesCount() {
        return this.rules.size();
    }

    public IdListMessage2 getRules(int index) {
        return this.rules.get(index);
    }

    public IdListOrBuilder getRulesOrBuilder(int index) {
        return this.rules.get(index);
    }

    public List<MonitorConfig2> getFiltersList() {
        return this.filters;
    }

    public List<? extends FilterOrBuilder> getFiltersOrBuilderList() {
        return this.filters;
    }

    public int getFiltersCount() {
        return this.filters.size();
    }

    public MonitorConfig2 getFilters(int index) {
        return this.filters.get(index);
    }

    public FilterOrBuilder getFiltersOrBuilder(int index) {
        return this.filters.get(index);
    }

    public List<VersionedPayload> getActionsList() {
        return this.actions;
    }

    public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
        return this.actions;
    }

    public int getActionsCount() {
        return this.actions.size();
    }

    public VersionedPayload getActions(int index) {
        return this.actions.get(index);
    }

    public ActionOrBuilder getActionsOrBuilder(int index) {
        return this.actions.get(index);
    }

    public List<IdListMessage> getConditionsList() {
        return this.conditions;
    }

    public List<? extends ConditionOrBuilder> getConditionsOrBuilderList() {
        return this.conditions;
    }

    public int getConditionsCount() {
        return this.conditions.size();
    }

    public IdListMessage getConditions(int index) {
        return this.conditions.get(index);
    }

    public ConditionOrBuilder getConditionsOrBuilder(int index) {
        return this.conditions.get(index);
    }

    public List<RuleConfig3> getExceptionsList() {
        return this.exceptions;
    }

    public List<? extends ConfigMessageOrBuilder3> getExceptionsOrBuilderList() {
        return this.exceptions;
    }

    public int getExceptionsCount() {
        return this.exceptions.size();
    }

    public RuleConfig3 getExceptions(int index) {
        return this.exceptions.get(index);
    }

    public ConfigMessageOrBuilder3 getExceptionsOrBuilder(int index) {
        return this.exceptions.get(index);
    }

    /**
     * Puts each repeated field in its empty state. Collections.emptyList is immutable, which is
     * why the parsing constructor replaces it before adding elements.
     */
    private void initFields() {
        this.groups = Collections.emptyList();
        this.rules = Collections.emptyList();
        this.filters = Collections.emptyList();
        this.actions = Collections.emptyList();
        this.conditions = Collections.emptyList();
        this.exceptions = Collections.emptyList();
    }

    /**
     * No field here is required, so there is nothing to verify: the first call stores 1, and every
     * later call returns true from the cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    /**
     * Emits fields 2 to 7 in number order, each element as tag, length and body, then the unknown
     * fields. This matches the layout that getSerializedSize measured.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // The result is discarded. The call memoizes this message's size and, through
        // computeMessageSize, each element's size, so the length prefixes written below come from
        // those caches.
        getSerializedSize();
        int groupIndex = 0;
        // This loop, like the five after it, continues past the first element only while
        // controlFlag is zero.
        while (groupIndex < this.groups.size()) {
            output.writeMessage(2, this.groups.get(groupIndex));
            groupIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int ruleIndex = 0;
        while (ruleIndex < this.rules.size()) {
            output.writeMessage(3, this.rules.get(ruleIndex));
            ruleIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int filterIndex = 0;
        while (filterIndex < this.filters.size()) {
            output.writeMessage(4, this.filters.get(filterIndex));
            filterIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int actionIndex = 0;
        while (actionIndex < this.actions.size()) {
            output.writeMessage(5, this.actions.get(actionIndex));
            actionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int conditionIndex = 0;
        while (conditionIndex < this.conditions.size()) {
            output.writeMessage(6, this.conditions.get(conditionIndex));
            conditionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int exceptionIndex = 0;
        while (exceptionIndex < this.exceptions.size()) {
            output.writeMessage(7, this.exceptions.get(exceptionIndex));
            exceptionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        // Re-emits the fields kept from parsing, so unknown data survives a round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * For every element of the six lists, adds the tag size, the length-prefix size and the
     * element's own size. Example: one groups element with a 3-byte body adds 1 tag byte (18), 1
     * length byte and 3 body bytes, giving 5.
     */
    public int getSerializedSize() {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        int totalSize = this.memoizedSerializedSize;
        // A cached value is returned as is. The message is treated as immutable, so the sum is
        // computed at most once.
        if (totalSize != -1) {
            return totalSize;
        }
        totalSize = 0;
        int groupIndex = 0;
        while (groupIndex < this.groups.size()) {
            totalSize += CodedOutputStream.computeMessageSize(2, this.groups.get(groupIndex));
            groupIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int ruleIndex = 0;
        while (ruleIndex < this.rules.size()) {
            totalSize += CodedOutputStream.computeMessageSize(3, this.rules.get(ruleIndex));
            ruleIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int filterIndex = 0;
        while (filterIndex < this.filters.size()) {
            totalSize += CodedOutputStream.computeMessageSize(4, this.filters.get(filterIndex));
            filterIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int actionIndex = 0;
        while (actionIndex < this.actions.size()) {
            totalSize += CodedOutputStream.computeMessageSize(5, this.actions.get(actionIndex));
            actionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int conditionIndex = 0;
        while (conditionIndex < this.conditions.size()) {
            totalSize += CodedOutputStream.computeMessageSize(6, this.conditions.get(conditionIndex));
            conditionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        int exceptionIndex = 0;
        while (exceptionIndex < this.exceptions.size()) {
            totalSize += CodedOutputStream.computeMessageSize(7, this.exceptions.get(exceptionIndex));
            exceptionIndex++;
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields count too, since writeTo writes them last.
        totalSize += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    /**
     * Java serialization of this message goes through the replacement object from GeneratedMessage
     * rather than through these fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its input form and optional extension registry to PARSER. The
     * cast only narrows the declared type.
     */
    public static MessageBundle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MessageBundle) PARSER.parseFrom(data);
    }

    public static MessageBundle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MessageBundle) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageBundle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MessageBundle) PARSER.parseFrom(data);
    }

    public static MessageBundle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MessageBundle) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageBundle parseFrom(InputStream input) throws IOException {
        return (MessageBundle) PARSER.parseFrom(input);
    }

    public static MessageBundle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageBundle) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
     * can follow one another on one stream.
     */
    public static MessageBundle parseDelimitedFrom(InputStream input) throws IOException {
        return (MessageBundle) PARSER.parseDelimitedFrom(input);
    }

    public static MessageBundle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageBundle) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MessageBundle parseFrom(CodedInputStream input) throws IOException {
        return (MessageBundle) PARSER.parseFrom(input);
    }

    public static MessageBundle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MessageBundle) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with every field empty.
     */
    public static MessageBundleBuilder newBuilder() {
        return MessageBundleBuilder.create();
    }

    public MessageBundleBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Builder prefilled by merging every field of prototype into an empty builder.
     */
    public static MessageBundleBuilder newBuilderFrom(MessageBundle prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public MessageBundleBuilder createBuilderCopy() {
        return newBuilderFrom(this);
    }

    /**
     * Used by the base class when this message is built as a field inside another builder.
     */
    protected MessageBundleBuilder newBuilderWithParent(BuilderParent parent) {
        return new MessageBundleBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    /**
     * Copies this message's contents into the builder, whereas newBuilderForType starts empty.
     */
    @Override
    public Message.Builder toBuilder() {
        return createBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceValue();
    }

    /**
     * Creates a message from a builder. The six lists are not set here and stay null until
     * assigned through the static assign methods; any getter called before that fails.
     */
    private MessageBundle(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance. The flag is ignored, and the static block fills the lists
     * later.
     */
    private MessageBundle(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Package-visible route to the parsing constructor. The marker only selects this overload and
     * is never read.
     */
    MessageBundle(CodedInputStream input, ExtensionRegistryLite extensions, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensions);
    }

    MessageBundle(GeneratedMessage.Builder<?> builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Replaces a list on an existing message and returns it. Call it before the message is sized,
     * because getSerializedSize caches its result and would not see the change.
     */
    static List assignGroups(MessageBundle message, List groups) {
        message.groups = groups;
        return groups;
    }

    static List assignRules(MessageBundle message, List rules) {
        message.rules = rules;
        return rules;
    }

    static List assignFilters(MessageBundle message, List filters) {
        message.filters = filters;
        return filters;
    }

    static List assignActions(MessageBundle message, List actions) {
        message.actions = actions;
        return actions;
    }

    static List assignConditions(MessageBundle message, List conditions) {
        message.conditions = conditions;
        return conditions;
    }

    static List assignExceptions(MessageBundle message, List exceptions) {
        message.exceptions = exceptions;
        return exceptions;
    }

    /**
     * Returns the stored list without copying.
     */
    static List groupsOf(MessageBundle message) {
        return message.groups;
    }

    static List rulesOf(MessageBundle message) {
        return message.rules;
    }

    static List filtersOf(MessageBundle message) {
        return message.filters;
    }

    static List actionsOf(MessageBundle message) {
        return message.actions;
    }

    static List conditionsOf(MessageBundle message) {
        return message.conditions;
    }

    static List exceptionsOf(MessageBundle message) {
        return message.exceptions;
    }

    /**
     * Each of these returns the shared alwaysUseFieldBuilders flag of GeneratedMessage, whatever
     * field it is named for.
     */
    static boolean usesGroupsFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesRulesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesFiltersFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesActionsFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesConditionsFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesExceptionsFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static boolean usesAlwaysFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Typed counterparts of the raw accessors above, returning the same list objects.
     */
    static List<VersionedPayload> getActionsField(MessageBundle message) {
        return message.actions;
    }

    static List<IdListMessage> getConditionsField(MessageBundle message) {
        return message.conditions;
    }

    static List<RuleConfig3> getExceptionsField(MessageBundle message) {
        return message.exceptions;
    }

    static List<MonitorConfig2> getFiltersField(MessageBundle message) {
        return message.filters;
    }

    static List<NestedValueMessage> getGroupsField(MessageBundle message) {
        return message.groups;
    }

    static List<IdListMessage2> getRulesField(MessageBundle message) {
        return message.rules;
    }
}
