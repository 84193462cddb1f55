/*
 * Pairs a host string with a port string, both kept as text. Construction can demand non-null
 * values, and isComplete rejects nulls and two reserved table values. mergeFrom fills blank fields
 * from another instance. equals and hashCode compare both fields, with null treated as a value of
 * its own.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.string.StringUtils;

public class HostPort {

  private String host;
  private String port;

  public HostPort(String host, String port) {
    this(host, port, true);
  }

  /**
   * With requireValues false, either argument may be null. The two-argument constructor passes
   * true, so it throws NullPointerException on a null host or port.
   */
  public HostPort(String host, String port, boolean requireValues) {
    if (requireValues) {
      if (host == null) {
        throw new NullPointerException(strings[0]);
      }

      if (port == null) {
        throw new NullPointerException(strings[1]);
      }
    }

    this.host = host;
    this.port = port;
  }

  public String getHost() {
    return this.host;
  }

  public String getPort() {
    return this.port;
  }

  public boolean isComplete() {
    // Entries 2 and 3 of the table count as missing values, so a pair holding them reports
    // incomplete even though both fields are non-null.
    return this.host != null && !this.host.equals(strings[2]) && this.port != null && !this.port.equals(strings[3]);
  }

  /**
   * A field is replaced only when StringUtils.isBlank accepts it, and only by a value that isBlank
   * rejects. other must not be null. Because this mutates the object, its hashCode can change, so
   * do not merge into an instance held in a hash-based collection.
   */
  public void mergeFrom(HostPort other) {
    if (StringUtils.isBlank(this.host) && !StringUtils.isBlank(other.getHost())) {
      this.host = other.getHost();
    }

    if (StringUtils.isBlank(this.port) && !StringUtils.isBlank(other.getPort())) {
      this.port = other.getPort();
    }

  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof HostPort)) {
      return false;
    } else {
      HostPort other = (HostPort) obj;
      return (this.getHost() == null?other.getHost() == null:this.getHost().equals(other.getHost())) && (this.getPort() == null?other.getPort() == null:this.getPort().equals(other.getPort()));
    }
  }

  @Override
  public int hashCode() {
    // A null field contributes -1. With both fields null, the hash is 37 * (629 - 1) - 1 = 23235.
    return 37 * (37 * 17 + (this.getHost() == null?-1:this.getHost().hashCode())) + (this.getPort() == null?-1:this.getPort().hashCode());
  }
  private static final String[] strings;


  // Decodes the error messages and placeholder values.
  static {
    // Fills four entries in order. State -1 writes index 0, then states 0, 1 and 2 write indices 1
    // to 3, and the last one ends the loop.
    String[] table = new String[4];
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 24;
            break;
          case 1:
            key = 11;
            break;
          case 2:
            key = 66;
            break;
          case 3:
            key = 29;
            break;
          default:
            key = 55;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
      }
      String decoded = new String(chars).intern();
      switch (current) {
        case 0:
          table[index] = decoded;
          index = 2;
          encoded = "";
          state = 1;
          continue;
        case 1:
          table[index] = decoded;
          index = 3;
          encoded = "";
          state = 2;
          continue;
        case 2:
          table[index] = decoded;
          break;
        default:
          table[index] = decoded;
          index = 1;
          encoded = "";
          state = 0;
          continue;
      }
      break;
    }
    strings = table;
  }
}
