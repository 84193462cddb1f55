/*
 * Stores one named value that is either a String or a Long, together with a type tag recording
 * which kind it is. Constructors set the name, the value and the matching tag together, while the
 * setters change each field separately, so the tag and the filled value field can fall out of
 * step. The static lookups scan an array of pairs for the first one whose name and tag both match.
 * getObjectValue and toString ignore the tag and look at whichever value field is non-null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.reflect.ReflectionUtil;

@SerialVersionMarker
public class TypedNameValuePair extends APersistentObject implements
    SingularitySerializable
{
   private static final long serialVersionUID = 1L;
   private String name;
   private String stringValue = null;
   private Long longValue = null;
   /**
    * The static lookups compare this tag with ==, so a pair whose tag is null, as after the
    * no-argument constructor, is never found by them.
    */
   private NameValuePairType type;

   // encoded separators used by toString
   private static final String[] STRINGS = new String[] { decode(""), decode("") };

   /**
    * Uses the same position-based XOR scheme as other classes in this package, with its own five
    * masks: 51, 105, 98, 106 and 66 for positions 0 to 4, repeating after that.
    */
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
         int mask;
         switch (pos % 5)
         {
         case 0:
            mask = 51;
            break;
         case 1:
            mask = 105;
            break;
         case 2:
            mask = 98;
            break;
         case 3:
            mask = 106;
            break;
         default:
            mask = 66;
            break;
         }
         chars[pos] = (char) (chars[pos] ^ mask);
      }
      return new String(chars).intern();
   }

   /**
    * Leaves name, both values and the type tag null; the setters must fill them before the lookups
    * or toString can give useful results.
    */
   public TypedNameValuePair()
   {

   }

   public TypedNameValuePair(String pName, String pValue)
   {
      this.name = pName;
      type = NameValuePairType.STRING;
      this.stringValue = pValue;
   }

   public TypedNameValuePair(String pName, long pValue)
   {
      this.name = pName;
      type = NameValuePairType.LONG;
      // The long argument is autoboxed into a Long.
      this.longValue = pValue;
   }

   public String getName()
   {
      return this.name;
   }

   public void setName(String pName)
   {
      this.name = pName;
   }

   public Object getObjectValue() {

      // The string value always wins. For example, a pair built with the long constructor that
      // later gets setStringValue("x") returns "x" here, even though its tag still says LONG.
      if(stringValue != null)
         return stringValue;

      else if(longValue != null)
         return longValue;

      return null;
   }


   public String getStringValue()
   {
      return stringValue;
   }


   public void setStringValue(String stringValue)
   {
      this.stringValue = stringValue;
   }


   public Long getLongValue()
   {
      return longValue;
   }


   public void setLongValue(Long longValue)
   {
      this.longValue = longValue;
   }

   public NameValuePairType getType()
   {
      return type;
   }

   public void setType(NameValuePairType type)
   {
      this.type = type;
   }

   public String toString() {

      Object val = getObjectValue();
      // The second table entry comes first, then the short class name of the value (or "null" when
      // neither value is set), then the first entry, then the value itself.
      return name + STRINGS[1] + (val == null ? null : ReflectionUtil.getShortClassName(val.getClass())) + STRINGS[0] + val;
   }

   /**
    * Returns the string value of the first pair that has this exact, case-sensitive name and the
    * STRING tag; returns null if data is null or no pair matches.
    */
   public static String getStringValue( String name, TypedNameValuePair[] data ){

      String value = null;

      if(data != null){
         for(TypedNameValuePair pair : data){
            // getName() is called on every element visited, so a null element or a pair with a
            // null name throws NullPointerException before the match is found.
            if(pair.getName().equals(name) && pair.type == NameValuePairType.STRING){
               value = pair.getStringValue();
               break;
            }
         }
      }

      return value;
   }

   /**
    * Works like the string lookup but needs the LONG tag; a matching pair whose longValue is null
    * also yields null.
    */
   public static Long getLongValue( String name, TypedNameValuePair[] data ){

      Long value = null;

      if(data != null){
         for(TypedNameValuePair pair : data){
            if(pair.getName().equals(name) && pair.type == NameValuePairType.LONG){
               value = pair.getLongValue();
               break;
            }
         }
      }

      return value;
   }

   public static Long getLongValue( String name, TypedNameValuePair[] data, long defaultValue ){
      Long value = getLongValue(name, data);
      // Unboxing is avoided on the null path; for example, a missing name with defaultValue 30
      // returns 30, while a pair holding 5 returns 5.
      return (value != null ? value : defaultValue);
   }
}
