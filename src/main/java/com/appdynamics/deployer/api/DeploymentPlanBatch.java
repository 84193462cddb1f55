/*
 * Holds an immutable protocol buffer message whose only field, number 1, is a repeated list of
 * DeploymentPlan messages. The stream constructor appends each embedded plan it reads through
 * DeploymentPlan.parser and keeps tags it does not handle in unknownFields. writeTo,
 * getSerializedSize and isInitialized each walk the plans list in order, with size and
 * initialization results cached after the first call. The static block creates the shared parser
 * and the empty default instance, and BatchesBuilder is the builder type paired with this message.
 */
package com.appdynamics.deployer.api;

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

public final class DeploymentPlanBatch extends GeneratedMessage implements DeploymentPlanBatchOrBuilder {
    /**
     * Shared empty message whose plans list is the empty list set by initFields in the static
     * block.
     */
    private static final DeploymentPlanBatch defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Used by every static parse overload and by getParserForType.
     */
    public static Parser<DeploymentPlanBatch> parser;
    public static final int plansFieldNumber = 1;
    /**
     * Unmodifiable after parsing, or the shared empty list when no plans were read.
     */
    private List<DeploymentPlan> plans;
    /**
     * Cached isInitialized result: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Parses one batch, appending a DeploymentPlan for each field-1 entry in stream order; unknown
     * tags are kept so they survive re-serialization.
     */
    private DeploymentPlanBatch(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets plans to the empty list first, so a batch with no plans never has a null list.
        this.initFields();
        // Bit 0x1 records that plans was replaced by a fresh ArrayList and must be wrapped as
        // unmodifiable in the finally block.
        int mutable_BIT_FIELD0_BITS = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            // Reads tagged fields until the end tag or an unparsable unknown field
            boolean done = false;
            // Each pass reads one tag; once done is set, the next pass returns and the finally
            // block runs.
            do {
                if (done) {
                    return;
                }
                final int tag = codedInputStream.readTag();
                plansField: {
                    switch (tag) {
                        // Tag 0 marks the end of input or of the enclosing length-delimited
                        // message.
                        case 0: {
                            done = true;
                            if (controlFlag != 0) {
                                break;
                            }
                            continue;
                        }
                        // Tag 10 is field 1 with length-delimited wire type: 1 << 3 | 2 = 10.
                        case 10: {
                            break plansField;
                        }
                        default: {
                            break;
                        }
                    }
                    // Other tags are stored as unknown fields; a false result, on an end-group
                    // tag, ends this message.
                    if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                        continue;
                    }
                    done = true;
                    if (controlFlag == 0) {
                        continue;
                    }
                }
                if ((mutable_BIT_FIELD0_BITS & 0x1) != 0x1) {
                    this.plans = new ArrayList<DeploymentPlan>();
                    mutable_BIT_FIELD0_BITS |= 0x1;
                }
                // Each plan is read as a length-limited nested message, so a malformed plan fails
                // the whole batch with the partial batch attached.
                this.plans.add(codedInputStream.readMessage(DeploymentPlan.parser, extensionRegistryLite));
            } while (controlFlag == 0);
        }
        catch (InvalidProtocolBufferException ex) {
            // The partially filled batch is attached so callers can inspect what was parsed before
            // the error.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Other I/O failures are rewrapped as InvalidProtocolBufferException carrying the same
            // message text.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on every exit path, so even a failed parse leaves plans unmodifiable.
            if ((mutable_BIT_FIELD0_BITS & 0x1) == 0x1) {
                this.plans = Collections.unmodifiableList(this.plans);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    /**
     * Copies only the unknown fields; the plans list is set afterwards through setPlansField.
     */
    private DeploymentPlanBatch(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Used only for the default instance, which the static block then completes with initFields.
     */
    private DeploymentPlanBatch(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static DeploymentPlanBatch defaultInstance() {
        return DeploymentPlanBatch.defaultInstance;
    }
    
    public DeploymentPlanBatch typedDefaultInstance() {
        return DeploymentPlanBatch.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    public static final Descriptors.Descriptor descriptor() {
        return ProtoDescriptors.getDescriptor1();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors for this message and BatchesBuilder to the shared descriptor
        // table.
        return ProtoDescriptors.getAccessorTable1().ensureFieldAccessorsInitialized(DeploymentPlanBatch.class, BatchesBuilder.class);
    }
    
    @Override
    public Parser<DeploymentPlanBatch> getParserForType() {
        return DeploymentPlanBatch.parser;
    }
    
    public List<DeploymentPlan> getPlansList() {
        return this.plans;
    }
    
    public List<? extends DeploymentPlanOrBuilder> getPlansOrBuilderList() {
        return this.plans;
    }
    
    public int getPlansCount() {
        return this.plans.size();
    }
    
    public DeploymentPlan getPlans(final int n) {
        // Throws IndexOutOfBoundsException when n is outside 0 to getPlansCount() - 1.
        return this.plans.get(n);
    }
    
    public DeploymentPlanOrBuilder getPlansOrBuilder(final int n) {
        return this.plans.get(n);
    }
    
    private void initFields() {
        this.plans = Collections.emptyList();
    }
    
    @Override
    public final boolean isInitialized() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        // With no cached value, every plan is checked; a batch has no required fields of its own,
        // so an empty batch is initialized.
        if (memoizedIsInitialized == -1) {
            for (int i = 0; i < this.getPlansCount(); ++i) {
                // One plan lacking its required timestamp, or with an uninitialized header or
                // item, makes the whole batch uninitialized.
                if (!this.getPlans(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                if (controlFlag != 0) {
                    break;
                }
            }
            // Caches 1 and returns true in the same step.
            return (this.memoizedIsInitialized = 1) == 1;
        }
        return memoizedIsInitialized == 1;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Fills cached sizes, including those of each plan, before writing, so the length prefixes
        // come from the cache.
        this.getSerializedSize();
        for (int i = 0; i < this.plans.size(); ++i) {
            // Each plan is written as its own field-1 entry, keeping list order.
            codedOutputStream.writeMessage(1, this.plans.get(i));
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields are written last so unrecognized data is passed back out.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        // Each plan adds its tag, its length prefix and its own size; for example a plan of 12
        // bytes costs 1 + 1 + 12 = 14 bytes.
        int n = 0 + 0;
        int i = 0;
        while (i < this.plans.size()) {
            n += CodedOutputStream.computeMessageSize(1, this.plans.get(i));
            ++i;
            if (controlFlag != 0) {
                break;
            }
        }
        // Unknown fields are included, so the total matches the bytes writeTo emits.
        memoizedSerializedSize = n + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = memoizedSerializedSize;
        return memoizedSerializedSize;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, which substitutes a serialized-bytes form for Java
        // serialization.
        return super.writeReplace();
    }
    
    /**
     * Like the other parse overloads, this delegates to the shared parser; the delimited forms
     * read a varint length prefix first.
     */
    public static DeploymentPlanBatch parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(byteString);
    }
    
    public static DeploymentPlanBatch parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static DeploymentPlanBatch parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(array);
    }
    
    public static DeploymentPlanBatch parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(array, extensionRegistryLite);
    }
    
    public static DeploymentPlanBatch parseFrom(final InputStream inputStream) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(inputStream);
    }
    
    public static DeploymentPlanBatch parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(inputStream, extensionRegistryLite);
    }
    
    public static DeploymentPlanBatch parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseDelimitedFrom(inputStream);
    }
    
    public static DeploymentPlanBatch parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static DeploymentPlanBatch parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(codedInputStream);
    }
    
    public static DeploymentPlanBatch parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DeploymentPlanBatch)DeploymentPlanBatch.parser.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static BatchesBuilder newBuilder() {
        return BatchesBuilder.newBuilder();
    }
    
    public BatchesBuilder newBuilderInstance() {
        return newBuilder();
    }
    
    public static BatchesBuilder newBuilderFrom(final DeploymentPlanBatch mergeFrom) {
        // Returns a new builder already holding a copy of the given batch's plans.
        return newBuilder().mergeFrom(mergeFrom);
    }
    
    public BatchesBuilder toBuilderTyped() {
        return newBuilderFrom(this);
    }
    
    protected BatchesBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        // Builder tied to a parent, used when this batch is edited inside an enclosing builder.
        return new BatchesBuilder(builderParent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderTyped();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.typedDefaultInstance();
    }
    
    /**
     * Package-visible constructor delegating to the private stream constructor; the extra
     * parameter is unused and only gives it a distinct signature.
     */
    DeploymentPlanBatch(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }
    
    static {
        // The parser is assigned before the default instance is built and given its empty plans
        // list.
        parser = new DeploymentPlanBatchParser();
        defaultInstance = new DeploymentPlanBatch(true);
        DeploymentPlanBatch.defaultInstance.initFields();
    }
    
    static boolean isFieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    DeploymentPlanBatch(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this(builder);
    }
    
    /**
     * Writes the private plans field directly; whatever list is passed in is stored as is and
     * returned by the accessors.
     */
    static List setPlansField(final DeploymentPlanBatch deploymentPlanBatch, final List list) {
        return deploymentPlanBatch.plans = list;
    }
    
    /**
     * Returns the live list reference, not a copy.
     */
    static List getPlansField(final DeploymentPlanBatch deploymentPlanBatch) {
        return deploymentPlanBatch.plans;
    }
    
    static boolean alwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
