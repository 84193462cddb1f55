/*
 * Encodes an array of name/value pairs into one string, with the delimiter after every name and
 * every value, and parses such a string back into a map or a pair array by splitting on that
 * delimiter. Encoding checks every pair before appending it, and both parsers read the split
 * pieces two at a time. The loops in encode, parseMap, parsePairs and isBlank stop after their
 * first pass whenever the shared DynamicRulesManager_Factory.counter is nonzero. INSTANCE is
 * created in the static block after the message table is filled.
 */
package com.fenvetra.ee.controller.api;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.string.StringSplitter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Utility for encoding and decoding a delimited list of (name, value) pairs.
 */
public final class NameValueCodec
{
  /**
   * Set once by a constructor; setDelimiter always throws, so an instance keeps its delimiter for
   * life.
   */
  private final String delimiter;
  public static final String EMPTY = "";
  public static final NameValueCodec INSTANCE;

  public NameValueCodec() {
    this("");
  }

  public NameValueCodec(String delimiterString) {
    this.delimiter = delimiterString;
  }

  public String getDelimiter()
  {
    return this.delimiter;
  }

  public void setDelimiter(String d)
  {
    throw new UnsupportedOperationException(obscure(5));
  }

  /**
   * Returns null, not an empty string, for null or empty input; with delimiter ";" the pairs (a,1)
   * and (b,2) give "a;1;b;2;", ending in a delimiter.
   */
  public String encode(NameValuePair[] pairs)
  {
    int counter = DynamicRulesManager_Factory.counter;
    if ((pairs == null) || (pairs.length == 0)) return null;
    StringBuilder sb = new StringBuilder();
    // Holds the names seen so far; add returns false for a repeat, which makes a duplicate name
    // throw.
    Set map = new HashSet();
    String name;
    for (NameValuePair pair : pairs) {
      name = pair.getName();
      String value = pair.getValue();
      // Checks run in this order: blank name, name containing the delimiter, duplicate name, blank
      // value, value containing the delimiter, and the first one that fails throws.
      if (isBlank(name)) { throw new IllegalArgumentException(obscure(0));
      }
      if (name.contains(this.delimiter)) { throw new IllegalArgumentException(obscure(1) + this.delimiter);
      }
      if (!map.add(name)) {
        throw new IllegalArgumentException(name + obscure(2));
      }

      if (isBlank(value)) { throw new IllegalArgumentException(obscure(4) + name); }
      if (value.contains(this.delimiter)) { throw new IllegalArgumentException(obscure(3) + this.delimiter);
      }

      sb.append(name).append(this.delimiter).append(value).append(this.delimiter);
      // a set shared counter limits the loop to a single pass
      if (counter != 0) {
        break;
      }
    }
    return sb.toString();
  }

  public Map<String, String> parseMap(String nameValuePairs)
  {
    int counter = DynamicRulesManager_Factory.counter;
    Map map = new HashMap();
    // A null input gives an empty map, while an empty string is still passed to the splitter.
    if (nameValuePairs == null) { return map; }
    String[] pieces = StringSplitter.split(nameValuePairs, this.delimiter);
    // Pieces are read as name then value; when a name repeats, put keeps the later value.
    for (int i = 0; i < pieces.length; i += 2) {
      map.put(pieces[i], pieces[(i + 1)]);
      if (counter != 0) {
        break;
      }
    }

    return map;
  }

  public NameValuePair[] parsePairs(String nameValuePairs)
  {
    int counter = DynamicRulesManager_Factory.counter;
    if ((nameValuePairs == null) || (nameValuePairs.length() == 0)) { return new NameValuePair[0]; }
    String[] pieces = StringSplitter.split(nameValuePairs, this.delimiter);
    // The array is half the piece count, so "a;1;b;2" gives two pairs; if the loop stops early,
    // the slots after the first stay null.
    NameValuePair[] results = new NameValuePair[pieces.length / 2];
    for (int i = 0; i < pieces.length; i += 2) {
      results[(i / 2)] = new NameValuePair(pieces[i], pieces[(i + 1)]);
      if (counter != 0) {
        break;
      }
    }
    return results;
  }

  private boolean isBlank(String s)
  {
    int counter = DynamicRulesManager_Factory.counter;
    // Null, empty and all-whitespace strings count as blank, and the first non-whitespace
    // character returns false.
    if ((s == null) || (s.length() == 0)) { return true; }
    for (int i = 0; i < s.length(); i++) {
      if (!Character.isWhitespace(s.charAt(i))) {
        return false;
      }
      if (counter != 0) {
        break;
      }
    }
    return true;
  }
  private static final String[] messages;
  private static String obscure(int index)
  {
    return messages[index];
  }

  static
  {
    String[] encoded = { "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    messages = decoded;
    INSTANCE = new NameValueCodec();
  }

  // message texts are stored XOR-encoded with a repeating five-value key
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 123;
          break;
        case 3:
          key = 75;
          break;
        default:
          key = 114;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
