/*
 * Filters a directory listing: every entry that is not a directory passes, and a directory passes
 * unless its name equals one of the two decoded names in STRINGS.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.io.File;
import java.io.FileFilter;

class AgentDirectoryFilter
  implements FileFilter
{
  final MultiAgentManagerService service;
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
        // The mask depends only on the character position modulo 5, so position 7 is XORed with 27
        // and position 10 with 52.
        switch (pos % 5) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 106;
            break;
          case 2:
            mask = 27;
            break;
          case 3:
            mask = 117;
            break;
          default:
            mask = 41;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      STRINGS[index] = new String(chars).intern();
    }
  }

  AgentDirectoryFilter(MultiAgentManagerService service)
  {
    this.service = service;
  }

  @Override
  public boolean accept(File file)
  {
    if (!file.isDirectory()) {
      return true;
    }
    // Names are compared with case-sensitive equals, so a directory whose name differs only in
    // letter case is accepted.
    if (file.getName().equals(STRINGS[1])) {
      return false;
    }
    if (file.getName().equals(STRINGS[0])) {
      return false;
    }
    return true;
  }
}
