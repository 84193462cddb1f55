/*
 * Builds one protobuf file descriptor during class initialization, listing the 67 names of
 * MESSAGE_NAMES as empty message types. It then fills two parallel arrays with each message's
 * descriptor and an accessor table built over that descriptor. Each accessor below reads one fixed
 * slot of one array, so the slot number, not the method name, decides which message a caller gets.
 * Slot numbers are positions in MESSAGE_NAMES, and buildFrom keeps that order, so any change to
 * the list means rechecking every constant. Class initialization finishes the static block before
 * any accessor can run, so callers never see a partly filled array.
 */
package com.fenvetra.proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Holds the file descriptor of CommonProtoFiles.proto, which the generated files that import it pass on as a
 * dependency, and the descriptors and reflection tables of the messages whose builders look them up here.
 * Several accessor names lead to the same message. The fields of these messages are read and written by
 * their own hand-coded parse and write methods, so the descriptors name the messages only and list no fields.
 */
public final class CommonProtoFiles {
  /**
   * Private and never called inside the class, so no instance exists; every member is static.
   */
  private CommonProtoFiles() {
  }

  /**
   * Blank final assigned only in the static block; the catch branch rethrows, so every path that
   * completes normally has assigned it.
   */
  private static final Descriptors.FileDescriptor descriptor;
  /**
   * Slot i holds the descriptor of MESSAGE_NAMES[i]; for example, slot 30 is Rule and slot 66 is
   * TreeNode.
   */
  private static final Descriptors.Descriptor[] messageDescriptors;
  /**
   * Parallel to messageDescriptors: slot i is the table built over descriptor i, so a descriptor
   * getter and a table getter with the same number refer to one message.
   */
  private static final GeneratedMessage.FieldAccessorTable[] messageTables;
  /**
   * The order matters: names sit in character order, which puts RuleSet10 at 47 before RuleSet8 at
   * 48 and RuleSet9 at 49. Adding or removing a name shifts every later slot, so each hard-coded
   * index at or after it must move too. It must stay declared above the static block, which reads
   * it by simple name, because Java rejects such a read before the declaration.
   */
  private static final String[] MESSAGE_NAMES = {
      "AgentConfig", "AgentConfigMessage2", "AgentSettings", "AgentSettings2", "AgentSettings3", "Condition", "CountedValue", "Criteria", "Default", "DynamicRule", "EndpointPair", "EventRecord", "FlaggedName", "Header", "Item", "ItemList", "ItemList2", "Limits", "MonitorConfig", "MonitorConfigMessage", "MonitorEntry", "MonitorEntryListMessage", "NameList", "NamedValue", "NamedValueList", "Options", "ProfileMessage", "RequestBatch", "RequestData", "ResourceRecord", "Rule", "Rule2", "RuleBatch", "RuleBinding", "RuleBinding2", "RuleConfig", "RuleConfig5", "RuleConfig6", "RuleDescriptor2", "RuleDetail", "RuleDetails", "RuleEntry", "RuleEntry3", "RuleInfo", "RuleList", "RuleOptions", "RuleSet", "RuleSet10", "RuleSet8", "RuleSet9", "RuleWindow", "Section", "SectionList", "ServiceCallInfo", "SettingsConfig", "SettingsMessage", "TagList", "TextEnvelope", "TimeRange", "TraceBatch", "TraceConfig", "TraceEvent", "TraceOptions", "TraceRecord", "TransactionDetails", "TransactionRule", "TreeNode"};

  /**
   * Returns the same object as a(); code outside the package reaches it here, since a() is
   * package-private.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Package-private twin of getDescriptor that returns the same file descriptor.
   */
  static Descriptors.FileDescriptor a() {
    return descriptor;
  }

  /**
   * Slot 35 is RuleConfig; getRuleConfigFieldAccessorTable reads the matching table slot.
   */
  static Descriptors.Descriptor getRuleConfigDescriptor() {
    return messageDescriptors[35];
  }

