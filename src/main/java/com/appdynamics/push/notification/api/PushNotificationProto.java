/*
 * Stores the protobuf file descriptor and the descriptors and reflective accessor tables for five
 * message types in static fields. The static initializer builds the file descriptor from embedded
 * string data with no dependencies and passes a PushNotificationDescriptorAssigner to the runtime.
 * The package-private setters return the value they store, so they can be used inside an
 * assignment expression. The package-private getters are read by the message and builder classes,
 * for example getDetailDescriptor by PushMessageBuilder.
 */
package com.appdynamics.push.notification.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class PushNotificationProto
{
  /**
   * Holds only static state; the private constructor stops instantiation.
   */
  private PushNotificationProto() {}
  
  /**
   * The body is empty, so no extensions are added to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {}
  
  public static Descriptors.FileDescriptor getFileDescriptor()
  {
    return fileDescriptor;
  }
  
  static Descriptors.Descriptor getPushMessageDescriptor() {
    return pushMessageDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable getPushMessageAccessorTable() {
    return pushMessageAccessorTable;
  }
  
  static Descriptors.Descriptor getAttributeDescriptor() {
    return attributeDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable getAttributeAccessorTable() {
    return attributeAccessorTable;
  }
  
  static Descriptors.Descriptor getRuleDescriptor() {
    return ruleDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable getRuleAccessorTable() {
    return ruleAccessorTable;
  }
  
  static Descriptors.Descriptor getExtraDescriptor() {
    return extraDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable getExtraAccessorTable() {
    return extraAccessorTable;
  }
  
  static Descriptors.Descriptor getDetailDescriptor() {
    return detailDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable getDetailAccessorTable() {
    return detailAccessorTable;
  }
  
  private static Descriptors.Descriptor pushMessageDescriptor;
  private static GeneratedMessage.FieldAccessorTable pushMessageAccessorTable;
  private static Descriptors.Descriptor attributeDescriptor;
  private static GeneratedMessage.FieldAccessorTable attributeAccessorTable;
  private static Descriptors.Descriptor ruleDescriptor;
  private static GeneratedMessage.FieldAccessorTable ruleAccessorTable;
  private static Descriptors.Descriptor extraDescriptor;
  private static GeneratedMessage.FieldAccessorTable extraAccessorTable;
  private static Descriptors.Descriptor detailDescriptor;
  private static GeneratedMessage.FieldAccessorTable detailAccessorTable;
  private static Descriptors.FileDescriptor fileDescriptor;
  
  static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor paramFileDescriptor)
  {
    // The stored value is returned so the call can stand inside a larger expression.
    fileDescriptor = paramFileDescriptor;return fileDescriptor;
  }
  
  static Descriptors.Descriptor setPushMessageDescriptor(Descriptors.Descriptor paramDescriptor)
  {
    pushMessageDescriptor = paramDescriptor;return pushMessageDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable setPushMessageAccessorTable(GeneratedMessage.FieldAccessorTable paramFieldAccessorTable)
  {
    pushMessageAccessorTable = paramFieldAccessorTable;return pushMessageAccessorTable;
  }
  
  static Descriptors.Descriptor setAttributeDescriptor(Descriptors.Descriptor paramDescriptor)
  {
    attributeDescriptor = paramDescriptor;return attributeDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable setAttributeAccessorTable(GeneratedMessage.FieldAccessorTable paramFieldAccessorTable)
  {
    attributeAccessorTable = paramFieldAccessorTable;return attributeAccessorTable;
  }
  
  static Descriptors.Descriptor setRuleDescriptor(Descriptors.Descriptor paramDescriptor)
  {
    ruleDescriptor = paramDescriptor;return ruleDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable setRuleAccessorTable(GeneratedMessage.FieldAccessorTable paramFieldAccessorTable)
  {
    ruleAccessorTable = paramFieldAccessorTable;return ruleAccessorTable;
  }
  
  static Descriptors.Descriptor setExtraDescriptor(Descriptors.Descriptor paramDescriptor)
  {
    extraDescriptor = paramDescriptor;return extraDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable setExtraAccessorTable(GeneratedMessage.FieldAccessorTable paramFieldAccessorTable)
  {
    extraAccessorTable = paramFieldAccessorTable;return extraAccessorTable;
  }
  
  static Descriptors.Descriptor setDetailDescriptor(Descriptors.Descriptor paramDescriptor)
  {
    detailDescriptor = paramDescriptor;return detailDescriptor;
  }
  
  static GeneratedMessage.FieldAccessorTable setDetailAccessorTable(GeneratedMessage.FieldAccessorTable paramFieldAccessorTable)
  {
    detailAccessorTable = paramFieldAccessorTable;return detailAccessorTable;
  }
  
  // Reverses the XOR obfuscation applied to the embedded descriptor data
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // Each character is XORed with one of five keys chosen by its index modulo 5; e.g. index 7
    // gives 7 % 5 = 2 and uses key 62. XOR is its own inverse, so the same keys reverse the
    // transformation.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 127;
        break;
      case 1:
        key = 44;
        break;
      case 2:
        key = 62;
        break;
      case 3:
        key = 18;
        break;
      default:
        key = 53;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning returns the pooled canonical String for the result.
    return new String(chars).intern();
  }
  
  static
  {
    // Three decoded segments together form the descriptor data handed to the protobuf runtime.
    String[] descriptorData = { decode(""), decode(""), decode("") };
    PushNotificationDescriptorAssigner assigner = new PushNotificationDescriptorAssigner();
    // The empty array means the file depends on no other descriptors; the runtime builds the file
    // descriptor and then calls back into the assigner.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }
}
