/*
 * When the class is first loaded, it builds one descriptor file that declares each name in
 * MESSAGE_NAMES as a message type with no fields. It then keeps each message's descriptor, and an
 * accessor table with no field names, in two arrays that share the same index order. Every static
 * accessor returns one slot of those arrays, so a name's position in MESSAGE_NAMES fixes which
 * message each accessor serves. Builders hand a table from here to
 * ensureFieldAccessorsInitialized. The arrays are filled only inside the static initializer, so
 * callers always get the same shared instances.
 */
package com.fenvetra.proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Holds the descriptors and reflection tables of the messages whose builders look them up here.
 * Several accessor names lead to the same message. The fields of these messages are read and
 * written by their own hand-coded parse and write methods, so the descriptors built below name the
 * messages only and list no fields.
 */
public final class ProtoDescriptors3
{
    /**
     * The built file descriptor is read only by the static initializer to extract the message
     * types, and no accessor returns it.
     */
    private static final Descriptors.FileDescriptor descriptor;
    /**
     * Holds one descriptor per entry of MESSAGE_NAMES at the same index; for example, slot 24
     * holds PolicyConfig because it is the 25th name.
     */
    private static final Descriptors.Descriptor[] messageDescriptors;
    /**
     * Holds the tables in the same order as messageDescriptors, so a descriptor accessor and a
     * table accessor that read the same index always describe one message.
     */
    private static final GeneratedMessage.FieldAccessorTable[] messageTables;
    /**
     * The order here is the index scheme for both arrays. Inserting or removing a name moves every
     * later accessor onto a different message, while appending at the end keeps the existing
     * indexes; the 49 names give indexes 0 to 48.
     */
    private static final String[] MESSAGE_NAMES = {        "AgentConfigMessage", "AgentOptions", "AgentRecord", "AgentSettings", "BackendRegistrationInfo", "BackendRegistrationInfoList", "ConfigMessage", "Default", "DynamicRule2", "EntityBatch", "EntityRecord", "EntryBatch", "EventMessage", "FlagSettingsMessage", "IdList", "IdListMessage", "ItemBatch", "ItemList", "KeyValueEntry", "KeyValueList", "ListMessage", "MessageBundle", "MonitorConfig2", "NestedValueMessage", "PolicyConfig", "PollSettings", "RangeRule", "RecordBatch", "RegistrationRequest", "RequestTrace", "RestCallMetrics", "RuleBundle", "RuleConfig", "RuleConfig2", "RuleSet", "RuleSet2", "RuleSpec", "RulesMessage", "ScheduleRule", "SettingEntry", "SettingList", "Target", "TimeWindowMessage", "TimestampedNameValueSet", "TimestampedPayload", "Toggle", "TraceBatch", "UnRegisteredBackendList", "VersionedPayload"};

    /**
     * The class has only static members, and the private constructor prevents instances.
     */
    private ProtoDescriptors3()
    {
    }

    /**
     * Index 41 is Target; E returns the table from the same slot.
     */
    static Descriptors.Descriptor D()
    {
        return messageDescriptors[41];
    }

    static GeneratedMessage.FieldAccessorTable E()
    {
        return messageTables[41];
    }

    /**
     * Index 4 is BackendRegistrationInfo, the same slot as getBackendRegistrationInfoDescriptor; M
     * returns the same table as getBackendRegistrationInfoAccessorTable.
     */
    static Descriptors.Descriptor L()
    {
        return messageDescriptors[4];
    }

    static GeneratedMessage.FieldAccessorTable M()
    {
        return messageTables[4];
    }

    /**
     * Index 34 is RuleSet; aP and aQ share this slot with getRuleSetDescriptor, ruleSetDescriptor
     * and their tables.
     */
    static Descriptors.Descriptor aP()
    {
        return messageDescriptors[34];
    }

    static GeneratedMessage.FieldAccessorTable aQ()
    {
        return messageTables[34];
    }

    /**
     * Index 2 is AgentRecord, so this returns the same descriptor object as
     * getAgentRecordDescriptor.
     */
    static Descriptors.Descriptor affinityGroups()
    {
        return messageDescriptors[2];
    }

    /**
     * Index 21 is MessageBundle, shared with getMessageBundleDescriptor; aq returns its table.
     */
    static Descriptors.Descriptor ap()
    {
        return messageDescriptors[21];
    }

    static GeneratedMessage.FieldAccessorTable aq()
    {
        return messageTables[21];
    }

    /**
     * Index 46 is TraceBatch, which no other accessor reaches; as returns its table.
     */
    static Descriptors.Descriptor ar()
    {
        return messageDescriptors[46];
    }

