/*
 * Holds one metric reading: an id, a float value, an optional standard deviation and the
 * MetricValue it was taken from. A sample can be built in three ways: from a MetricData by reading
 * its first timeslice, from raw numbers, or as a blank default. fromData and fromDataArray wrap
 * that construction and put in a -1 id and -1 value for null input. copy and copyOf duplicate a
 * sample together with its MetricValue, and equals compares all four fields. hashCode throws, so
 * samples cannot serve as keys in hash-based collections.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.MetricData;
import com.fenvetra.ee.controller.api.dto.MetricDataTimeslice;
import com.fenvetra.ee.controller.api.dto.MetricValue;
import com.fenvetra.ee.util.collections.DoubleComparator;

public class MetricSample {
   private long metricId;
   private float value;
   private double standardDeviation;
   private MetricValue metricValue;
   /**
    * Three strings filled by the static initializer. toString uses slots 2 and 1, and hashCode
    * uses slot 0 as its exception message.
    */
   private static final String[] strings;

   public MetricSample() {
   }

   /**
    * Only the first timeslice is read, and metricData must be non-null; fromData checks this
    * before calling. With a null or empty timeslice array, value becomes -1 while
    * standardDeviation and metricValue keep 0 and null. A first MetricValue reporting 3.5 gives
    * value 3.5 and is kept for copy and equals.
    */
   protected MetricSample(MetricData metricData) {
      this.metricId = metricData.getMetricId();
      float aValue = -1.0F;
      MetricDataTimeslice[] dataTimeslices = metricData.getDataTimeslices();
      if (dataTimeslices != null && dataTimeslices.length != 0) {
         MetricValue metricValue = dataTimeslices[0].getMetricValue();
         aValue = metricValue.getValue();
         this.standardDeviation = metricValue.getStandardDeviation();
         this.metricValue = metricValue;
      }

      this.value = aValue;
   }

   public MetricSample(long pMetricId, float pValue) {
      this.metricId = pMetricId;
      this.value = pValue;
   }

   /**
    * Null arguments become 0, not the -1 that fromData uses. Only the MetricValue's value is
    * taken; standardDeviation stays 0 and metricValue stays null.
    */
   public MetricSample(Long pMetricId, MetricValue pValue) {
      this.metricId = pMetricId == null ? 0L : pMetricId.longValue();
      this.value = pValue == null ? 0.0F : pValue.getValue();
   }

   public long getMetricId() {
      return this.metricId;
   }

   public void setMetricId(long metricId) {
      this.metricId = metricId;
   }

   public float getValue() {
      return this.value;
   }

   public void setValue(float value) {
      this.value = value;
   }

   /**
    * Adds in float precision, so many small additions can lose low-order digits.
    */
   public void addValue(float pValue) {
      this.value += pValue;
   }

   public String toString() {
      return strings[2] + this.metricId + strings[1] + this.value + "";
   }

   public double getStandardDeviation() {
      return this.standardDeviation;
   }

   public void setStandardDeviation(double standardDeviation) {
      this.standardDeviation = standardDeviation;
   }

   /**
    * A null input yields a sample with id -1 and value -1 instead of null, so callers always
    * receive an object.
    */
   public static MetricSample fromData(MetricData data) {
      return data == null?new MetricSample(-1L, -1.0F):new MetricSample(data);
   }

   /**
    * Converts each element through fromData, so null elements become -1/-1 samples, while a null
    * array throws NullPointerException at datas.length. If the flag read before the loop is
    * non-zero, the loop stops after the first element and the remaining slots stay null.
    */
   public static MetricSample[] fromDataArray(MetricData[] datas) {
      int guard = DynamicRulesManager_Factory.iterationFlag;
      MetricSample[] sampleArr = new MetricSample[datas.length];
      int i = 0;

      while(i < datas.length) {
         sampleArr[i] = fromData(datas[i]);
         ++i;
         if(guard != 0) {
            break;
         }
      }

      return sampleArr;
   }

   /**
    * This method and the two below delegate unchanged to the matching static methods of
    * MetricData.
    */
   @Deprecated
   public static MetricValue getSafeMetricValue(MetricData metricData) {
      return MetricData.getSafeMetricValueForTimeslice(metricData);
   }

   @Deprecated
   public static MetricValue getFirstTimesliceMetricValue(MetricData metricData) {
      return MetricData.getMetricValueForFirstTimeslice(metricData);
   }

   @Deprecated
   public static long getFirstTimesliceValue(MetricData metricData, boolean isTimesliced) {
      return MetricData.getMetricValueForFirstTimeslice(metricData, isTimesliced);
   }

   public static MetricSample newEmpty() {
      return new MetricSample();
   }

   /**
    * Scalars go through the two-argument constructor, then standardDeviation is set and the copy
    * receives the result of MetricValue.copy() rather than this sample's reference; a null
    * metricValue stays null.
    */
   public MetricSample copy() {
      MetricSample copy = new MetricSample(this.metricId, this.value);
      copy.setStandardDeviation(this.standardDeviation);
      MetricValue metricValueCopy;
      if (this.metricValue == null) {
         metricValueCopy = null;
      } else {
         metricValueCopy = this.metricValue.copy();
      }

      copy.setMetricValue(metricValueCopy);
      return copy;
   }

   public static MetricSample copyOf(MetricSample toBeCopied) {
      return toBeCopied == null?null:toBeCopied.copy();
   }

   public MetricValue getMetricValue2() {
      return this.metricValue;
   }

   public void setMetricValue(MetricValue metricValue) {
      this.metricValue = metricValue;
   }

   /**
    * value is compared through DoubleComparator.areEqual after widening to double, as
    * standardDeviation is. metricValue uses its own equals, and two nulls count as equal.
    */
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof MetricSample)) {
         return false;
      } else {
         MetricSample ms = (MetricSample)o;
         boolean equals = this.metricId == ms.metricId;
         equals = equals && DoubleComparator.areEqual(this.value, ms.value);
         equals = equals && DoubleComparator.areEqual(this.standardDeviation, ms.standardDeviation);
         equals = equals && (this.metricValue == null?ms.metricValue == null:this.metricValue.equals(ms.metricValue));
         return equals;
      }
   }

   public int hashCode() {
      // Throws on every call with strings[0] as its message, so any HashMap or HashSet operation
      // on a sample fails here.
      throw new RuntimeException(strings[0]);
   }

   static {
      // A small state machine fills decoded in three passes. parserState starts at -1, so the
      // default branch writes slot 0 and moves to state 0. State 0 writes slot 1 and moves to 1,
      // and state 1 writes slot 2 and leaves the loop. Each pass XORs every character of s with a
      // key chosen by its position modulo 5.
      String[] decoded = new String[3];
      int index = 0;
      String s = "";
      int parserState = -1;

      decode:
      while(true) {
         int magicConstantIndex = parserState;

         char[] toIntermediate = s.toCharArray();
         for(int currentCharacter = 0; toIntermediate.length > currentCharacter; ++currentCharacter) {
            char currentMagicConstant;
            switch(currentCharacter % 5) {
            case 0:
               currentMagicConstant = 101;
               break;
            case 1:
               currentMagicConstant = 122;
               break;
            case 2:
               currentMagicConstant = 15;
               break;
            case 3:
               currentMagicConstant = 73;
               break;
            default:
               currentMagicConstant = 115;
            }

            toIntermediate[currentCharacter] ^= currentMagicConstant;
         }

         switch(magicConstantIndex) {
         case 0:
            decoded[index] = (new String(toIntermediate)).intern();
            index = 2;
            parserState = 1;
            s = "";
            continue;
         case 1:
            decoded[index] = (new String(toIntermediate)).intern();
            break decode;
         default:
            decoded[index] = (new String(toIntermediate)).intern();
            index = 1;
            parserState = 0;
            s = "";
         }
      }

      // Assigned only after all three slots are set.
      strings = decoded;
   }
}
