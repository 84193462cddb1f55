/*
 * Called with the built file descriptor to fill PushNotificationProto's static descriptors and
 * reflective accessor tables for its five message types.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

// Stores the built file descriptor and the descriptors and accessor tables of its messages in
// PushNotificationProto. Accessor names are the camel-case forms of the field names.
final class PushNotificationDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  /**
   * Message types are taken by position in the file, so a file with fewer than five types throws
   * IndexOutOfBoundsException. Returning null means no extensions are registered.
   */
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    PushNotificationProto.setFileDescriptor(root);
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    PushNotificationProto.setPushMessageAccessorTable(table(PushNotificationProto.setPushMessageDescriptor(types.get(0))));
    PushNotificationProto.setAttributeAccessorTable(table(PushNotificationProto.setAttributeDescriptor(types.get(1))));
    PushNotificationProto.setRuleAccessorTable(table(PushNotificationProto.setRuleDescriptor(types.get(2))));
    PushNotificationProto.setExtraAccessorTable(table(PushNotificationProto.setExtraDescriptor(types.get(3))));
    PushNotificationProto.setDetailAccessorTable(table(PushNotificationProto.setDetailDescriptor(types.get(4))));
    return null;
  }

  /**
   * Each field name becomes an accessor suffix by dropping underscores and uppercasing the letter
   * after one and the first letter. For example, "push_type" becomes "PushType", and repeated
   * underscores collapse. Names are listed in descriptor field order, which the accessor table
   * pairs by position.
   */
  private static GeneratedMessage.FieldAccessorTable table(Descriptors.Descriptor type) {
    List<Descriptors.FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        if (c == '_') {
          upper = true;
        } else {
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      names[i] = name.toString();
    }
    return new GeneratedMessage.FieldAccessorTable(type, names);
  }
}