    static GeneratedMessage.FieldAccessorTable as()
    {
        return messageTables[46];
    }

    /**
     * Reads slot 6, ConfigMessage, the same slot as getConfigMessageDescriptor and
     * getConfigMessageFieldAccessorTable.
     */
    static Descriptors.Descriptor configMessageDescriptor()
    {
        return messageDescriptors[6];
    }

    static GeneratedMessage.FieldAccessorTable configMessageFieldAccessorTable()
    {
        return messageTables[6];
    }

    /**
     * Index 0, the first name, is AgentConfigMessage.
     */
    static Descriptors.Descriptor getAgentConfigMessageDescriptor()
    {
        return messageDescriptors[0];
    }

    static GeneratedMessage.FieldAccessorTable getAgentConfigMessageFieldAccessorTable()
    {
        return messageTables[0];
    }

    /**
     * getAgentOptionsAccessorTable and getAgentOptionsDescriptor both read slot 1, AgentOptions.
     */
    static GeneratedMessage.FieldAccessorTable getAgentOptionsAccessorTable()
    {
        return messageTables[1];
    }

    static Descriptors.Descriptor getAgentOptionsDescriptor()
    {
        return messageDescriptors[1];
    }

    static Descriptors.Descriptor getAgentRecordDescriptor()
    {
        return messageDescriptors[2];
    }

    static GeneratedMessage.FieldAccessorTable getAgentRecordFieldAccessorTable()
    {
        return messageTables[2];
    }

    static Descriptors.Descriptor getAgentSettingsDescriptor()
    {
        return messageDescriptors[3];
    }

    static GeneratedMessage.FieldAccessorTable getAgentSettingsFieldAccessorTable()
    {
        return messageTables[3];
    }

    /**
     * This and M return the same table object, slot 4.
     */
    static GeneratedMessage.FieldAccessorTable getBackendRegistrationInfoAccessorTable()
    {
        return messageTables[4];
    }

    static Descriptors.Descriptor getBackendRegistrationInfoDescriptor()
    {
        return messageDescriptors[4];
    }

    /**
     * Both BackendRegistrationInfoList table accessors read slot 5 and return the same object.
     */
    static GeneratedMessage.FieldAccessorTable getBackendRegistrationInfoListAccessorTable()
    {
        return messageTables[5];
    }

    static Descriptors.Descriptor getBackendRegistrationInfoListDescriptor()
    {
        return messageDescriptors[5];
    }

    static GeneratedMessage.FieldAccessorTable getBackendRegistrationInfoListFieldAccessorTable()
    {
        return messageTables[5];
    }

    static Descriptors.Descriptor getConfigMessageDescriptor()
    {
        return messageDescriptors[6];
    }

    static GeneratedMessage.FieldAccessorTable getConfigMessageFieldAccessorTable()
    {
        return messageTables[6];
    }

    /**
     * This returns the message descriptor at index 7, Default, not the file descriptor;
     * getFieldAccessorTable returns the table from the same slot.
     */
    static Descriptors.Descriptor getDescriptor()
    {
        return messageDescriptors[7];
    }

    static Descriptors.Descriptor getDynamicRule2Descriptor()
    {
        return messageDescriptors[8];
    }

    static GeneratedMessage.FieldAccessorTable getDynamicRule2FieldAccessorTable()
    {
        return messageTables[8];
    }

    /**
     * Both EntityBatch table accessors read slot 9 and return the same object.
     */
    static GeneratedMessage.FieldAccessorTable getEntityBatchAccessorTable()
    {
        return messageTables[9];
    }

    static Descriptors.Descriptor getEntityBatchDescriptor()
    {
        return messageDescriptors[9];
    }

    static GeneratedMessage.FieldAccessorTable getEntityBatchFieldAccessorTable()
    {
        return messageTables[9];
    }

    static GeneratedMessage.FieldAccessorTable getEntityRecordAccessorTable()
    {
        return messageTables[10];
    }

    static Descriptors.Descriptor getEntityRecordDescriptor()
    {
        return messageDescriptors[10];
    }

    static GeneratedMessage.FieldAccessorTable getEntityRecordFieldAccessorTable()
    {
        return messageTables[10];
    }

    static Descriptors.Descriptor getEntryBatchDescriptor()
    {
        return messageDescriptors[11];
    }

    static GeneratedMessage.FieldAccessorTable getEntryBatchFieldAccessorTable()
    {
        return messageTables[11];
    }

    static Descriptors.Descriptor getEventMessageDescriptor()
    {
        return messageDescriptors[12];
    }

    static GeneratedMessage.FieldAccessorTable getEventMessageFieldAccessorTable()
    {
        return messageTables[12];
    }

