/*
 * Holds the protobuf file descriptor for the event verifier schema, plus a descriptor and a
 * reflection field accessor table for each of seven message types, all in static fields. The
 * static initializer decodes four descriptor-data strings and passes them to protobuf's
 * generated-file builder along with an assigner. The builder parses and links the file, then calls
 * the assigner with the result. Code outside this class can fill the private fields only through
 * the package-private setters, and the numbered getters read them back. Every getter returns null
 * until its setter has run, so readers depend on class initialization having completed.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class EventVerifierProto {

  /**
   * Private so the class serves only as a static holder and is never instantiated.
   */
  private EventVerifierProto() {
  }

  public static void registerAllExtensions(ExtensionRegistry  extensionreg) {
  }

  /**
   * Slot 0. Each message has a paired descriptor field and accessor table field, and the index in
   * the getter and setter names (0 to 6) selects the pair.
   */
  private static Descriptor internal_static_ConsumerCheckpoint_descriptor;

  private static FieldAccessorTable internal_static_ConsumerCheckpoint_fieldAccessorTable;

  private static Descriptor internal_static_WindowHistogramEntry_descriptor;

  private static FieldAccessorTable internal_static_WindowHistogramEntry_fieldAccessorTable;

  private static Descriptor internal_static_SerializedConsumer_descriptor;

  private static FieldAccessorTable internal_static_SerializedConsumer_fieldAccessorTable;

  private static Descriptor internal_static_ConsumerVerifierState_descriptor;

  private static FieldAccessorTable internal_static_ConsumerVerifierState_fieldAccessorTable;

  private static Descriptor internal_static_SerializedProducer_descriptor;

  private static FieldAccessorTable internal_static_SerializedProducer_fieldAccessorTable;

  private static Descriptor internal_static_ProducerVerifierState_descriptor;

  private static FieldAccessorTable internal_static_ProducerVerifierState_fieldAccessorTable;

  private static Descriptor internal_static_seventhMessage_descriptor;

  private static FieldAccessorTable internal_static_seventhMessage_fieldAccessorTable;

  /**
   * Descriptor for the whole file, written through setDescriptor and published by getDescriptor.
   */
  private static FileDescriptor descriptor;

  /**
   * Returns the stored file descriptor as it is, or null if setDescriptor has not yet been called.
   */
  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
  static Descriptor getMessageDescriptor0() {
    return internal_static_ConsumerCheckpoint_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable0() {
    return internal_static_ConsumerCheckpoint_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor1() {
    return internal_static_WindowHistogramEntry_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable1() {
    return internal_static_WindowHistogramEntry_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor2() {
    return internal_static_SerializedConsumer_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable2() {
    return internal_static_SerializedConsumer_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor3() {
    return internal_static_ConsumerVerifierState_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable3() {
    return internal_static_ConsumerVerifierState_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor4() {
    return internal_static_SerializedProducer_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable4() {
    return internal_static_SerializedProducer_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor5() {
    return internal_static_ProducerVerifierState_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable5() {
    return internal_static_ProducerVerifierState_fieldAccessorTable;
  }
  static Descriptor getMessageDescriptor6() {
    return internal_static_seventhMessage_descriptor;
  }
  static FieldAccessorTable getMessageFieldAccessorTable6() {
    return internal_static_seventhMessage_fieldAccessorTable;
  }

  /**
   * Stores the value and returns it, so a caller can assign and use it in one expression. Every
   * setter below follows the same pattern for its own slot.
   */
  static FileDescriptor setDescriptor(FileDescriptor value) {
    descriptor = value;
    return value;
  }
  static Descriptor setMessageDescriptor0(Descriptor value) {
    internal_static_ConsumerCheckpoint_descriptor = value;
    return internal_static_ConsumerCheckpoint_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable0(FieldAccessorTable value) {
    internal_static_ConsumerCheckpoint_fieldAccessorTable = value;
    return internal_static_ConsumerCheckpoint_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor1(Descriptor value) {
    internal_static_WindowHistogramEntry_descriptor = value;
    return internal_static_WindowHistogramEntry_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable1(FieldAccessorTable value) {
    internal_static_WindowHistogramEntry_fieldAccessorTable = value;
    return internal_static_WindowHistogramEntry_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor2(Descriptor value) {
    internal_static_SerializedConsumer_descriptor = value;
    return internal_static_SerializedConsumer_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable2(FieldAccessorTable value) {
    internal_static_SerializedConsumer_fieldAccessorTable = value;
    return internal_static_SerializedConsumer_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor3(Descriptor value) {
    internal_static_ConsumerVerifierState_descriptor = value;
    return internal_static_ConsumerVerifierState_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable3(FieldAccessorTable value) {
    internal_static_ConsumerVerifierState_fieldAccessorTable = value;
    return internal_static_ConsumerVerifierState_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor4(Descriptor value) {
    internal_static_SerializedProducer_descriptor = value;
    return internal_static_SerializedProducer_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable4(FieldAccessorTable value) {
    internal_static_SerializedProducer_fieldAccessorTable = value;
    return internal_static_SerializedProducer_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor5(Descriptor value) {
    internal_static_ProducerVerifierState_descriptor = value;
    return internal_static_ProducerVerifierState_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable5(FieldAccessorTable value) {
    internal_static_ProducerVerifierState_fieldAccessorTable = value;
    return internal_static_ProducerVerifierState_fieldAccessorTable;
  }
  static Descriptor setMessageDescriptor6(Descriptor value) {
    internal_static_seventhMessage_descriptor = value;
    return internal_static_seventhMessage_descriptor;
  }
  static FieldAccessorTable setMessageFieldAccessorTable6(FieldAccessorTable value) {
    internal_static_seventhMessage_fieldAccessorTable = value;
    return internal_static_seventhMessage_fieldAccessorTable;
  }

  // Descriptor data is stored XOR-encoded with a repeating five-value key.
  private static String decodeDescriptorPart(String encoded) {
    // toCharArray gives a fresh array, so the input string is left untouched while each character
    // is rewritten in place.
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key cycles by position with period five. Index 7 gives 7 % 5 = 2 and uses the third
      // value, and index 10 wraps back to the first. Positions 2 and 3 share the same key.
      switch (index % 5) {
        case 0:
          key = 126;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 65;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 73;
          break;
      }
      // XOR with the same key is its own inverse, so running this method twice on a string gives
      // the original back. The cast keeps the result a 16-bit char, and because every key is below
      // 128 only the low seven bits can change.
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interning returns the pooled instance for equal contents, so equal decoded parts share one
    // String object.
    return new String(chars).intern();
  }

  static {
    // Protobuf joins these parts in array order before parsing, so reordering them would corrupt
    // the descriptor bytes.
    String[] descriptorData = new String[] {
      decodeDescriptorPart(""),
      decodeDescriptorPart(""),
      decodeDescriptorPart(""),
      decodeDescriptorPart(""),
    };
    // A fresh assigner is created for this single build; protobuf hands it the finished
    // FileDescriptor once linking succeeds.
    EventVerifierDescriptorAssigner assigner = new EventVerifierDescriptorAssigner();
    // The empty dependency array declares that the schema imports no other proto files. If the
    // joined data fails to parse or link, protobuf throws during class initialization, which
    // surfaces as ExceptionInInitializerError, and later uses of the class then fail with
    // NoClassDefFoundError.
    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
  }
}
