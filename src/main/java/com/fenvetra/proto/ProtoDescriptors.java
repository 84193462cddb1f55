/*
 * Holds protobuf descriptors and field accessor tables for two groups of messages, all in static
 * fields that are filled while the class initializes. The first static block decodes a serialized
 * file descriptor, builds it against two dependency files and hands the result to an assigner. The
 * numbered setters store descriptors and tables that the matching package-private getters return.
 * The second block builds a separate descriptor file in memory with one field-less message per
 * entry in NAMED_MESSAGES, and fills two parallel arrays that the named getters read by fixed
 * position.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.Descriptors;

public final class ProtoDescriptors {

  /**
   * Private, so no instance is ever created; every member is static and shared across the package.
   */
  private ProtoDescriptors() {}

  /**
   * Returns whatever setFileDescriptor last stored, and null until that setter has been called.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it gets its value after declaration through setFileDescriptor rather than
   * in an initializer.
   */
  private static Descriptors.FileDescriptor descriptor;
  
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  
  /* package-private: */
  static Descriptors.Descriptor getMessageDescriptor1() {
    return messageDescriptor1;
  }
  /**
   * Numbered slots 1 through 10 each have a descriptor getter, a descriptor setter and a matching
   * accessor-table getter and setter; the shared number is the only thing tying the four together.
   */
  private static Descriptors.Descriptor messageDescriptor1;
  /**
   * A FieldAccessorTable is what reflective GeneratedMessage code uses to reach a message's
   * fields; this returns the table stored by setMessageFieldAccessorTable1, or null before that
   * call.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable1() {
    return messageFieldAccessorTable1;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable1;
  static Descriptors.Descriptor getMessageDescriptor2() {
    return messageDescriptor2;
  }
  private static Descriptors.Descriptor messageDescriptor2;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable2() {
    return messageFieldAccessorTable2;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable2;
  static Descriptors.Descriptor getMessageDescriptor3() {
    return messageDescriptor3;
  }
  private static Descriptors.Descriptor messageDescriptor3;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable3() {
    return messageFieldAccessorTable3;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable3;
  static Descriptors.Descriptor getMessageDescriptor4() {
    return messageDescriptor4;
  }
  private static Descriptors.Descriptor messageDescriptor4;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable4() {
    return messageFieldAccessorTable4;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable4;
  static Descriptors.Descriptor getMessageDescriptor5() {
    return messageDescriptor5;
  }
  private static Descriptors.Descriptor messageDescriptor5;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable5() {
    return messageFieldAccessorTable5;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable5;
  static Descriptors.Descriptor getMessageDescriptor6() {
    return messageDescriptor6;
  }
  private static Descriptors.Descriptor messageDescriptor6;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable6() {
    return messageFieldAccessorTable6;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable6;
  static Descriptors.Descriptor getMessageDescriptor7() {
    return messageDescriptor7;
  }
  private static Descriptors.Descriptor messageDescriptor7;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable7() {
    return messageFieldAccessorTable7;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable7;
  static Descriptors.Descriptor getMessageDescriptor8() {
    return messageDescriptor8;
  }
  private static Descriptors.Descriptor messageDescriptor8;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable8() {
    return messageFieldAccessorTable8;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable8;
  static Descriptors.Descriptor getMessageDescriptor9() {
    return messageDescriptor9;
  }
  private static Descriptors.Descriptor messageDescriptor9;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable9() {
    return messageFieldAccessorTable9;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable9;
  static Descriptors.Descriptor getMessageDescriptor10() {
    return messageDescriptor10;
  }
  private static Descriptors.Descriptor messageDescriptor10;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getMessageFieldAccessorTable10() {
    return messageFieldAccessorTable10;
  }
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable10;
  
  // Decodes one XOR-obfuscated part of the serialized descriptor data.
  private static String decodeDescriptorPart(String encoded) {
    // toCharArray hands back a new array, so the loop changes only this copy and the input string
    // stays unchanged.
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key repeats every five positions. For index 7, 7 % 5 = 2 selects 18; for index 10, 10
      // % 5 = 0 wraps back to 17.
      switch (index % 5) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 24;
          break;
      }
      // XOR with the same key undoes itself, so running the method twice on a string gives back
      // the input. Every key is below 128, so only the low bits of each char change and the cast
      // back to char loses nothing.
      chars[index] = (char) (chars[index] ^ key);
    }
    // intern returns the pooled instance, so equal decoded results share one String object.
    return new String(chars).intern();
  }

  static {
    // The library joins these parts in array order into one serialized file descriptor before
    // parsing it, so their order matters.
    final String[] descriptorData = new String[] {
      decodeDescriptorPart(""), decodeDescriptorPart(""), decodeDescriptorPart("")
    };
    // The library calls this assigner back with the built FileDescriptor once parsing and linking
    // have succeeded.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner();
    // Types the parsed file refers to are resolved against these two dependency descriptors, and
    // fetching them initializes those classes first. If parsing or linking fails, the exception
    // escapes this static block and the class cannot be initialized.
    com.google.protobuf.Descriptors.FileDescriptor.
    internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.fenvetra.ee.rest.controller.RestFileDescriptors.getFileDescriptor(), Common.getDescriptor(),
        }, assigner);
  }

  /**
   * Stores the built file and returns it unchanged, so a caller can store and use the value in one
   * expression; getDescriptor reads this field.
   */
  static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
    descriptor = fileDescriptor;
    return fileDescriptor;
  }

  /**
   * Every numbered setter follows this pattern: write the static slot, then return the argument. A
   * later call replaces an earlier value without any check.
   */
  static Descriptors.Descriptor setMessageDescriptor1(Descriptors.Descriptor messageDescriptor1) {
    ProtoDescriptors.messageDescriptor1 = messageDescriptor1;
    return messageDescriptor1;
  }

  /**
   * Stores the table for slot 1; getMessageFieldAccessorTable1 returns it from then on.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable1(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable1) {
    ProtoDescriptors.messageFieldAccessorTable1 = messageFieldAccessorTable1;
    return messageFieldAccessorTable1;
  }

  static Descriptors.Descriptor setMessageDescriptor2(Descriptors.Descriptor messageDescriptor2) {
    ProtoDescriptors.messageDescriptor2 = messageDescriptor2;
    return messageDescriptor2;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable2(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable2) {
    ProtoDescriptors.messageFieldAccessorTable2 = messageFieldAccessorTable2;
    return messageFieldAccessorTable2;
  }

  static Descriptors.Descriptor setMessageDescriptor3(Descriptors.Descriptor messageDescriptor3) {
    ProtoDescriptors.messageDescriptor3 = messageDescriptor3;
    return messageDescriptor3;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable3(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable3) {
    ProtoDescriptors.messageFieldAccessorTable3 = messageFieldAccessorTable3;
    return messageFieldAccessorTable3;
  }

  static Descriptors.Descriptor setMessageDescriptor4(Descriptors.Descriptor messageDescriptor4) {
    ProtoDescriptors.messageDescriptor4 = messageDescriptor4;
    return messageDescriptor4;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable4(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable4) {
    ProtoDescriptors.messageFieldAccessorTable4 = messageFieldAccessorTable4;
    return messageFieldAccessorTable4;
  }

  static Descriptors.Descriptor setMessageDescriptor5(Descriptors.Descriptor messageDescriptor5) {
    ProtoDescriptors.messageDescriptor5 = messageDescriptor5;
    return messageDescriptor5;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable5(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable5) {
    ProtoDescriptors.messageFieldAccessorTable5 = messageFieldAccessorTable5;
    return messageFieldAccessorTable5;
  }

  /**
   * Same store-and-return pattern for slot 6, read back by getMessageDescriptor6.
   */
  static Descriptors.Descriptor setMessageDescriptor6(Descriptors.Descriptor messageDescriptor6) {
    ProtoDescriptors.messageDescriptor6 = messageDescriptor6;
    return messageDescriptor6;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable6(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable6) {
    ProtoDescriptors.messageFieldAccessorTable6 = messageFieldAccessorTable6;
    return messageFieldAccessorTable6;
  }

  static Descriptors.Descriptor setMessageDescriptor7(Descriptors.Descriptor messageDescriptor7) {
    ProtoDescriptors.messageDescriptor7 = messageDescriptor7;
    return messageDescriptor7;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable7(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable7) {
    ProtoDescriptors.messageFieldAccessorTable7 = messageFieldAccessorTable7;
    return messageFieldAccessorTable7;
  }

  static Descriptors.Descriptor setMessageDescriptor8(Descriptors.Descriptor messageDescriptor8) {
    ProtoDescriptors.messageDescriptor8 = messageDescriptor8;
    return messageDescriptor8;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable8(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable8) {
    ProtoDescriptors.messageFieldAccessorTable8 = messageFieldAccessorTable8;
    return messageFieldAccessorTable8;
  }

  static Descriptors.Descriptor setMessageDescriptor9(Descriptors.Descriptor messageDescriptor9) {
    ProtoDescriptors.messageDescriptor9 = messageDescriptor9;
    return messageDescriptor9;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable9(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable9) {
    ProtoDescriptors.messageFieldAccessorTable9 = messageFieldAccessorTable9;
    return messageFieldAccessorTable9;
  }

  static Descriptors.Descriptor setMessageDescriptor10(Descriptors.Descriptor messageDescriptor10) {
    ProtoDescriptors.messageDescriptor10 = messageDescriptor10;
    return messageDescriptor10;
  }

  /**
   * Last of the numbered setters, covering slot 10, which is the highest numbered slot.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable setMessageFieldAccessorTable10(com.google.protobuf.GeneratedMessage.FieldAccessorTable messageFieldAccessorTable10) {
    ProtoDescriptors.messageFieldAccessorTable10 = messageFieldAccessorTable10;
    return messageFieldAccessorTable10;
  }

  /*
   * Messages whose builders look their descriptors up here by name. They read and write their fields
   * with their own hand-coded methods, so these descriptors, built apart from the file above, name the
   * messages only and list no fields.
   */
  private static final String[] NAMED_MESSAGES = {
      "AgentConfigMessage2", "Default", "EntryBatch", "FlagSettingsMessage", "KeyValueList", "NamedCount", "PageRecord", "RuleDescriptor", "RuleList", "RuleMessage", "RuleSet", "TagList", "ThresholdConfig", "TimestampedNameValueSet", "TraceBatch", "UnRegisteredBackendList"};
  /**
   * Parallel to NAMED_MESSAGES: slot i holds the descriptor for NAMED_MESSAGES[i], so each getter
   * below hard-codes the position of its name. Inserting or reordering names shifts every later
   * index and breaks those getters, while appending at the end leaves them intact.
   */
  private static final Descriptors.Descriptor[] namedDescriptors = new Descriptors.Descriptor[NAMED_MESSAGES.length];
  /**
   * Indexed the same way as namedDescriptors. Both arrays take their size from
   * NAMED_MESSAGES.length and hold nulls until the static block at the end fills them.
   */
  private static final com.google.protobuf.GeneratedMessage.FieldAccessorTable[] namedTables =
      new com.google.protobuf.GeneratedMessage.FieldAccessorTable[NAMED_MESSAGES.length];

  /**
   * Index 0 is AgentConfigMessage2, the first name in NAMED_MESSAGES.
   */
  static Descriptors.Descriptor getAgentConfigMessage2Descriptor() {
    return namedDescriptors[0];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAgentConfigMessage2FieldAccessorTable() {
    return namedTables[0];
  }

  /**
   * Index 2 is EntryBatch; index 1, Default, has only the accessor-table getter further down.
   */
  static Descriptors.Descriptor getEntryBatchDescriptor() {
    return namedDescriptors[2];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getEntryBatchFieldAccessorTable() {
    return namedTables[2];
  }

  /**
   * Returns the table for Default at index 1; no descriptor getter for that name exists in this
   * class.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
    return namedTables[1];
  }

  static Descriptors.Descriptor getFlagSettingsMessageDescriptor() {
    return namedDescriptors[3];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getFlagSettingsMessageFieldAccessorTable() {
    return namedTables[3];
  }

  /**
   * KeyValueList sits at index 4, right after FlagSettingsMessage at 3.
   */
  static Descriptors.Descriptor getKeyValueListDescriptor() {
    return namedDescriptors[4];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getKeyValueListFieldAccessorTable() {
    return namedTables[4];
  }

  static Descriptors.Descriptor getNamedCountDescriptor() {
    return namedDescriptors[5];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getNamedCountFieldAccessorTable() {
    return namedTables[5];
  }

  static Descriptors.Descriptor getPageRecordDescriptor() {
    return namedDescriptors[6];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getPageRecordFieldAccessorTable() {
    return namedTables[6];
  }

  /**
   * Index 7 holds the message named RuleDescriptor, so this returns the descriptor of a message
   * type that carries that name.
   */
  static Descriptors.Descriptor getRuleDescriptorDescriptor() {
    return namedDescriptors[7];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getRuleDescriptorFieldAccessorTable() {
    return namedTables[7];
  }

  static Descriptors.Descriptor getRuleListDescriptor() {
    return namedDescriptors[8];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getRuleListFieldAccessorTable() {
    return namedTables[8];
  }

  static Descriptors.Descriptor getRuleMessageDescriptor() {
    return namedDescriptors[9];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getRuleMessageFieldAccessorTable() {
    return namedTables[9];
  }

  /**
   * TagList is at index 11, after RuleSet at 10.
   */
  static Descriptors.Descriptor getTagListDescriptor() {
    return namedDescriptors[11];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getTagListFieldAccessorTable() {
    return namedTables[11];
  }

  static Descriptors.Descriptor getThresholdConfigDescriptor() {
    return namedDescriptors[12];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getThresholdConfigFieldAccessorTable() {
    return namedTables[12];
  }

  /**
   * Index 14 is TraceBatch; TimestampedNameValueSet at 13 is read by its own getters further down.
   */
  static Descriptors.Descriptor getTraceBatchDescriptor() {
    return namedDescriptors[14];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getTraceBatchFieldAccessorTable() {
    return namedTables[14];
  }

  /**
   * Reads the same slot, index 8, as getRuleListFieldAccessorTable, so both methods return the
   * identical object.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable ruleListAccessorTable() {
    return namedTables[8];
  }

  static Descriptors.Descriptor ruleListDescriptor() {
    return namedDescriptors[8];
  }

  /**
   * RuleSet sits at index 10, between RuleMessage at 9 and TagList at 11.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable ruleSetAccessorTable() {
    return namedTables[10];
  }

  static Descriptors.Descriptor ruleSetDescriptor() {
    return namedDescriptors[10];
  }

  /**
   * Index 13 is TimestampedNameValueSet.
   */
  static Descriptors.Descriptor timestampedNameValueSetDescriptor() {
    return namedDescriptors[13];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable timestampedNameValueSetFieldAccessorTable() {
    return namedTables[13];
  }

  /**
   * Index 15 is the last name, so it is the highest valid index; each name added to the list needs
   * its own new getter.
   */
  static Descriptors.Descriptor unRegisteredBackendListDescriptor() {
    return namedDescriptors[15];
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable unRegisteredBackendListFieldAccessorTable() {
    return namedTables[15];
  }

  static {
    // Static initializers run in text order, and this block comes after the array declarations, so
    // the arrays already exist when it writes into them. The file is built in memory rather than
    // parsed, and its package gives each message a full name such as appdynamics.pb.TagList.
    com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder file =
        com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder().setName("ProtoDescriptorsNamed.proto").setPackage("appdynamics.pb");
    // Each name becomes a message type with no fields. A repeated name would fail validation in
    // buildFrom.
    for (String name : NAMED_MESSAGES) {
      file.addMessageType(com.google.protobuf.DescriptorProtos.DescriptorProto.newBuilder().setName(name));
    }
    Descriptors.FileDescriptor named;
    try {
      // No dependency files are passed, because these field-less messages refer to no other types.
      named = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      // Wrapping lets the checked exception leave the static block; the JVM then reports it as an
      // ExceptionInInitializerError and the class cannot be used.
      throw new RuntimeException(e);
    }
    // getMessageTypes keeps the order of the addMessageType calls, so entry i of the built file
    // matches NAMED_MESSAGES[i] and the fixed indexes in the getters stay valid.
    for (int i = 0; i < NAMED_MESSAGES.length; i++) {
      namedDescriptors[i] = named.getMessageTypes().get(i);
      // The empty field-name array matches the field-less descriptors, so each table maps no field
      // accessors.
      namedTables[i] = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(namedDescriptors[i], new String[0]);
    }
  }
}