  /**
   * Despite its general name, this returns slot 8, the table of the message named Default.
   */
  static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
    return messageTables[8];
  }

  /**
   * Slot 30 is Rule; ruleDescriptor returns the same slot.
   */
  static Descriptors.Descriptor getRuleDescriptor() {
    return messageDescriptors[30];
  }

  static GeneratedMessage.FieldAccessorTable getRuleConfigFieldAccessorTable() {
    return messageTables[35];
  }

  static Descriptors.Descriptor getItemListDescriptor() {
    return messageDescriptors[15];
  }

  /**
   * Slot 2 is AgentSettings; AgentSettings2 and AgentSettings3 are slots 3 and 4.
   */
  static Descriptors.Descriptor getAgentSettingsDescriptor() {
    return messageDescriptors[2];
  }

  /**
   * Slot 65 is TransactionRule, one after TransactionDetails at 64.
   */
  static Descriptors.Descriptor getTransactionRuleDescriptor() {
    return messageDescriptors[65];
  }

  static Descriptors.Descriptor getTraceEventDescriptor() {
    return messageDescriptors[61];
  }

  /**
   * Slot 59 is TraceBatch; traceBatchDescriptor reads the same slot.
   */
  static Descriptors.Descriptor getTraceBatchDescriptor() {
    return messageDescriptors[59];
  }

  static Descriptors.Descriptor getServiceCallInfoDescriptor() {
    return messageDescriptors[53];
  }

  static Descriptors.Descriptor getSectionListDescriptor() {
    return messageDescriptors[52];
  }

  static Descriptors.Descriptor getSectionDescriptor() {
    return messageDescriptors[51];
  }

  /**
   * Slot 46 is RuleSet; ruleSetDescriptor is its twin.
   */
  static Descriptors.Descriptor getRuleSetDescriptor() {
    return messageDescriptors[46];
  }

  /**
   * Slot 49: RuleSet9 sorts after RuleSet8, while RuleSet10 sorts before both, at 47.
   */
  static Descriptors.Descriptor getRuleSet9Descriptor() {
    return messageDescriptors[49];
  }

  static Descriptors.Descriptor getRuleSet10Descriptor() {
    return messageDescriptors[47];
  }

  static Descriptors.Descriptor getRuleOptionsDescriptor() {
    return messageDescriptors[45];
  }

  /**
   * Slot 41 is RuleEntry; RuleEntry3 takes the next slot, 42.
   */
  static Descriptors.Descriptor getRuleEntryDescriptor() {
    return messageDescriptors[41];
  }

  static Descriptors.Descriptor getRuleBatchDescriptor() {
    return messageDescriptors[32];
  }

  static Descriptors.Descriptor getRequestDataDescriptor() {
    return messageDescriptors[28];
  }

  /**
   * Slot 24 is NamedValueList; NamedValue is at 23.
   */
  static Descriptors.Descriptor getNamedValueListDescriptor() {
    return messageDescriptors[24];
  }

  static Descriptors.Descriptor getMonitorConfigDescriptor() {
    return messageDescriptors[18];
  }

  static Descriptors.Descriptor getHeaderDescriptor() {
    return messageDescriptors[13];
  }

  static Descriptors.Descriptor getEventRecordDescriptor() {
    return messageDescriptors[11];
  }

  static Descriptors.Descriptor getEndpointPairDescriptor() {
    return messageDescriptors[10];
  }

  static Descriptors.Descriptor getCountedValueDescriptor() {
    return messageDescriptors[6];
  }

  /**
   * Slot 0 is AgentConfig, the first name in character order.
   */
  static Descriptors.Descriptor getAgentConfigDescriptor() {
    return messageDescriptors[0];
  }

  /**
   * Table slot 46, the same object that getRuleSetFieldAccessorTable returns.
   */
  static GeneratedMessage.FieldAccessorTable ruleSetFieldAccessorTable() {
    return messageTables[46];
  }

  static Descriptors.Descriptor ruleSetDescriptor() {
    return messageDescriptors[46];
  }

  /**
   * Table slot 30, shared with getRuleFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable ruleFieldAccessorTable() {
    return messageTables[30];
  }

  static GeneratedMessage.FieldAccessorTable ruleEntryFieldAccessorTable() {
    return messageTables[41];
  }

  /**
   * Slot 39 is RuleDetail, not RuleDetails, which F returns from slot 40.
   */
  static Descriptors.Descriptor ruleDetailDescriptor() {
    return messageDescriptors[39];
  }

  static GeneratedMessage.FieldAccessorTable ruleDetailAccessorTable() {
    return messageTables[39];
  }

  static GeneratedMessage.FieldAccessorTable getTransactionRuleFieldAccessorTable() {
    return messageTables[65];
  }

  /**
   * Slot 63 is TraceRecord, also returned by traceRecordDescriptor.
   */
  static Descriptors.Descriptor getTraceRecordDescriptor() {
    return messageDescriptors[63];
  }

  static GeneratedMessage.FieldAccessorTable getTraceOptionsFieldAccessorTable() {
    return messageTables[62];
  }

  static GeneratedMessage.FieldAccessorTable getTraceEventFieldAccessorTable() {
    return messageTables[61];
  }

  static GeneratedMessage.FieldAccessorTable getTraceConfigFieldAccessorTable() {
    return messageTables[60];
  }

  /**
   * The descriptor and table getters for one message use the same number, here 60 for TraceConfig.
   */
  static Descriptors.Descriptor getTraceConfigDescriptor() {
    return messageDescriptors[60];
  }

  static GeneratedMessage.FieldAccessorTable getTimeRangeFieldAccessorTable() {
    return messageTables[58];
  }

  static Descriptors.Descriptor getTextEnvelopeDescriptor() {
    return messageDescriptors[57];
  }

  static Descriptors.Descriptor getSettingsConfigDescriptor() {
    return messageDescriptors[54];
  }

  static GeneratedMessage.FieldAccessorTable getServiceCallInfoFieldAccessorTable() {
    return messageTables[53];
  }

  static GeneratedMessage.FieldAccessorTable getSectionListFieldAccessorTable() {
    return messageTables[52];
  }

  static GeneratedMessage.FieldAccessorTable getSectionFieldAccessorTable() {
    return messageTables[51];
  }

  static Descriptors.Descriptor getRuleWindowDescriptor() {
    return messageDescriptors[50];
  }

  static GeneratedMessage.FieldAccessorTable getRuleSetFieldAccessorTable() {
    return messageTables[46];
  }

  static GeneratedMessage.FieldAccessorTable getRuleSet9FieldAccessorTable() {
    return messageTables[49];
  }

  static GeneratedMessage.FieldAccessorTable getRuleSet10FieldAccessorTable() {
    return messageTables[47];
  }

  static GeneratedMessage.FieldAccessorTable getRuleOptionsFieldAccessorTable() {
    return messageTables[45];
  }

  static Descriptors.Descriptor getRuleListDescriptor() {
    return messageDescriptors[44];
  }

  /**
   * Same table slot 30 as ruleFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getRuleFieldAccessorTable() {
    return messageTables[30];
  }

  static GeneratedMessage.FieldAccessorTable getRuleEntryFieldAccessorTable() {
    return messageTables[41];
  }

  static GeneratedMessage.FieldAccessorTable getRuleBatchFieldAccessorTable() {
    return messageTables[32];
  }

  static Descriptors.Descriptor getResourceRecordDescriptor() {
    return messageDescriptors[29];
  }

  static Descriptors.Descriptor getProfileMessageDescriptor() {
    return messageDescriptors[26];
  }

  static GeneratedMessage.FieldAccessorTable getMonitorConfigFieldAccessorTable() {
    return messageTables[18];
  }

  static Descriptors.Descriptor getLimitsDescriptor() {
    return messageDescriptors[17];
  }

  static GeneratedMessage.FieldAccessorTable getItemListFieldAccessorTable() {
    return messageTables[15];
  }

  static Descriptors.Descriptor getItemDescriptor() {
    return messageDescriptors[14];
  }

  static GeneratedMessage.FieldAccessorTable getHeaderFieldAccessorTable() {
    return messageTables[13];
  }

  static GeneratedMessage.FieldAccessorTable getFlaggedNameFieldAccessorTable() {
    return messageTables[12];
  }

  /**
   * Returns slot 64, the TransactionDetails message descriptor, not the file descriptor, which
   * comes from getDescriptor or a.
   */
  static Descriptors.Descriptor getFileDescriptor() {
    return messageDescriptors[64];
  }

  static GeneratedMessage.FieldAccessorTable getEventRecordFieldAccessorTable() {
    return messageTables[11];
  }

  static GeneratedMessage.FieldAccessorTable getEndpointPairFieldAccessorTable() {
    return messageTables[10];
  }

  /**
   * Slot 7 is Criteria; J returns the same slot.
   */
  static Descriptors.Descriptor getCriteriaDescriptor() {
    return messageDescriptors[7];
  }

  static Descriptors.Descriptor getConditionDescriptor() {
    return messageDescriptors[5];
  }

  static GeneratedMessage.FieldAccessorTable getAgentSettingsFieldAccessorTable() {
    return messageTables[2];
  }

  /**
   * Returns slot 22, the NameList descriptor, the same one getNameListDescriptor returns.
   */
  static Descriptors.Descriptor be() {
    return messageDescriptors[22];
  }

  /**
   * Slot 55 is SettingsMessage, the same slot getSettingsMessageDescriptor reads.
   */
  static Descriptors.Descriptor af() {
    return messageDescriptors[55];
  }

  /**
   * Slot 37 is RuleConfig6.
   */
  static Descriptors.Descriptor aV() {
    return messageDescriptors[37];
  }

  /**
   * Slot 48 is RuleSet8, the same slot getRuleSet8Descriptor reads.
   */
  static Descriptors.Descriptor aT() {
    return messageDescriptors[48];
  }

  /**
   * Slot 36 is RuleConfig5.
   */
  static Descriptors.Descriptor H() {
    return messageDescriptors[36];
  }

  /**
   * Slot 40 is RuleDetails.
   */
  static Descriptors.Descriptor F() {
    return messageDescriptors[40];
  }

  /**
   * Slot 66 is TreeNode, the last entry; any index of 67 or more would throw
   * ArrayIndexOutOfBoundsException.
   */
  static GeneratedMessage.FieldAccessorTable treeNodeFieldAccessors() {
    return messageTables[66];
  }

  static Descriptors.Descriptor treeNodeDescriptor() {
    return messageDescriptors[66];
  }

  static GeneratedMessage.FieldAccessorTable traceRecordFieldAccessorTable() {
    return messageTables[63];
  }

  static Descriptors.Descriptor traceRecordDescriptor() {
    return messageDescriptors[63];
  }

  static GeneratedMessage.FieldAccessorTable traceBatchFieldAccessorTable() {
    return messageTables[59];
  }

  static Descriptors.Descriptor traceBatchDescriptor() {
    return messageDescriptors[59];
  }

  /**
   * Table slot 57 is TextEnvelope; getTextEnvelopeFieldAccessorTable returns the same object.
   */
  static GeneratedMessage.FieldAccessorTable textEnvelopeFieldAccessors() {
    return messageTables[57];
  }

  static Descriptors.Descriptor textEnvelopeDescriptor() {
    return messageDescriptors[57];
  }

  static GeneratedMessage.FieldAccessorTable ruleListFieldAccessorTable() {
    return messageTables[44];
  }

  static Descriptors.Descriptor ruleListDescriptor() {
    return messageDescriptors[44];
  }

  static Descriptors.Descriptor ruleEntryDescriptor() {
    return messageDescriptors[41];
  }

  static Descriptors.Descriptor ruleDescriptor() {
    return messageDescriptors[30];
  }

  /**
   * Slot 64 is TransactionDetails; both getFileDescriptor and getTransactionDetailsDescriptor
   * return its descriptor.
   */
  static GeneratedMessage.FieldAccessorTable getTransactionDetailsFieldAccessorTable() {
    return messageTables[64];
  }

  static Descriptors.Descriptor getTransactionDetailsDescriptor() {
    return messageDescriptors[64];
  }

  static GeneratedMessage.FieldAccessorTable getTraceRecordAccessorTable() {
    return messageTables[63];
  }

  static Descriptors.Descriptor getTraceOptionsDescriptor() {
    return messageDescriptors[62];
  }

  static GeneratedMessage.FieldAccessorTable getTraceBatchFieldAccessorTable() {
    return messageTables[59];
  }

  /**
   * A third name for table slot 59, beside getTraceBatchFieldAccessorTable and
   * traceBatchFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getTraceBatchAccessorTable() {
    return messageTables[59];
  }

  static Descriptors.Descriptor getTimeRangeDescriptor() {
    return messageDescriptors[58];
  }

  static GeneratedMessage.FieldAccessorTable getTextEnvelopeFieldAccessorTable() {
    return messageTables[57];
  }

  static GeneratedMessage.FieldAccessorTable getTagListFieldAccessorTable() {
    return messageTables[56];
  }

  static Descriptors.Descriptor getTagListDescriptor() {
    return messageDescriptors[56];
  }

  static Descriptors.Descriptor getSettingsMessageDescriptor() {
    return messageDescriptors[55];
  }

  /**
   * Table slot 55, also returned by ag.
   */
  static GeneratedMessage.FieldAccessorTable getSettingsMessageAccessorTable() {
    return messageTables[55];
  }

  static GeneratedMessage.FieldAccessorTable getSettingsConfigFieldAccessorTable() {
    return messageTables[54];
  }

  static GeneratedMessage.FieldAccessorTable getRuleWindowFieldAccessorTable() {
    return messageTables[50];
  }

  /**
   * Table slot 48, also returned by aU.
   */
  static GeneratedMessage.FieldAccessorTable getRuleSet8FieldAccessorTable() {
    return messageTables[48];
  }

  static Descriptors.Descriptor getRuleSet8Descriptor() {
    return messageDescriptors[48];
  }

  static GeneratedMessage.FieldAccessorTable getRuleListFieldAccessorTable() {
    return messageTables[44];
  }

  /**
   * Table slot 43 is RuleInfo; getProtoDescriptors returns this same table.
   */
  static GeneratedMessage.FieldAccessorTable getRuleInfoFieldAccessorTable() {
    return messageTables[43];
  }

  static Descriptors.Descriptor getRuleInfoDescriptor() {
    return messageDescriptors[43];
  }

  static GeneratedMessage.FieldAccessorTable getRuleEntry3FieldAccessorTable() {
    return messageTables[42];
  }

  static Descriptors.Descriptor getRuleEntry3Descriptor() {
    return messageDescriptors[42];
  }

  /**
   * Slot 38 holds the message named RuleDescriptor2; this method returns its accessor table.
   */
  static GeneratedMessage.FieldAccessorTable getRuleDescriptor2FieldAccessorTable() {
    return messageTables[38];
  }

  static Descriptors.Descriptor getRuleDescriptor2Descriptor() {
    return messageDescriptors[38];
  }

  static GeneratedMessage.FieldAccessorTable getRuleBindingFieldAccessorTable() {
    return messageTables[33];
  }

  static Descriptors.Descriptor getRuleBindingDescriptor() {
    return messageDescriptors[33];
  }

  /**
   * Slot 34 is RuleBinding2, right after RuleBinding at 33.
   */
  static GeneratedMessage.FieldAccessorTable getRuleBinding2FieldAccessorTable() {
    return messageTables[34];
  }

  static Descriptors.Descriptor getRuleBinding2Descriptor() {
    return messageDescriptors[34];
  }

  static GeneratedMessage.FieldAccessorTable getRule2FieldAccessorTable() {
    return messageTables[31];
  }

  static Descriptors.Descriptor getRule2Descriptor() {
    return messageDescriptors[31];
  }

  static GeneratedMessage.FieldAccessorTable getResourceRecordFieldAccessorTable() {
    return messageTables[29];
  }

  static GeneratedMessage.FieldAccessorTable getRequestDataFieldAccessorTable() {
    return messageTables[28];
  }

  /**
   * Same table slot 28 as getRequestDataFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getRequestDataAccessorTable() {
    return messageTables[28];
  }

  static GeneratedMessage.FieldAccessorTable getRequestBatchFieldAccessorTable() {
    return messageTables[27];
  }

  static Descriptors.Descriptor getRequestBatchDescriptor() {
    return messageDescriptors[27];
  }

  /**
   * Returns the accessor table of RuleInfo at slot 43, not a collection of descriptors.
   */
  static GeneratedMessage.FieldAccessorTable getProtoDescriptors() {
    return messageTables[43];
  }

  static GeneratedMessage.FieldAccessorTable getProfileMessageFieldAccessorTable() {
    return messageTables[26];
  }

  static GeneratedMessage.FieldAccessorTable getOptionsFieldAccessorTable() {
    return messageTables[25];
  }

  static Descriptors.Descriptor getOptionsDescriptor() {
    return messageDescriptors[25];
  }

  static GeneratedMessage.FieldAccessorTable getNamedValueListFieldAccessorTable() {
    return messageTables[24];
  }

  /**
   * Same table slot 24 as getNamedValueListFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getNamedValueListAccessorTable() {
    return messageTables[24];
  }

  static GeneratedMessage.FieldAccessorTable getNamedValueFieldAccessorTable() {
    return messageTables[23];
  }

  static Descriptors.Descriptor getNamedValueDescriptor() {
    return messageDescriptors[23];
  }

  static Descriptors.Descriptor getNameListDescriptor() {
    return messageDescriptors[22];
  }

  /**
   * Table slot 22 is NameList, also returned by bf.
   */
  static GeneratedMessage.FieldAccessorTable getNameListAccessorTable() {
    return messageTables[22];
  }

  /**
   * Slot 21 is MonitorEntryListMessage; MonitorEntry is at 20.
   */
  static GeneratedMessage.FieldAccessorTable getMonitorEntryListMessageFieldAccessorTable() {
    return messageTables[21];
  }

  static Descriptors.Descriptor getMonitorEntryListMessageDescriptor() {
    return messageDescriptors[21];
  }

  static GeneratedMessage.FieldAccessorTable getMonitorEntryFieldAccessorTable() {
    return messageTables[20];
  }

  static Descriptors.Descriptor getMonitorEntryDescriptor() {
    return messageDescriptors[20];
  }

  /**
   * Slot 19 is MonitorConfigMessage, separate from MonitorConfig at 18.
   */
  static GeneratedMessage.FieldAccessorTable getMonitorConfigMessageFieldAccessorTable() {
    return messageTables[19];
  }

  static Descriptors.Descriptor getMonitorConfigMessageDescriptor() {
    return messageDescriptors[19];
  }

  static GeneratedMessage.FieldAccessorTable getLimitsFieldAccessorTable() {
    return messageTables[17];
  }

  /**
   * Slot 16 is ItemList2, next to ItemList at 15.
   */
  static GeneratedMessage.FieldAccessorTable getItemList2FieldAccessorTable() {
    return messageTables[16];
  }

  static Descriptors.Descriptor getItemList2Descriptor() {
    return messageDescriptors[16];
  }

  static GeneratedMessage.FieldAccessorTable getItemFieldAccessorTable() {
    return messageTables[14];
  }

  static Descriptors.Descriptor getFlaggedNameDescriptor() {
    return messageDescriptors[12];
  }

  static GeneratedMessage.FieldAccessorTable getDynamicRuleFieldAccessorTable() {
    return messageTables[9];
  }

  static Descriptors.Descriptor getDynamicRuleDescriptor() {
    return messageDescriptors[9];
  }

  static GeneratedMessage.FieldAccessorTable getCriteriaFieldAccessorTable() {
    return messageTables[7];
  }

  static GeneratedMessage.FieldAccessorTable getCountedValueFieldAccessorTable() {
    return messageTables[6];
  }

  /**
   * Same table slot 6 as getCountedValueFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getCountedValueAccessorTable() {
    return messageTables[6];
  }

  static GeneratedMessage.FieldAccessorTable getConditionFieldAccessorTable() {
    return messageTables[5];
  }

  /**
   * Slot 4 is AgentSettings3.
   */
  static GeneratedMessage.FieldAccessorTable getAgentSettings3FieldAccessorTable() {
    return messageTables[4];
  }

  static Descriptors.Descriptor getAgentSettings3Descriptor() {
    return messageDescriptors[4];
  }

  static GeneratedMessage.FieldAccessorTable getAgentSettings2FieldAccessorTable() {
    return messageTables[3];
  }

  static Descriptors.Descriptor getAgentSettings2Descriptor() {
    return messageDescriptors[3];
  }

  /**
   * Slot 1 is AgentConfigMessage2.
   */
  static GeneratedMessage.FieldAccessorTable getAgentConfigMessage2FieldAccessorTable() {
    return messageTables[1];
  }

  static Descriptors.Descriptor getAgentConfigMessage2Descriptor() {
    return messageDescriptors[1];
  }

  static GeneratedMessage.FieldAccessorTable getAgentConfigFieldAccessorTable() {
    return messageTables[0];
  }

  /**
   * Same table slot 0 as getAgentConfigFieldAccessorTable.
   */
  static GeneratedMessage.FieldAccessorTable getAgentConfigAccessorTable() {
    return messageTables[0];
  }

  /**
   * Table slot 22 is NameList, matching the descriptor getter be.
   */
  static GeneratedMessage.FieldAccessorTable bf() {
    return messageTables[22];
  }

  /**
   * Table slot 55 is SettingsMessage, paired with af.
   */
  static GeneratedMessage.FieldAccessorTable ag() {
    return messageTables[55];
  }

  /**
   * Table slot 37 is RuleConfig6, paired with aV.
   */
  static GeneratedMessage.FieldAccessorTable aW() {
    return messageTables[37];
  }

  /**
   * Table slot 48 is RuleSet8, paired with aT.
   */
  static GeneratedMessage.FieldAccessorTable aU() {
    return messageTables[48];
  }

  /**
   * Table slot 7 is Criteria, paired with J.
   */
  static GeneratedMessage.FieldAccessorTable K() {
    return messageTables[7];
  }

  /**
   * Descriptor slot 7, the same Criteria descriptor that getCriteriaDescriptor returns.
   */
  static Descriptors.Descriptor J() {
    return messageDescriptors[7];
  }

  /**
   * Table slot 36 is RuleConfig5, paired with H.
   */
  static GeneratedMessage.FieldAccessorTable I() {
    return messageTables[36];
  }

  /**
   * Table slot 40 is RuleDetails, paired with F.
   */
  static GeneratedMessage.FieldAccessorTable G() {
    return messageTables[40];
  }

  static {
    // Builds the file definition in memory with only a file name, a package and message names, and
    // no fields, options or imports.
    DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
        .setName("CommonProtoFiles.proto").setPackage("appdynamics.pb");
    // Each name becomes an empty message type, appended in array order; that order fixes the slot
    // numbers that every accessor uses.
    for (String name : MESSAGE_NAMES) {
      file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName(name));
    }
    try {
      // buildFrom validates and links the definition; the empty dependency array means nothing is
      // imported, and a duplicate or malformed name fails here.
      descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      // A static initializer cannot throw a checked exception, so it is wrapped; the JVM then
      // raises ExceptionInInitializerError, and later uses of the class fail with
      // NoClassDefFoundError.
      throw new RuntimeException(e);
    }
    // Both arrays take their size from MESSAGE_NAMES, 67 slots, so a name added to the list gets a
    // slot with no change here.
    messageDescriptors = new Descriptors.Descriptor[MESSAGE_NAMES.length];
    messageTables = new GeneratedMessage.FieldAccessorTable[MESSAGE_NAMES.length];
    for (int i = 0; i < MESSAGE_NAMES.length; i++) {
      // getMessageTypes keeps declaration order, so get(i) is the message named MESSAGE_NAMES[i].
      messageDescriptors[i] = descriptor.getMessageTypes().get(i);
      // The empty camel-case name array matches descriptors that declare no fields, so each table
      // carries no field accessors.
      messageTables[i] = new GeneratedMessage.FieldAccessorTable(messageDescriptors[i], new String[0]);
    }
  }
}
