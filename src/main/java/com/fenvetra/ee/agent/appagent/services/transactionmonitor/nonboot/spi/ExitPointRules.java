/*
 * Writes caller chains in CriterionSet key and value form: for each CallerChainEntry it puts the
 * name and, when present, the qualifier, a type string and the namespace, under keys taken from a
 * string table. serializeExitCalls fills a new set and returns its string form, while
 * appendExitCalls adds to a set the caller already holds; the two use different table entries as
 * keys. With flowCounter at zero, the type written is the entry's type name when the exit call
 * filter accepts it for that exit point type, and the enum's name otherwise. The remaining static
 * methods forward to these two.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.proto.CriterionSet;
import com.fenvetra.ee.util.EnumUtil;

import java.util.Iterator;
import java.util.List;

public abstract class ExitPointRules {
	private static final String[] strings;
	
    /**
     * An empty chain skips the loop and returns the string form of the new set created here.
     */
    public static String serializeExitCalls(List<CallerChainEntry> callerChain) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        CriterionSet caller = new CriterionSet(null);
        if (!callerChain.isEmpty()) {
            Iterator<CallerChainEntry> iterator = callerChain.iterator();
            while (iterator.hasNext()) {
                CallerChainEntry item = iterator.next();
                caller.put(strings[6], item.getName());
                String qualifier = item.getQualifier();
                if (qualifier != null) {
                    caller.put(strings[5], qualifier);
                }
                TransactionExitPointType epType = item.getExitPointType();
                String typeName = item.getTypeName();
                if (epType != null) {
                    // The filter decides whether the entry's own type name may stand for the exit
                    // point type; if it refuses, the enum's name is written instead.
                    String type = ((ExitCallFilter)ExitCallFilterFactory.getInstance()).acceptsTypeName(epType, typeName) ? (flowCounter != 0 ? EnumUtil.nameOf(epType, epType) : item.getTypeName()) : EnumUtil.nameOf(epType, epType);
                    caller.put(strings[7], type);
                }
                if (item.getNamespace() != null) {
                    caller.put(strings[4], item.getNamespace());
                }
                if (flowCounter == 0) continue;
                break;
            }
        }
        return caller.asString();
    }

    /**
     * Writes into the given set and returns nothing, so the caller decides when to turn the set
     * into a string.
     */
    public static void appendExitCalls(CriterionSet caller, List<CallerChainEntry> callerChain) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        boolean flag = AgentContext.enabled;
        if (!callerChain.isEmpty()) {
            Iterator<CallerChainEntry> iterator = callerChain.iterator();
            while (iterator.hasNext()) {
                CallerChainEntry item = iterator.next();
                caller.put(strings[2], item.getName());
                String qualifier = item.getQualifier();
                if (qualifier != null) {
                    caller.put(strings[0], qualifier);
                }
                TransactionExitPointType epType = item.getExitPointType();
                String typeName = item.getTypeName();
                if (epType != null) {
                    // Same type choice as in serializeExitCalls, taking the type name read just
                    // above.
                    String type = ((ExitCallFilter)ExitCallFilterFactory.getInstance()).acceptsTypeName(epType, typeName) ? (flowCounter != 0 ? EnumUtil.nameOf(epType, epType) : typeName) : EnumUtil.nameOf(epType, epType);
                    caller.put(strings[3], type);
                }
                if (item.getNamespace() != null) {
                    caller.put(strings[1], item.getNamespace());
                }
                if (flowCounter == 0) continue;
                break;
            }
        }
    }

    // The forms other callers use for the two above.
    public static void addCriteria(CriterionSet caller, List<CallerChainEntry> callerChain) {
        appendExitCalls(caller, callerChain);
    }

    /**
     * Takes a raw List; each element is cast to CallerChainEntry as the loop reads it, so any
     * other element type fails with a ClassCastException.
     */
    public static String toCallChain(List callerChain) {
        return serializeExitCalls(callerChain);
    }

    public static String buildCallChain(List<CallerChainEntry> callerChain) {
        return serializeExitCalls(callerChain);
    }

    public static String describe(List callerChain) {
        return serializeExitCalls(callerChain);
    }

    // Decodes the string table.
    static {
        String[] stringArray = new String[8];
        for (int index = 0; index < stringArray.length; index++) {
            stringArray[index] = decode("");
        }
        strings = stringArray;
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, then interns the
     * result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
