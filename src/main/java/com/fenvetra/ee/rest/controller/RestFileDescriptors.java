/*
 * Holds the descriptor of a second proto file, plus a top-level message descriptor, its first
 * nested message descriptor and an accessor table for each. The static initializer unmasks the
 * serialized data and builds the file with no dependencies. It passes a
 * LongListProtoDescriptorAssigner, which fills every field here through the package-private
 * setters. Getters return null until that assigner has run.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class RestFileDescriptors {
  private static GeneratedMessage.FieldAccessorTable
      nestedFieldAccessorTable;
  private static Descriptors.FileDescriptor fileDescriptor;
  private static Descriptors.Descriptor nestedDescriptor;
  static {
    // Unmasks the descriptor data; the runtime reads each char of the result as one byte.
    String stuff = decode("");
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new LongListProtoDescriptorAssigner();
    // An exception thrown while building or assigning aborts class initialization of
    // RestFileDescriptors.
    FileDescriptor.internalBuildGeneratedFileFrom(new String[] {stuff},
       new FileDescriptor[] {
     }, assigner);
  }

  // Descriptor data is stored XOR-masked with a repeating five-value mask.
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // Positions 0 to 4 modulo 5 use 22, 33, 108, 70 and 112. For example, position 9 uses 112.
      switch (i % 5) {
        case 0:
          mask = 22;
          break;
        case 1:
          mask = 33;
          break;
        case 2:
          mask = 108;
          break;
        case 3:
          mask = 70;
          break;
        default:
          mask = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * The private constructor blocks instantiation; everything here is static.
   */
  private RestFileDescriptors() {
  }

  /**
   * Does nothing with the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }

  public static FileDescriptor getFileDescriptor()
  {
    return fileDescriptor;
  }

  static Descriptor getNestedDescriptor()
  {
    return nestedDescriptor;
  }

  static FieldAccessorTable getNestedFieldAccessorTable()
  {
    return nestedFieldAccessorTable;
  }

  static FileDescriptor setFileDescriptor(final FileDescriptor param)
  {
    fileDescriptor = param;
    return param;
  }

  static Descriptor setNestedDescriptor(final Descriptor param)
  {
    nestedDescriptor = param;
    return param;
  }

  static FieldAccessorTable setNestedFieldAccessorTable(final FieldAccessorTable param)
  {
    nestedFieldAccessorTable = param;
    return param;
  }

  static Descriptor getListDescriptor()
  {
    return listDescriptor;
  }

  static FieldAccessorTable getListFieldAccessorTable()
  {
    return listFieldAccessorTable;
  }

  static Descriptor setListDescriptor(final Descriptor param)
  {
    listDescriptor = param;
    return param;
  }

  static FieldAccessorTable setListFieldAccessorTable(final FieldAccessorTable param)
  {
    listFieldAccessorTable = param;
    return param;
  }

  /**
   * These fields have no initializer, so values the assigner stores during the static block above
   * are not reset when class initialization reaches their declaration.
   */
  private static Descriptors.Descriptor listDescriptor;
  private static GeneratedMessage.FieldAccessorTable
      listFieldAccessorTable;
}
