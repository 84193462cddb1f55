/*
 * A static initializer builds one descriptor file holding four message types and keeps a
 * descriptor and a reflection table for each, by position. The message and builder classes fetch
 * them through the paired accessors. Index 0 is ConfigMessage, 1 Settings, 2 Options and 3 Item,
 * matching the order of the names array.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Holds the descriptors and reflection tables of ConfigMessage and its nested messages. The
 * messages read and write their fields with their own hand-coded methods, so the descriptors
 * name the messages only and list no fields.
 */
final class RestApiProto {
  /**
   * Both arrays are filled by the static block below, which runs after these initializers because
   * static initializers run in textual order. Their length must equal the number of names.
   */
  private static final Descriptors.Descriptor[] descriptors = new Descriptors.Descriptor[4];
  private static final GeneratedMessage.FieldAccessorTable[] tables = new GeneratedMessage.FieldAccessorTable[4];

  private RestApiProto() {
  }

  static Descriptors.Descriptor configMessageDescriptor() {
    return descriptors[0];
  }

  static GeneratedMessage.FieldAccessorTable configMessageFieldAccessorTable() {
    return tables[0];
  }

  static Descriptors.Descriptor settingsDescriptor() {
    return descriptors[1];
  }

  static GeneratedMessage.FieldAccessorTable settingsFieldAccessorTable() {
    return tables[1];
  }

  static Descriptors.Descriptor optionsDescriptor() {
    return descriptors[2];
  }

  static GeneratedMessage.FieldAccessorTable optionsFieldAccessorTable() {
    return tables[2];
  }

  static Descriptors.Descriptor itemDescriptor() {
    return descriptors[3];
  }

  static GeneratedMessage.FieldAccessorTable itemFieldAccessorTable() {
    return tables[3];
  }

  static {
    // This order fixes the indices the accessors read, so reordering it would hand a class another
    // message's descriptor.
    String[] names = {"ConfigMessage", "Settings", "Options", "Item"};
    DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
        .setName("RestApiProto.proto").setPackage("appdynamics.pb.rest");
    for (String name : names) {
      file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName(name));
    }
    Descriptors.FileDescriptor fileDescriptor;
    try {
      fileDescriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      // A validation failure makes class initialization fail, so no accessor can ever return a
      // descriptor that was never set.
      throw new RuntimeException(e);
    }
    for (int i = 0; i < names.length; i++) {
      descriptors[i] = fileDescriptor.getMessageTypes().get(i);
      // The empty name array gives the table no field accessors; the message classes complete it
      // lazily through ensureFieldAccessorsInitialized.
      tables[i] = new GeneratedMessage.FieldAccessorTable(descriptors[i], new String[0]);
    }
  }
}
