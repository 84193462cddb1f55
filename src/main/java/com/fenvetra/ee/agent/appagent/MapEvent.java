/*
 * A named event with a start time, an end time and a caller-supplied attribute map, and the type
 * that AppEventDispatcher.dispatch passes to its listeners. The constructor stores the map by
 * reference, and get and put read and write that same map. Changes one listener makes are
 * therefore seen by the listeners after it and by the code that created the event. toString builds
 * a one-line summary from labels that are decoded once when the class loads.
 */
package com.fenvetra.ee.agent.appagent;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.EventObject;
import java.util.Map;

public class MapEvent<K, V>
  extends EventObject
{
  private final long startTime;
  private final long endTime;
  private final Map<K, V> attributes;
  private final String name;
  private static final String[] labels = { decode(""), decode(""), decode(""), decode("") };
  
  public MapEvent(Object source, String name, long startTime, long endTime, Map<K, V> attributes)
  {
    super(source);
    int is = DynamicRulesManager_Factory.eventCounter;
    
    // EventObject's constructor throws IllegalArgumentException for a null source, so a
    // constructed event always has a non-null source.
    this.source = source;
    this.name = name;
    this.startTime = startTime;
    this.endTime = endTime;
    // No copy is made and null is not checked; with a null map, get and put throw
    // NullPointerException.
    this.attributes = attributes;
    if (DynamicRulesManager_Factory.countingEnabled) {
      DynamicRulesManager_Factory.eventCounter = is + 1;
    }
  }
  
  public V get(K key)
  {
    // Follows Map.get, so null is returned both for a missing key and for a key mapped to null.
    return this.attributes.get(key);
  }
  
  public void put(K key, V value)
  {
    this.attributes.put(key, value);
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public long getEndTime()
  {
    return this.endTime;
  }
  
  public long getStartTime()
  {
    return this.startTime;
  }
  
  @Override
  public String toString()
  {
    int is = DynamicRulesManager_Factory.eventCounter;
    
    // The summary is built in this order: labels[2], the name, a quote character, labels[0],
    // startTime, labels[1], endTime, labels[3], the map's own toString and a closing brace.
    String text = labels[2] + this.name + '\'' + labels[0] + this.startTime + labels[1] + this.endTime + labels[3] + this.attributes + '}';
    if (is != 0) {
      DynamicRulesManager_Factory.countingEnabled = !DynamicRulesManager_Factory.countingEnabled;
    }
    return text;
  }
  
  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    // Uses the same index-modulo-5 XOR scheme as the dispatcher's decode, but with this class's
    // own key values.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 5)
      {
      case 0: 
        chars[i] = (char)(chars[i] ^ 0x44);
        break;
      case 1: 
        chars[i] = (char)(chars[i] ^ 0x45);
        break;
      case 2: 
        chars[i] = (char)(chars[i] ^ 0x1);
        break;
      case 3: 
        chars[i] = (char)(chars[i] ^ 0x64);
        break;
      default: 
        chars[i] = (char)(chars[i] ^ 0x45);
      }
    }
    return new String(chars).intern();
  }
}