    /**
     * Returns the table at slot 7, Default, which pairs with getDescriptor.
     */
    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable()
    {
        return messageTables[7];
    }

    static Descriptors.Descriptor getFlagSettingsMessageDescriptor()
    {
        return messageDescriptors[13];
    }

    static GeneratedMessage.FieldAccessorTable getFlagSettingsMessageFieldAccessorTable()
    {
        return messageTables[13];
    }

    static Descriptors.Descriptor getIdListDescriptor()
    {
        return messageDescriptors[14];
    }

    static GeneratedMessage.FieldAccessorTable getIdListFieldAccessorTable()
    {
        return messageTables[14];
    }

    /**
     * IdListMessage is slot 15, separate from IdList at slot 14 above.
     */
    static GeneratedMessage.FieldAccessorTable getIdListMessageAccessorTable()
    {
        return messageTables[15];
    }

    static Descriptors.Descriptor getIdListMessageDescriptor()
    {
        return messageDescriptors[15];
    }

    static GeneratedMessage.FieldAccessorTable getIdListMessageFieldAccessorTable()
    {
        return messageTables[15];
    }

    static Descriptors.Descriptor getItemBatchDescriptor()
    {
        return messageDescriptors[16];
    }

    static GeneratedMessage.FieldAccessorTable getItemBatchFieldAccessorTable()
    {
        return messageTables[16];
    }

    static Descriptors.Descriptor getItemListDescriptor()
    {
        return messageDescriptors[17];
    }

    static GeneratedMessage.FieldAccessorTable getItemListFieldAccessorTable()
    {
        return messageTables[17];
    }

    static Descriptors.Descriptor getKeyValueEntryDescriptor()
    {
        return messageDescriptors[18];
    }

    static GeneratedMessage.FieldAccessorTable getKeyValueEntryFieldAccessorTable()
    {
        return messageTables[18];
    }

    static Descriptors.Descriptor getKeyValueListDescriptor()
    {
        return messageDescriptors[19];
    }

    static GeneratedMessage.FieldAccessorTable getKeyValueListFieldAccessorTable()
    {
        return messageTables[19];
    }

    /**
     * Index 21 again is MessageBundle, shared with ap and aq.
     */
    static Descriptors.Descriptor getMessageBundleDescriptor()
    {
        return messageDescriptors[21];
    }

    static GeneratedMessage.FieldAccessorTable getMessageBundleFieldAccessorTable()
    {
        return messageTables[21];
    }

    static Descriptors.Descriptor getMonitorConfig2Descriptor()
    {
        return messageDescriptors[22];
    }

    static GeneratedMessage.FieldAccessorTable getMonitorConfig2FieldAccessorTable()
    {
        return messageTables[22];
    }

    static Descriptors.Descriptor getNestedValueMessageDescriptor()
    {
        return messageDescriptors[23];
    }

    static GeneratedMessage.FieldAccessorTable getNestedValueMessageFieldAccessorTable()
    {
        return messageTables[23];
    }

    /**
     * Slot 24 is PolicyConfig.
     */
    static Descriptors.Descriptor getPolicyConfigDescriptor()
    {
        return messageDescriptors[24];
    }

    static GeneratedMessage.FieldAccessorTable getPolicyConfigFieldAccessorTable()
    {
        return messageTables[24];
    }

    /**
     * Slot 25 is PollSettings, which pollSettingsDescriptor also returns.
     */
    static Descriptors.Descriptor getPollSettingsDescriptor()
    {
        return messageDescriptors[25];
    }

    static GeneratedMessage.FieldAccessorTable getPollSettingsFieldAccessorTable()
    {
        return messageTables[25];
    }

    /**
     * Slot 26 is RangeRule; RangeRuleBuilder obtains its table through
     * getRangeRuleFieldAccessorTable.
     */
    static Descriptors.Descriptor getRangeRuleDescriptor()
    {
        return messageDescriptors[26];
    }

    static GeneratedMessage.FieldAccessorTable getRangeRuleFieldAccessorTable()
    {
        return messageTables[26];
    }

    static Descriptors.Descriptor getRecordBatchDescriptor()
    {
        return messageDescriptors[27];
    }

    static GeneratedMessage.FieldAccessorTable getRecordBatchFieldAccessorTable()
    {
        return messageTables[27];
    }

    static Descriptors.Descriptor getRegistrationRequestDescriptor()
    {
        return messageDescriptors[28];
    }

    static GeneratedMessage.FieldAccessorTable getRegistrationRequestFieldAccessorTable()
    {
        return messageTables[28];
    }

