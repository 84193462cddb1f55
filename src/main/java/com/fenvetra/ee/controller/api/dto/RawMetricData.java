/*
 * Pairs a metric identifier with a metric value and maps them as fields 2 and 3 of the root
 * message in Metrics.proto. toString hands off to print, which joins label text with each part's
 * own print output. Both parts must be set before either is called.
 */
package com.fenvetra.ee.controller.api.dto;

@ProtoMessage(protoFile = "Metrics.proto", root = true)
public class RawMetricData implements SingularitySerializable
{
   @SerialVersionMarker
   private static final long serialVersionUID = 1;

   @ProtoField(2)
   private RawMetricIdentifier metricIdentifier;

   @ProtoField(3)
   private RawMetricValue metricValue;

   /**
    * Label text for print, filled once by the static block below.
    */
   private static final String[] labels;

   static
   {
      // label strings are stored XOR-encoded and decoded once at class load
      String[] encoded = new String[] { "", "" };
      labels = new String[encoded.length];
      for (int i = 0; i < encoded.length; i++)
      {
         char[] chars = encoded[i].toCharArray();
         for (int j = 0; j < chars.length; j++)
         {
            int key;
            // Each character is XORed with a key picked by its position modulo 5.
            switch (j % 5)
            {
               case 0:
                  key = 16;
                  break;
               case 1:
                  key = 23;
                  break;
               case 2:
                  key = 29;
                  break;
               case 3:
                  key = 14;
                  break;
               default:
                  key = 47;
                  break;
            }
            chars[j] = (char) (chars[j] ^ key);
         }
         labels[i] = new String(chars).intern();
      }
   }

   /**
    * Leaves both parts null; print calls methods on both, so set them first.
    */
   public RawMetricData()
   {
   }

   /**
    * Stores the two parts as given, without copying them.
    */
   public RawMetricData(RawMetricIdentifier metricIdentifier, RawMetricValue metricValue)
   {
      this.metricIdentifier = metricIdentifier;
      this.metricValue = metricValue;
   }

   public RawMetricIdentifier getMetricIdentifier()
   {
      return metricIdentifier;
   }

   public RawMetricValue getMetricValue()
   {
      return metricValue;
   }

   public void setMetricIdentifier(RawMetricIdentifier metricIdentifier)
   {
      this.metricIdentifier = metricIdentifier;
   }

   public void setMetricValue(RawMetricValue metricValue)
   {
      this.metricValue = metricValue;
   }
   
   @Override
   public String toString(){
       return print();
   }
   
   public String print(){
       
       // The output runs label, identifier, label, value, with the second label placed before the
       // identifier.
       return (RawMetricData.labels[1]+metricIdentifier.print()+
               RawMetricData.labels[0]+metricValue.print());
   }

}
