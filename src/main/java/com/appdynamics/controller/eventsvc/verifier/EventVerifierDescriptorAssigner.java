/*
 * The protobuf runtime invokes this callback after building the verifier's file descriptor. It
 * stores that descriptor, then walks the first seven message types by index, storing each
 * descriptor and the accessor table built from it. Slot numbers match the message type index
 * directly, starting at 0.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

import java.util.List;

// Stores the built file descriptor, the seven message descriptors and their accessor tables in
// EventVerifierProto. Accessor names are the camel-case forms of the field names.
final class EventVerifierDescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {

  /**
   * Message type i is stored in slot i. Fewer than seven message types make get throw after the
   * earlier slots are set.
   */
  public ExtensionRegistry assignDescriptors(FileDescriptor root) {
    EventVerifierProto.setDescriptor(root);
    List<Descriptor> types = root.getMessageTypes();
    EventVerifierProto.setMessageFieldAccessorTable0(table(EventVerifierProto.setMessageDescriptor0(types.get(0))));
    EventVerifierProto.setMessageFieldAccessorTable1(table(EventVerifierProto.setMessageDescriptor1(types.get(1))));
    EventVerifierProto.setMessageFieldAccessorTable2(table(EventVerifierProto.setMessageDescriptor2(types.get(2))));
    EventVerifierProto.setMessageFieldAccessorTable3(table(EventVerifierProto.setMessageDescriptor3(types.get(3))));
    EventVerifierProto.setMessageFieldAccessorTable4(table(EventVerifierProto.setMessageDescriptor4(types.get(4))));
    EventVerifierProto.setMessageFieldAccessorTable5(table(EventVerifierProto.setMessageDescriptor5(types.get(5))));
    EventVerifierProto.setMessageFieldAccessorTable6(table(EventVerifierProto.setMessageDescriptor6(types.get(6))));
    // null means the runtime gets no extension registry.
    return null;
  }

  /**
   * Same camel-casing as the other assigner: "event_type_id" becomes "EventTypeId", with
   * underscores dropped and the following character raised.
   */
  private static FieldAccessorTable table(Descriptor type) {
    List<FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      // Starting true capitalises the first character. Consecutive underscores collapse, so "a__b"
      // gives "AB".
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        if (c == '_') {
          upper = true;
        } else {
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      // Array order must follow getFields order, because the accessor table matches names to
      // fields by position.
      names[i] = name.toString();
    }
    return new FieldAccessorTable(type, names);
  }
}
