/*
 * Assembles AgentSettings3 messages from seventeen optional scalar fields, booleans and ints, each
 * with its own presence bit in bitField0, from 1 for enabled up to 65536 for bufferBytes. Every
 * setter stores the value, sets its bit and calls onChanged, and every clearer resets the value to
 * false or 0 and drops the bit. buildPartial copies all values and bits into a new AgentSettings3.
 * mergeFromSettings and the stream-parsing mergeFrom add in only the fields the other message
 * marks as present. The builder's field names differ from the message's accessor names, and the
 * pairing is fixed only by the calls in buildPartial and mergeFromSettings.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class RuleConfigBuilder6 extends GeneratedMessage.Builder<RuleConfigBuilder6> implements AgentSettingsOrBuilder3 {
    /**
     * Bit i (counting from 0) belongs to the field declared in position i: enabled 1, threshold 2,
     * timeoutMs 4, and so on up to bufferBytes 65536. Every clear mask is the complement -(bit+1);
     * for example, -8193 is ~8192.
     */
    private int bitField0;
    private boolean enabled;
    private int threshold;
    /**
     * Written to the message's Timeout slot and read back from getTimeout.
     */
    private int timeoutMs;
    /**
     * Written to the message's MaxRetries slot, so hasMaxDepth here mirrors hasMaxRetries on the
     * message.
     */
    private int maxDepth;
    /**
     * Paired with the message's Verbose slot, while this builder's own verbose field pairs with
     * Audit.
     */
    private boolean captureArgs;
    private boolean captureReturn;
    private boolean verbose;
    /**
     * Written through AgentSettings3.setPort and filled from getPort when merging.
     */
    private int sampleRate;
    /**
     * Paired with the message's BufferSize slot, while retryCount pairs with QueueSize.
     */
    private int queueSize;
    private int retryCount;
    private boolean async;
    /**
     * Paired with the message's RetryDelay slot, while port pairs with BatchSize.
     */
    private int batchSize;
    private boolean compress;
    private int windowSeconds;
    private boolean sendHeaders;
    /**
     * Paired with the message's BatchSize slot, not with any port-named accessor.
     */
    private int port;
    /**
     * Paired with the message's Interval slot, the last field, bit 65536.
     */
    private int bufferBytes;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getAgentSettingsDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getAgentSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(AgentSettings3.class, RuleConfigBuilder6.class);
    }

    private RuleConfigBuilder6() {
        this.maybeForceBuilderInitialization();
    }

    private RuleConfigBuilder6(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeForceBuilderInitialization();
    }

    /**
     * The condition is evaluated but its body is empty; with only scalar fields there are no
     * nested builders to create.
     */
    private void maybeForceBuilderInitialization() {
        if (AgentSettings3.isAlwaysUseFieldBuilders());

    }

    static RuleConfigBuilder6 create() {
        return new RuleConfigBuilder6();
    }

    @Override
    public RuleConfigBuilder6 clear() {
        super.clear();
        this.enabled = false;
        this.bitField0 &= -2;
        this.threshold = 0;
        this.bitField0 &= -3;
        this.timeoutMs = 0;
        this.bitField0 &= -5;
        this.maxDepth = 0;
        this.bitField0 &= -9;
        this.captureArgs = false;
        this.bitField0 &= -17;
        this.captureReturn = false;
        this.bitField0 &= -33;
        this.verbose = false;
        this.bitField0 &= -65;
        this.sampleRate = 0;
        this.bitField0 &= -129;
        this.queueSize = 0;
        this.bitField0 &= -257;
        this.retryCount = 0;
        this.bitField0 &= -513;
        this.async = false;
        this.bitField0 &= -1025;
        this.batchSize = 0;
        this.bitField0 &= -2049;
        this.compress = false;
        this.bitField0 &= -4097;
        this.windowSeconds = 0;
        this.bitField0 &= -8193;
        this.sendHeaders = false;
        this.bitField0 &= -16385;
        this.port = 0;
        this.bitField0 &= -32769;
        this.bufferBytes = 0;
        // -65537 is ~65536, which removes the bufferBytes bit.
        this.bitField0 &= -65537;
        return this;
    }

    @Override
    public RuleConfigBuilder6 clone() {
        // Copies through a partial snapshot, so the clone and this builder can then change
        // independently.
        return create().mergeFromSettings(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getAgentSettingsDescriptor();
    }

    @Override
    public AgentSettings3 getDefaultInstanceForType() {
        return AgentSettings3.getDefaultInstance();
    }

    @Override
    public AgentSettings3 build() {
        AgentSettings3 result = this.buildPartial();
        if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public AgentSettings3 buildPartial() {
        AgentSettings3 result = new AgentSettings3(this, null);
        int fromBits = this.bitField0;
        int toBits = 0;
        if((fromBits & 1) == 1) {
            toBits |= 1;
        }

        AgentSettings3.setEnabled(result, this.enabled);
        if((fromBits & 2) == 2) {
            toBits |= 2;
        }

        AgentSettings3.setThreshold(result, this.threshold);
        if((fromBits & 4) == 4) {
            toBits |= 4;
        }

        AgentSettings3.setTimeout(result, this.timeoutMs);
        if((fromBits & 8) == 8) {
            toBits |= 8;
        }

        // maxDepth lands in MaxRetries, and mergeFromSettings reads it back from getMaxRetries, so
        // a build-and-merge round trip keeps the value.
        AgentSettings3.setMaxRetries(result, this.maxDepth);
        if((fromBits & 16) == 16) {
            toBits |= 16;
        }

        AgentSettings3.setVerbose(result, this.captureArgs);
        if((fromBits & 32) == 32) {
            toBits |= 32;
        }

        AgentSettings3.setTrace(result, this.captureReturn);
        if((fromBits & 64) == 64) {
            toBits |= 64;
        }

        AgentSettings3.setAudit(result, this.verbose);
        if((fromBits & 128) == 128) {
            toBits |= 128;
        }

        // sampleRate goes into the message's Port slot.
        AgentSettings3.setPort(result, this.sampleRate);
        if((fromBits & 256) == 256) {
            toBits |= 256;
        }

        AgentSettings3.setBufferSize(result, this.queueSize);
        if((fromBits & 512) == 512) {
            toBits |= 512;
        }

        AgentSettings3.setQueueSize(result, this.retryCount);
        if((fromBits & 1024) == 1024) {
            toBits |= 1024;
        }

        AgentSettings3.setCompress(result, this.async);
        if((fromBits & 2048) == 2048) {
            toBits |= 2048;
        }

        AgentSettings3.setRetryDelay(result, this.batchSize);
        if((fromBits & 4096) == 4096) {
            toBits |= 4096;
        }

        AgentSettings3.setSecure(result, this.compress);
        if((fromBits & 8192) == 8192) {
            toBits |= 8192;
        }

        AgentSettings3.setPollInterval(result, this.windowSeconds);
        if((fromBits & 16384) == 16384) {
            toBits |= 16384;
        }

        AgentSettings3.setDebug(result, this.sendHeaders);
        if((fromBits & 32768) == 32768) {
            toBits |= 32768;
        }

        // port goes into the message's BatchSize slot, while batchSize has already gone into
        // RetryDelay.
        AgentSettings3.setBatchSize(result, this.port);
        if((fromBits & 65536) == 65536) {
            toBits |= 65536;
        }

        AgentSettings3.setInterval(result, this.bufferBytes);
        // Presence bits are stored once, after every value has been written.
        AgentSettings3.setBitField0(result, toBits);
        this.onBuilt();
        return result;
    }

    @Override
    public RuleConfigBuilder6 mergeFrom(Message other) {
        if(other instanceof AgentSettings3) {
            return this.mergeFromSettings((AgentSettings3)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance returns at once, by identity check. Otherwise each field the
     * other message marks as present overwrites this builder's value through the matching setter,
     * which also sets the bit and calls onChanged.
     */
    public RuleConfigBuilder6 mergeFromSettings(AgentSettings3 other) {
        if(other == AgentSettings3.getDefaultInstance()) {
            return this;
        } else {
            if(other.hasEnabled()) {
                this.setEnabled(other.getEnabled());
            }

            if(other.hasThreshold()) {
                this.setThreshold(other.getThreshold());
            }

            if(other.hasTimeout()) {
                this.setTimeoutMs(other.getTimeout());
            }

            if(other.hasMaxRetries()) {
                this.setMaxDepth(other.getMaxRetries());
            }

            if(other.hasVerbose()) {
                this.setCaptureArgs(other.getVerbose());
            }

            if(other.hasTrace()) {
                this.setCaptureReturn(other.getTrace());
            }

            if(other.hasAudit()) {
                this.setVerbose(other.getAudit());
            }

            // The message's Port value fills sampleRate, matching buildPartial, which writes
            // sampleRate back through setPort.
            if(other.hasPort()) {
                this.setSampleRate(other.getPort());
            }

            if(other.hasBufferSize()) {
                this.setQueueSize(other.getBufferSize());
            }

            if(other.hasQueueSize()) {
                this.setRetryCount(other.getQueueSize());
            }

            if(other.hasCompress()) {
                this.setAsync(other.getCompress());
            }

            if(other.hasRetryDelay()) {
                this.setBatchSize(other.getRetryDelay());
            }

            if(other.hasSecure()) {
                this.setCompress(other.getSecure());
            }

            if(other.hasPollInterval()) {
                this.setWindowSeconds(other.getPollInterval());
            }

            if(other.hasDebug()) {
                this.setSendHeaders(other.getDebug());
            }

            // The message's BatchSize fills port, not batchSize.
            if(other.hasBatchSize()) {
                this.setPort(other.getBatchSize());
            }

            if(other.hasInterval()) {
                this.setBufferBytes(other.getInterval());
            }

            // Unknown fields from the other message are kept alongside the merged known fields.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * Always returns true; no required fields are checked here.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleConfigBuilder6 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        AgentSettings3 parsedMessage = null;

        try {
            parsedMessage = (AgentSettings3)AgentSettings3.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AgentSettings3)e.getUnfinishedMessage();
            throw e;
        } finally {
            if(parsedMessage != null) {
                this.mergeFromSettings(parsedMessage);
            }

        }

        return this;
    }

    public boolean hasEnabled() {
        return (this.bitField0 & 1) == 1;
    }

    /**
     * Returns the stored value even when bit 1 is clear, which is then false; use hasEnabled to
     * tell "unset" apart from "set to false".
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    public RuleConfigBuilder6 setEnabled(boolean value) {
        this.bitField0 |= 1;
        this.enabled = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearEnabled() {
        this.bitField0 &= -2;
        this.enabled = false;
        this.onChanged();
        return this;
    }

    public boolean hasThreshold() {
        return (this.bitField0 & 2) == 2;
    }

    public int getThreshold() {
        return this.threshold;
    }

    /**
     * Any int is accepted, including negatives and 0, with no range check; setting 0 still marks
     * the field present.
     */
    public RuleConfigBuilder6 setThreshold(int value) {
        this.bitField0 |= 2;
        this.threshold = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearThreshold() {
        this.bitField0 &= -3;
        this.threshold = 0;
        this.onChanged();
        return this;
    }

    public boolean hasTimeoutMs() {
        return (this.bitField0 & 4) == 4;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public RuleConfigBuilder6 setTimeoutMs(int value) {
        this.bitField0 |= 4;
        this.timeoutMs = value;
        this.onChanged();
        return this;
    }

    /**
     * Resetting to 0 while dropping bit 4 makes the field look unset, unlike setTimeoutMs(0),
     * which leaves it present.
     */
    public RuleConfigBuilder6 clearTimeoutMs() {
        this.bitField0 &= -5;
        this.timeoutMs = 0;
        this.onChanged();
        return this;
    }

    public boolean hasMaxDepth() {
        return (this.bitField0 & 8) == 8;
    }

    public int getMaxDepth() {
        return this.maxDepth;
    }

    public RuleConfigBuilder6 setMaxDepth(int value) {
        this.bitField0 |= 8;
        this.maxDepth = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearMaxDepth() {
        this.bitField0 &= -9;
        this.maxDepth = 0;
        this.onChanged();
        return this;
    }

    public boolean hasCaptureArgs() {
        return (this.bitField0 & 16) == 16;
    }

    public boolean getCaptureArgs() {
        return this.captureArgs;
    }

    public RuleConfigBuilder6 setCaptureArgs(boolean value) {
        this.bitField0 |= 16;
        this.captureArgs = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearCaptureArgs() {
        this.bitField0 &= -17;
        this.captureArgs = false;
        this.onChanged();
        return this;
    }

    public boolean hasCaptureReturn() {
        return (this.bitField0 & 32) == 32;
    }

    public boolean getCaptureReturn() {
        return this.captureReturn;
    }

    public RuleConfigBuilder6 setCaptureReturn(boolean value) {
        this.bitField0 |= 32;
        this.captureReturn = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearCaptureReturn() {
        this.bitField0 &= -33;
        this.captureReturn = false;
        this.onChanged();
        return this;
    }

    public boolean hasVerbose() {
        return (this.bitField0 & 64) == 64;
    }

    public boolean getVerbose() {
        return this.verbose;
    }

    public RuleConfigBuilder6 setVerbose(boolean value) {
        this.bitField0 |= 64;
        this.verbose = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearVerbose() {
        this.bitField0 &= -65;
        this.verbose = false;
        this.onChanged();
        return this;
    }

    public boolean hasSampleRate() {
        return (this.bitField0 & 128) == 128;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    /**
     * Stored without validation, and later written to the message's Port slot by buildPartial.
     */
    public RuleConfigBuilder6 setSampleRate(int value) {
        this.bitField0 |= 128;
        this.sampleRate = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearSampleRate() {
        this.bitField0 &= -129;
        this.sampleRate = 0;
        this.onChanged();
        return this;
    }

    public boolean hasQueueSize() {
        return (this.bitField0 & 256) == 256;
    }

    public int getQueueSize() {
        return this.queueSize;
    }

    public RuleConfigBuilder6 setQueueSize(int value) {
        this.bitField0 |= 256;
        this.queueSize = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearQueueSize() {
        this.bitField0 &= -257;
        this.queueSize = 0;
        this.onChanged();
        return this;
    }

    public boolean hasRetryCount() {
        return (this.bitField0 & 512) == 512;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Written to the message's QueueSize slot by buildPartial, not to any retry-named slot.
     */
    public RuleConfigBuilder6 setRetryCount(int value) {
        this.bitField0 |= 512;
        this.retryCount = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearRetryCount() {
        this.bitField0 &= -513;
        this.retryCount = 0;
        this.onChanged();
        return this;
    }

    public boolean hasAsync() {
        return (this.bitField0 & 1024) == 1024;
    }

    public boolean getAsync() {
        return this.async;
    }

    public RuleConfigBuilder6 setAsync(boolean value) {
        this.bitField0 |= 1024;
        this.async = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearAsync() {
        this.bitField0 &= -1025;
        this.async = false;
        this.onChanged();
        return this;
    }

    public boolean hasBatchSize() {
        return (this.bitField0 & 2048) == 2048;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    /**
     * Sets bit 2048; buildPartial sends this value through AgentSettings3.setRetryDelay.
     */
    public RuleConfigBuilder6 setBatchSize(int value) {
        this.bitField0 |= 2048;
        this.batchSize = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearBatchSize() {
        this.bitField0 &= -2049;
        this.batchSize = 0;
        this.onChanged();
        return this;
    }

    public boolean hasCompress() {
        return (this.bitField0 & 4096) == 4096;
    }

    public boolean getCompress() {
        return this.compress;
    }

    /**
     * Sets bit 4096 and pairs with the message's Secure slot; the message's Compress slot pairs
     * with async.
     */
    public RuleConfigBuilder6 setCompress(boolean value) {
        this.bitField0 |= 4096;
        this.compress = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearCompress() {
        this.bitField0 &= -4097;
        this.compress = false;
        this.onChanged();
        return this;
    }

    public boolean hasWindowSeconds() {
        return (this.bitField0 & 8192) == 8192;
    }

    public int getWindowSeconds() {
        return this.windowSeconds;
    }

    /**
     * Sets bit 8192 and pairs with the message's PollInterval slot.
     */
    public RuleConfigBuilder6 setWindowSeconds(int value) {
        this.bitField0 |= 8192;
        this.windowSeconds = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearWindowSeconds() {
        this.bitField0 &= -8193;
        this.windowSeconds = 0;
        this.onChanged();
        return this;
    }

    public boolean hasSendHeaders() {
        return (this.bitField0 & 16384) == 16384;
    }

    public boolean getSendHeaders() {
        return this.sendHeaders;
    }

    /**
     * Sets bit 16384 and pairs with the message's Debug slot.
     */
    public RuleConfigBuilder6 setSendHeaders(boolean value) {
        this.bitField0 |= 16384;
        this.sendHeaders = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearSendHeaders() {
        this.bitField0 &= -16385;
        this.sendHeaders = false;
        this.onChanged();
        return this;
    }

    public boolean hasPort() {
        return (this.bitField0 & 32768) == 32768;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Sets bit 32768; buildPartial writes this value through AgentSettings3.setBatchSize.
     */
    public RuleConfigBuilder6 setPort(int value) {
        this.bitField0 |= 32768;
        this.port = value;
        this.onChanged();
        return this;
    }

    public RuleConfigBuilder6 clearPort() {
        this.bitField0 &= -32769;
        this.port = 0;
        this.onChanged();
        return this;
    }

    public boolean hasBufferBytes() {
        return (this.bitField0 & 65536) == 65536;
    }

    public int getBufferBytes() {
        return this.bufferBytes;
    }

    /**
     * Sets bit 65536, the highest bit in use, and pairs with the message's Interval slot.
     */
    public RuleConfigBuilder6 setBufferBytes(int value) {
        this.bitField0 |= 65536;
        this.bufferBytes = value;
        this.onChanged();
        return this;
    }

    /**
     * -65537 clears only bit 65536, leaving the other sixteen presence bits as they were.
     */
    public RuleConfigBuilder6 clearBufferBytes() {
        this.bitField0 &= -65537;
        this.bufferBytes = 0;
        this.onChanged();
        return this;
    }

    static RuleConfigBuilder6 newInstance() {
        return create();
    }

    /**
     * The marker argument is ignored; it only picks this package-visible overload, which passes
     * parent to the private constructor.
     */
    RuleConfigBuilder6(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
