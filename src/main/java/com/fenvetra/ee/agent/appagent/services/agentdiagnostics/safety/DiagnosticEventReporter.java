/*
 * Builds error-severity agent events and publishes them through the agent context's event service.
 * A static initializer runs each source string through the same character XOR loop and produces
 * three public constants and five lookup strings. Lookup entries 0 and 1 become the event's source
 * argument and sub-type, and entries 2 to 4 become keys of the property map. reportError stamps
 * the event with the local clock corrected by the controller skew adjustment, attaches the
 * summary, description and error code as properties, and hands the result to dispatchEvent.
 * Timestamp and dispatch are protected, so a subclass can replace the clock source or the
 * publishing target.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class DiagnosticEventReporter {

    public static final String diagnosticsTag;
    public static final String subsystemLabel;
    public static final String eventCategory;
    
    /**
     * Holds the decoded strings in fixed slots: index 0 is the event's source argument, 1 its
     * sub-type, and 2, 3 and 4 the property keys for summary, description and error code.
     */
    private static final String[] lookupStrings;
    static {
            
            // Sized for exactly five entries; each later block fills one slot, indexes 0 through
            // 4, in that order.
            String[] strings = new String[5];
            String root = "";
            char[] array = root.toCharArray();
            // Walks every character and XORs it with one of five key values chosen by its index,
            // so the key sequence repeats every five characters; the same loop is repeated
            // unchanged for each constant below.
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               // Index modulo 5 picks the key, so indexes 0, 5 and 10 share the first key, and the
               // character at index 7 falls into case 2.
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               // The cast back to char keeps the result in 16 bits; because XOR is its own
               // inverse, applying the same key at the same index twice restores the original
               // character.
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            // Interning returns the pooled instance, so the constant is the same object as any
            // equal string literal elsewhere in the program.
            diagnosticsTag = new String(array).intern();

            // root and array are reassigned before each loop, so nothing carries over from the
            // previous decode.
            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            // Decoding runs in the order diagnosticsTag, eventCategory, subsystemLabel, unlike the
            // field declarations; each decode is independent, so the order does not change any
            // result.
            eventCategory = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            subsystemLabel = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            strings[0] = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            strings[1] = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            strings[2] = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            strings[3] = new String(array).intern();

            root = "";
            array = root.toCharArray();
            for (int i2 = 0, i1 = array.length; i1 > i2; i2 ++) {
               char c3 = array[i2];
               int c2;
               switch (i2 % 5) {
                case 0:
                   c2 = 88;
                   break;
                case 1:
                   c2 = 108;
                   break;
                case 2:
                   c2 = 37;
                   break;
                case 3:
                   c2 = 117;
                   break;
                default:
                   c2 = 15;
               }
               c3 = (char)(c3 ^ c2);
               array[i2] = c3;
            }

            strings[4] = new String(array).intern();


            // Assigned once, after all five slots are filled.
            lookupStrings = strings;
    }
    
    
    /**
     * Overload that tags the event as EventType.AGENT_DIAGNOSTICS; package-private, so only
     * classes in this package can call it.
     */
    void reportError(String errorCode, String summary, String description)
    {
        reportError(errorCode, summary, description, EventType.AGENT_DIAGNOSTICS);
    }
    
    void reportError(String errorCode, String summary, String description, EventType eventType)
    {
        // The arguments are reordered for buildEventProperties: errorCode goes last, into its
        // class_name parameter, so the error code is stored under lookup key 4.
        AgentEventData eventData = new AgentEventData(
                getSkewAdjustedTime(), 
                NotificationSeverity.ERROR, 
                eventType, 
                buildEventProperties(summary, description, errorCode), 
                lookupStrings[0]);
        // Every event built here carries the same fixed sub-type from lookup slot 1.
        eventData.setSubType(lookupStrings[1]);
        // Publishing goes through the overridable dispatchEvent rather than the event service
        // directly, so a subclass can intercept the event.
        dispatchEvent(eventData);
    }

    protected void dispatchEvent(AgentEventData eventData) {
        // The agent context singleton is resolved on each call, so the event service that is
        // current at dispatch time is used.
        AgentContext.getInstance().getEventService().publishEvent(eventData);
    }

    /**
     * Keys come from lookup slots 4, 2 and 3, and the values come from the caller's error code,
     * summary and description.
     */
    private Map<String, String> buildEventProperties(String summaryMessage, String exceptionMessage, String class_name) {
        Map<String, String> props = new HashMap<String, String>();
        props.put(lookupStrings[4], class_name);
        props.put(lookupStrings[2], summaryMessage);
        props.put(lookupStrings[3], exceptionMessage);
        // The event receives the copy made by CollectionUtils.immutableCopy, not the working
        // HashMap.
        return CollectionUtils.immutableCopy(props);
    }

    /**
     * Corrects the local clock by the controller skew offset: with now at 1000 ms and an offset of
     * 30, a clock behind the controller yields 1030, otherwise 970.
     */
    protected long getSkewAdjustedTime() {
        // The config channel chain is walked on every call, so an updated skew adjustment applies
        // to the next event.
        SkewAdjustment skewAdjustment =
            AgentContext.getInstance().getConfigChannelService().getIConfigChannel().getSkewHandler().getSkewAdjustment();
        long t = Clock.currentTimeMillis();
        // The offset is treated as a magnitude, and clockBehind alone decides its sign.
        if (skewAdjustment.clockBehind) {
            t = t + (skewAdjustment.offset);
        } else {
            t = t - (skewAdjustment.offset);
        }
        return t;
    }
}
