/*
 * Keeps one protobuf FileDescriptor and ten numbered pairs of message Descriptor and
 * FieldAccessorTable in static fields, each read through a getter and written through a matching
 * setter. The static initializer runs once, when the class is initialized. It takes the string
 * parts from out(), which passes each one through decode. It then hands those parts, an empty
 * dependency array and a DescriptorAssigner to the protobuf library's
 * internalBuildGeneratedFileFrom. A getter returns null until its setter has stored a value, so
 * readers rely on class initialization having finished.
 */
package com.appdynamics.agent.api;

public final class ProtoDescriptors {
  /**
   * The private constructor prevents instances, since every member of the class is static.
   */
  private ProtoDescriptors() {}
  /**
   * The body is empty, so any registry passed in comes back unchanged and gains no extensions from
   * this class.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Returns whatever setFileDescriptor last stored, or null if it has never been called.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getFileDescriptor() {
    return fileDescriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  /**
   * Slots are numbered 1 to 10. The getter and setter with the same number share one field, and
   * descriptor N pairs with accessor table N.
   */
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor1() {
    return messageDescriptor1;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor1;
  /**
   * The protobuf runtime uses a FieldAccessorTable for reflective get and set of a message's
   * fields. This one belongs to the message in slot 1.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable1() {
    return messageFieldAccessorTable1;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable1;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor2() {
    return messageDescriptor2;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor2;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable2() {
    return messageFieldAccessorTable2;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable2;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor3() {
    return messageDescriptor3;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor3;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable3() {
    return messageFieldAccessorTable3;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable3;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor4() {
    return messageDescriptor4;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor4;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable4() {
    return messageFieldAccessorTable4;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable4;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor5() {
    return messageDescriptor5;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor5;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable5() {
    return messageFieldAccessorTable5;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable5;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor6() {
    return messageDescriptor6;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor6;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable6() {
    return messageFieldAccessorTable6;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable6;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor7() {
    return messageDescriptor7;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor7;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable7() {
    return messageFieldAccessorTable7;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable7;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor8() {
    return messageDescriptor8;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor8;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable8() {
    return messageFieldAccessorTable8;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable8;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor9() {
    return messageDescriptor9;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor9;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable9() {
    return messageFieldAccessorTable9;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable9;
  static com.google.protobuf.Descriptors.Descriptor
    getMessageDescriptor10() {
    return messageDescriptor10;
  }
  private static com.google.protobuf.Descriptors.Descriptor
    messageDescriptor10;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      getMessageFieldAccessorTable10() {
    return messageFieldAccessorTable10;
  }
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      messageFieldAccessorTable10;

  // Setters used by DescriptorAssigner to store the built descriptors; each returns the stored value.
  static com.google.protobuf.Descriptors.FileDescriptor
      setFileDescriptor(com.google.protobuf.Descriptors.FileDescriptor fileDescriptor) {
    // The class name is needed here because the parameter shadows the static field. An unqualified
    // assignment would only overwrite the parameter and leave the field null.
    ProtoDescriptors.fileDescriptor = fileDescriptor;
    // Returning the argument lets a caller store the descriptor and keep using it in the same
    // expression.
    return fileDescriptor;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor1(com.google.protobuf.Descriptors.Descriptor descriptor) {
    // No qualifier is needed because the parameter name differs from the field name.
    messageDescriptor1 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable1(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable1 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor2(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor2 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable2(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable2 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor3(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor3 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable3(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable3 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor4(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor4 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable4(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable4 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor5(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor5 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable5(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable5 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor6(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor6 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable6(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable6 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor7(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor7 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable7(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable7 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor8(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor8 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable8(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable8 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor9(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor9 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable9(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable9 = table;
    return table;
  }
  static com.google.protobuf.Descriptors.Descriptor
    setMessageDescriptor10(com.google.protobuf.Descriptors.Descriptor descriptor) {
    messageDescriptor10 = descriptor;
    return descriptor;
  }
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      setMessageFieldAccessorTable10(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
    messageFieldAccessorTable10 = table;
    // Every setter returns its argument unchanged. Calling one again replaces the stored value
    // with no check, including with null.
    return table;
  }

  // Each character is XOR-ed with a key that repeats every five positions.
  private static String decode(String encoded) {
    // toCharArray returns a fresh array, so the in-place edits below leave the caller's string
    // untouched.
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key depends only on the position modulo 5. For example, index 7 gives remainder 2 and
      // key 32, and index 10 gives remainder 0 and key 38.
      switch (index % 5) {
        case 0:
          key = 38;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 32;
          break;
        case 3:
          key = 75;
          break;
        // Index is never negative, so the remainder is between 0 and 4, and default handles
        // exactly remainder 4.
        default:
          key = 14;
          break;
      }
      // The ^ operator promotes both operands to int, so the cast narrows the result back to char.
      // XOR with the same key is its own inverse, so running decode twice on a string returns the
      // original.
      chars[index] = (char) (chars[index] ^ key);
    }
    // intern returns the string pool's canonical instance, so equal decoded results share one
    // object.
    return new String(chars).intern();
  }

  /**
   * Get as input for generated code only
   */
  private static String[] out() {
    // Each call builds a new four-element array in a fixed order. The protobuf library joins the
    // parts in that order before parsing, so changing the order changes the parsed data.
    return (new String[] {
      decode(""),
      decode(""),
      decode(""),
      decode("")
      });
  }
  static {
    // This runs once per class loader, during class initialization, before any getter can be
    // reached from outside.
    String[] descriptorData = out();
    // The library calls the assigner with the finished FileDescriptor once the build succeeds.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new DescriptorAssigner();
    // The empty dependency array declares that the schema depends on no other file descriptor. If
    // building fails, the exception escapes the static block, the class fails to initialize, and
    // later uses of it raise NoClassDefFoundError.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
