/*
 * Turns a text of pairs into pattern-replacement entries at construction, then rewrites text by
 * applying each entry in list order, replacing every occurrence, so later entries see the output
 * of earlier ones.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.util.ArrayList;
import java.util.List;

class TextReplacer
  implements AgentXMLEditor
{
  private List<String[]> entries;
  private static final String[] STRINGS;

  static
  {
    // Encoded literals, decoded once with a rotating five-value XOR
    String[] encoded = { "", "" };
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        switch (pos % 5) {
          case 0:
            mask = 24;
            break;
          case 1:
            mask = 97;
            break;
          case 2:
            mask = 99;
            break;
          case 3:
            mask = 8;
            break;
          default:
            mask = 25;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      STRINGS[index] = new String(chars).intern();
    }
  }

  TextReplacer(String text)
    throws Exception
  {
    load(text);
  }

  private void load(String text) throws Exception
  {
    this.entries = new ArrayList<>();
    String[] pairs = text.trim().split("");
    for (String pair : pairs) {
      String[] entry = pair.trim().split("");
      if (entry.length != 2) {
        throw new Exception(STRINGS[0] + pair);
      }
      // Each pattern is the trimmed key prefixed with STRINGS[1]; the value is used trimmed as the
      // replacement.
      entry[0] = (STRINGS[1] + entry[0].trim() + "");
      entry[1] = entry[1].trim();
      this.entries.add(entry);
    }
  }

  @Override
  public String replace(String text)
  {
    StringBuilder builder = new StringBuilder(text);
    for (String[] entry : this.entries) {
      int i = 0; for (int j = 0; (j < builder.length()) && ((i = builder.indexOf(entry[0], j)) >= 0); ) {
        builder.delete(i, i + entry[0].length());
        builder.insert(i, entry[1]);
        // Scanning resumes after the inserted text, so a replacement that contains the pattern is
        // not matched again: pattern ab with replacement xab turns abab into xabab, resumes at 3,
        // then gives xabxab and stops at length 6.
        j = i + entry[1].length();
      }
    }
    return builder.toString();
  }
}
