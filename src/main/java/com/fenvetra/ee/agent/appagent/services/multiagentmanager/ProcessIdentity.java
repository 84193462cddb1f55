/*
 * Holds the identity of one agent process: application, tier, node, agent id, an optional group
 * name and token, and a sequence number. Each constructor folds the fields into a hash once, which
 * hashCode returns and equals uses as a quick reject before comparing every field. toString
 * renders the non-null fields as key=value text and caches it, and parse reads such text back
 * through the seven-argument constructor. No shown method changes a field after construction,
 * which keeps the cached hash and text valid.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.util.string.StringUtils;

public class ProcessIdentity implements IdentityAccessor, ConfigSource
{
  private int sequence;
  private String appName;
  private String tierName;
  private String nodeName;
  private String agentId;
  private String groupName;
  private String groupToken;
  /**
   * XOR of the hash codes of every non-null string field and the sequence, computed once in the
   * constructor; XOR ignores order, so swapping two fields' values keeps the hash, and equal
   * values cancel, so appName and tierName both "a" give 97 ^ 97 = 0.
   */
  private int cachedHash;
  /**
   * Built lazily by toString on first use and reused afterwards.
   */
  private String cachedString;
  private static final String[] STRINGS;

  static
  {
    // Encoded literals, decoded once with a rotating five-value XOR
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        switch (pos % 5) {
          case 0:
            mask = 93;
            break;
          case 1:
            mask = 29;
            break;
          case 2:
            mask = 63;
            break;
          case 3:
            mask = 112;
            break;
          default:
            mask = 33;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      STRINGS[index] = new String(chars).intern();
    }
  }

  /**
   * Leaves groupName and groupToken null, so its hash matches that of the seven-argument
   * constructor given the same values and null group fields.
   */
  ProcessIdentity(String appName, String tierName, String nodeName, String agentId, int sequence)
  {
    this.appName = appName;
    this.tierName = tierName;
    this.nodeName = nodeName;
    this.agentId = agentId;
    this.sequence = sequence;
    this.cachedHash = 0;
    if (appName != null) {
      this.cachedHash ^= appName.hashCode();
    }
    if (tierName != null) {
      this.cachedHash ^= tierName.hashCode();
    }
    if (nodeName != null) {
      this.cachedHash ^= nodeName.hashCode();
    }if (agentId != null) {
      this.cachedHash ^= agentId.hashCode();
    }
    // Sequence is XORed in raw, so sequence 0 leaves the hash unchanged and an identity with only
    // sequence 3 set hashes to 3.
    this.cachedHash ^= sequence;
  }

  ProcessIdentity(String appName, String tierName, String nodeName, String agentId, int sequence, String groupName, String groupToken) {
    this.appName = appName;
    this.tierName = tierName;
    this.nodeName = nodeName;
    this.agentId = agentId;
    this.sequence = sequence;
    this.groupName = groupName;
    this.groupToken = groupToken;
    this.cachedHash = 0;
    if (appName != null) {
      this.cachedHash ^= appName.hashCode();
    }
    if (tierName != null) {
      this.cachedHash ^= tierName.hashCode();
    }
    if (nodeName != null) {
      this.cachedHash ^= nodeName.hashCode();
    }
    if (agentId != null) {
      this.cachedHash ^= agentId.hashCode();
    }
    if (groupName != null) {
      this.cachedHash ^= groupName.hashCode();
    }
    if (groupToken != null) {
      this.cachedHash ^= groupToken.hashCode();
    }
    this.cachedHash ^= sequence;
  }

  @Override
  public int hashCode() {
    return this.cachedHash;
  }

  @Override
  public boolean equals(Object other) {
    boolean bool = this == other;
    if ((!bool) && ((other instanceof ProcessIdentity))) {
      ProcessIdentity otherIdentity = (ProcessIdentity)other;
      // Differing cached hashes prove the objects differ, so the field-by-field comparison runs
      // only when the hashes match; a hash match alone never counts as equal.
      if (this.cachedHash == otherIdentity.cachedHash) {
        bool = (StringUtils.isEqual(this.appName, otherIdentity.appName)) && (StringUtils.isEqual(this.tierName, otherIdentity.tierName)) && (StringUtils.isEqual(this.nodeName, otherIdentity.nodeName)) && (StringUtils.isEqual(this.agentId, otherIdentity.agentId)) && (StringUtils.isEqual(this.groupName, otherIdentity.groupName)) && (StringUtils.isEqual(this.groupToken, otherIdentity.groupToken)) && (this.sequence == otherIdentity.sequence);
      }
    }

    return bool;
  }

  @Override
  public String toString()
  {
    if (this.cachedString == null) {
      StringBuilder builder = new StringBuilder("");
      if (this.appName != null) {
        builder.append(STRINGS[11]).append('=').append(this.appName);
      }
      if (this.tierName != null) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[12]).append('=').append(this.tierName);
      }
      if (this.nodeName != null) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[10]).append('=').append(this.nodeName);
      }
      if (this.agentId != null) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[16]).append('=').append(this.agentId);
      }
      if (this.groupName != null) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[13]).append('=').append(this.groupName);
      }
      if (this.groupToken != null) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[15]).append('=').append(this.groupToken);
      }
      // A sequence of 0 is left out, which round-trips because parse defaults a missing sequence
      // to 0; likewise null fields are omitted and parse leaves missing keys null.
      if (this.sequence != 0) {
        builder.append(builder.length() > 0 ? "" : "");
        builder.append(STRINGS[14]).append('=').append(Integer.toString(this.sequence));
      }
      builder.append("");
      this.cachedString = builder.toString();
    }
    return this.cachedString;
  }

  /**
   * Rebuilds an identity from text: after the prefix and suffix checks it drops one character from
   * each end, trims, and splits into parts, each of which must split into exactly a key and a
   * value. Keys and values are trimmed; an unknown key or a part without exactly two pieces throws
   * with that part in the message, a non-numeric sequence throws NumberFormatException, a repeated
   * key keeps its last value, and null text throws NullPointerException.
   */
  static ProcessIdentity parse(String text) throws Exception
  {
    if ((!text.startsWith("")) || (!text.endsWith(""))) {
      throw new Exception(STRINGS[3]);
    }
    String[] parts = text.substring(1, text.length() - 1).trim().split("");

    String appName = null;
    String tierName = null;
    String nodeName = null;
    String agentId = null;
    String groupName = null;
    String groupToken = null;
    int sequence = 0;
    for (String part : parts) {
      String[] keyValue = part.trim().split("");
      if (keyValue.length != 2) {
        throw new Exception(STRINGS[4] + part);
      }
      if (keyValue[0].trim().equals(STRINGS[1]))
        appName = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[8]))
        tierName = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[7]))
        nodeName = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[9]))
        agentId = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[0]))
        groupName = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[6]))
        groupToken = keyValue[1].trim();
      else if (keyValue[0].trim().equals(STRINGS[2]))
        sequence = Integer.parseInt(keyValue[1].trim());
      else {
        throw new Exception(STRINGS[5] + part);
      }
    }

    return new ProcessIdentity(appName, tierName, nodeName, agentId, sequence, groupName, groupToken);
  }

  @Override
  public String getAppName()
  {
    return this.appName;
  }

  @Override
  public String getTierName()
  {
    return this.tierName;
  }

  @Override
  public String getNodeName()
  {
    return this.nodeName;
  }

  @Override
  public String getAgentId() {
    return this.agentId;
  }

  @Override
  public int getSequence() {
    return this.sequence;
  }

  /**
   * Null when the identity was built with the five-argument constructor or parsed from text
   * without this key.
   */
  public String getGroupName() {
    return this.groupName;
  }

  public String getGroupToken() {
    return this.groupToken;
  }
}