    static Descriptors.Descriptor getRequestTraceDescriptor()
    {
        return messageDescriptors[29];
    }

    static GeneratedMessage.FieldAccessorTable getRequestTraceFieldAccessorTable()
    {
        return messageTables[29];
    }

    static Descriptors.Descriptor getRestCallMetricsDescriptor()
    {
        return messageDescriptors[30];
    }

    static GeneratedMessage.FieldAccessorTable getRestCallMetricsFieldAccessorTable()
    {
        return messageTables[30];
    }

    static GeneratedMessage.FieldAccessorTable getRuleBundleAccessorTable()
    {
        return messageTables[31];
    }

    static Descriptors.Descriptor getRuleBundleDescriptor()
    {
        return messageDescriptors[31];
    }

    static GeneratedMessage.FieldAccessorTable getRuleBundleFieldAccessorTable()
    {
        return messageTables[31];
    }

    /**
     * RuleConfig2 is slot 33 and RuleConfig is slot 32 below, because the accessors are ordered by
     * name, not by index.
     */
    static Descriptors.Descriptor getRuleConfig2Descriptor()
    {
        return messageDescriptors[33];
    }

    static GeneratedMessage.FieldAccessorTable getRuleConfig2FieldAccessorTable()
    {
        return messageTables[33];
    }

    static GeneratedMessage.FieldAccessorTable getRuleConfigAccessorTable()
    {
        return messageTables[32];
    }

    static Descriptors.Descriptor getRuleConfigDescriptor()
    {
        return messageDescriptors[32];
    }

    static GeneratedMessage.FieldAccessorTable getRuleConfigFieldAccessorTable()
    {
        return messageTables[32];
    }

    /**
     * RuleSet2 is slot 35, next to RuleSet at 34.
     */
    static Descriptors.Descriptor getRuleSet2Descriptor()
    {
        return messageDescriptors[35];
    }

    static GeneratedMessage.FieldAccessorTable getRuleSet2FieldAccessorTable()
    {
        return messageTables[35];
    }

    static GeneratedMessage.FieldAccessorTable getRuleSetAccessorTable()
    {
        return messageTables[34];
    }

    static Descriptors.Descriptor getRuleSetDescriptor()
    {
        return messageDescriptors[34];
    }

    static GeneratedMessage.FieldAccessorTable getRuleSetFieldAccessorTable()
    {
        return messageTables[34];
    }

    static Descriptors.Descriptor getRuleSpecDescriptor()
    {
        return messageDescriptors[36];
    }

    static GeneratedMessage.FieldAccessorTable getRuleSpecFieldAccessorTable()
    {
        return messageTables[36];
    }

    static Descriptors.Descriptor getRulesMessageDescriptor()
    {
        return messageDescriptors[37];
    }

    static GeneratedMessage.FieldAccessorTable getRulesMessageFieldAccessorTable()
    {
        return messageTables[37];
    }

    static Descriptors.Descriptor getScheduleRuleDescriptor()
    {
        return messageDescriptors[38];
    }

    static GeneratedMessage.FieldAccessorTable getScheduleRuleFieldAccessorTable()
    {
        return messageTables[38];
    }

    static Descriptors.Descriptor getSettingEntryDescriptor()
    {
        return messageDescriptors[39];
    }

    static GeneratedMessage.FieldAccessorTable getSettingEntryFieldAccessorTable()
    {
        return messageTables[39];
    }

    static Descriptors.Descriptor getSettingListDescriptor()
    {
        return messageDescriptors[40];
    }

    static GeneratedMessage.FieldAccessorTable getSettingListFieldAccessorTable()
    {
        return messageTables[40];
    }

    static Descriptors.Descriptor getTimeWindowMessageDescriptor()
    {
        return messageDescriptors[42];
    }

    static GeneratedMessage.FieldAccessorTable getTimeWindowMessageFieldAccessorTable()
    {
        return messageTables[42];
    }

    /**
     * Slot 43 is TimestampedNameValueSet; internalFieldAccessorTable returns its table.
     */
    static Descriptors.Descriptor getTimestampedNameValueSetDescriptor()
    {
        return messageDescriptors[43];
    }

    static Descriptors.Descriptor getTimestampedPayloadDescriptor()
    {
        return messageDescriptors[44];
    }

    static GeneratedMessage.FieldAccessorTable getTimestampedPayloadFieldAccessorTable()
    {
        return messageTables[44];
    }

    static Descriptors.Descriptor getToggleDescriptor()
    {
        return messageDescriptors[45];
    }

    static GeneratedMessage.FieldAccessorTable getToggleFieldAccessorTable()
    {
        return messageTables[45];
    }

