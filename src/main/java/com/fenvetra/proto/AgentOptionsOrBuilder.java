/*
 * Read-only view of an options message. Each scalar setting pairs a presence check with a getter,
 * and rule names can be read as a whole list, by count and index, or as raw bytes per entry. The
 * bool settings numbered 4 to 7, 12 to 33, 35 and 36 expose only their presence checks here.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface AgentOptionsOrBuilder extends MessageOrBuilder {
  boolean hasIntSetting();

  int getIntSetting();

  List<String> getRuleNameList();

  int getRuleNameCount();

  String getRuleName(int index);

  ByteString getRuleNameBytes(int index);

  boolean hasBoolSetting4();

  boolean hasBoolSetting5();

  boolean hasBoolSetting6();

  boolean hasBoolSetting7();

  boolean hasLongSetting8();

  long getLongSetting8();

  boolean hasLongSetting9();

  long getLongSetting9();

  boolean hasIntSetting10();

  int getIntSetting10();

  boolean hasIntSetting11();

  int getIntSetting11();

  boolean hasBoolSetting12();

  boolean hasBoolSetting13();

  boolean hasBoolSetting14();

  boolean hasBoolSetting15();

  boolean hasBoolSetting16();

  boolean hasBoolSetting17();

  boolean hasBoolSetting18();

  boolean hasBoolSetting19();

  boolean hasBoolSetting20();

  boolean hasBoolSetting21();

  boolean hasBoolSetting22();

  boolean hasBoolSetting23();

  boolean hasBoolSetting24();

  boolean hasBoolSetting25();

  boolean hasBoolSetting26();

  boolean hasBoolSetting27();

  boolean hasBoolSetting28();

  boolean hasBoolSetting29();

  boolean hasBoolSetting30();

  boolean hasBoolSetting31();

  boolean hasBoolSetting32();

  boolean hasBoolSetting33();

  boolean hasLongSetting34();

  long getLongSetting34();

  boolean hasBoolSetting35();

  boolean hasBoolSetting36();

  /**
   * The text setting can be read either as a String or in its ByteString form.
   */
  boolean hasTextSetting();

  String getTextSetting();

  ByteString getTextSettingBytes();
}