    /**
     * Slot 47 is UnRegisteredBackendList; internalUnRegisteredBackendListFieldAccessorTable
     * returns its table.
     */
    static Descriptors.Descriptor getUnRegisteredBackendListDescriptor()
    {
        return messageDescriptors[47];
    }

    static Descriptors.Descriptor getVersionedPayloadDescriptor()
    {
        return messageDescriptors[48];
    }

    /**
     * Returns the table at slot 43, TimestampedNameValueSet, which pairs with
     * getTimestampedNameValueSetDescriptor.
     */
    static GeneratedMessage.FieldAccessorTable internalFieldAccessorTable()
    {
        return messageTables[43];
    }

    static GeneratedMessage.FieldAccessorTable internalUnRegisteredBackendListFieldAccessorTable()
    {
        return messageTables[47];
    }

    static GeneratedMessage.FieldAccessorTable internalVersionedPayloadFieldAccessorTable()
    {
        return messageTables[48];
    }

    /**
     * Returns the accessor table at index 2, AgentRecord, which matches affinityGroups and
     * getAgentRecordDescriptor.
     */
    static GeneratedMessage.FieldAccessorTable isRunning()
    {
        return messageTables[2];
    }

    /**
     * Reads the same slot 16 as getItemBatchDescriptor, and itemBatchFieldAccessorTable reads the
     * same slot for the table.
     */
    static Descriptors.Descriptor itemBatchDescriptor()
    {
        return messageDescriptors[16];
    }

    static GeneratedMessage.FieldAccessorTable itemBatchFieldAccessorTable()
    {
        return messageTables[16];
    }

    static Descriptors.Descriptor itemListDescriptor()
    {
        return messageDescriptors[17];
    }

    static GeneratedMessage.FieldAccessorTable itemListFieldAccessorTable()
    {
        return messageTables[17];
    }

    /**
     * Slot 20, ListMessage, is reached only through this accessor pair.
     */
    static Descriptors.Descriptor listMessageDescriptor()
    {
        return messageDescriptors[20];
    }

    static GeneratedMessage.FieldAccessorTable listMessageFieldAccessorTable()
    {
        return messageTables[20];
    }

    static Descriptors.Descriptor pollSettingsDescriptor()
    {
        return messageDescriptors[25];
    }

    static GeneratedMessage.FieldAccessorTable pollSettingsFieldAccessorTable()
    {
        return messageTables[25];
    }

    static Descriptors.Descriptor ruleSetDescriptor()
    {
        return messageDescriptors[34];
    }

    static GeneratedMessage.FieldAccessorTable ruleSetFieldAccessorTable()
    {
        return messageTables[34];
    }

    static GeneratedMessage.FieldAccessorTable rulesMessageAccessorTable()
    {
        return messageTables[37];
    }

    static Descriptors.Descriptor rulesMessageDescriptor()
    {
        return messageDescriptors[37];
    }

    static Descriptors.Descriptor timestampedPayloadDescriptor()
    {
        return messageDescriptors[44];
    }

    static GeneratedMessage.FieldAccessorTable timestampedPayloadFieldAccessorTable()
    {
        return messageTables[44];
    }

    static
    {
        // The file name and package are fixed here, and each message's full name is the package
        // followed by its simple name.
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("ProtoDescriptors3.proto").setPackage("appdynamics.pb");
        // Adds each entry as a message type with a name and no fields, in array order.
        for (String name : MESSAGE_NAMES)
        {
            file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName(name));
        }
        try
        {
            // buildFrom, given no dependencies, validates the file, so duplicate or invalid names
            // fail here. Rethrowing as RuntimeException inside a static initializer makes class
            // loading fail with ExceptionInInitializerError, and then no accessor of this class
            // can be used.
            descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        }
        catch (Descriptors.DescriptorValidationException e)
        {
            throw new RuntimeException(e);
        }
        // Sizes both arrays from MESSAGE_NAMES so that every name has exactly one slot in each.
        messageDescriptors = new Descriptors.Descriptor[MESSAGE_NAMES.length];
        messageTables = new GeneratedMessage.FieldAccessorTable[MESSAGE_NAMES.length];
        for (int i = 0; i < MESSAGE_NAMES.length; i++)
        {
            // getMessageTypes lists types in the order they were added, so slot i receives the
            // i-th name.
            messageDescriptors[i] = descriptor.getMessageTypes().get(i);
            // The table takes one name per field, so the empty array fits descriptors that declare
            // no fields.
            messageTables[i] = new GeneratedMessage.FieldAccessorTable(messageDescriptors[i], new String[0]);
        }
    }
}
