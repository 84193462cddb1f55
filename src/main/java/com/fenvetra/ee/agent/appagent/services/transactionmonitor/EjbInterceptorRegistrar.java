/*
 * Registers EJB call patterns and method patterns, all under CallType.EJB, with the
 * SnapshotContext2 given at construction. The pattern strings come from a seven-entry table built
 * when the class loads. Table entries 2, 0, 6 and 1 become call patterns, and entries 5, 4 and 3
 * become method patterns, added in that order. Each call to registerEjbCalls adds all seven
 * patterns again. When the shared registrationCounter is nonzero, the call also flips the shared
 * toggleFlag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbCallPattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbMethodPattern;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.CallType;

public class EjbInterceptorRegistrar implements EjbCallRegistrationHook
{
    /**
     * Every pattern is added to this context; nothing here replaces it after construction.
     */
    private SnapshotContext2 callRegistry;
    private static final String[] ejbClassNames;

    public EjbInterceptorRegistrar(final SnapshotContext2 runtime) {
        this.callRegistry = runtime;
    }

    public void registerEjbCalls() {
        final int registrationCounter = DynamicRulesManager_Factory.registrationCounter;
        // The four call patterns are added before the three method patterns, and each entry in the
        // table is used exactly once.
        this.callRegistry.addCallPattern(new EjbCallPattern(EjbInterceptorRegistrar.ejbClassNames[2]), CallType.EJB);
        this.callRegistry.addCallPattern(new EjbCallPattern(EjbInterceptorRegistrar.ejbClassNames[0]), CallType.EJB);
        this.callRegistry.addCallPattern(new EjbCallPattern(EjbInterceptorRegistrar.ejbClassNames[6]), CallType.EJB);
        this.callRegistry.addCallPattern(new EjbCallPattern(EjbInterceptorRegistrar.ejbClassNames[1]), CallType.EJB);
        this.callRegistry.addMethodPattern(new EjbMethodPattern(EjbInterceptorRegistrar.ejbClassNames[5]), CallType.EJB);
        this.callRegistry.addMethodPattern(new EjbMethodPattern(EjbInterceptorRegistrar.ejbClassNames[4]), CallType.EJB);
        this.callRegistry.addMethodPattern(new EjbMethodPattern(EjbInterceptorRegistrar.ejbClassNames[3]), CallType.EJB);
        // The counter is read at the start of the method, so the flip depends on its value before
        // any patterns were added.
        if (registrationCounter != 0) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
    }

    static {
        // decodes the obfuscated class name table
        String[] decoded = new String[7];
        String[] array = decoded;
        int currentIndex = 0;
        String literal = "";
        int actionWhenFinished = -1;
        // A state machine fills slots 0 through 6 in order: the first pass (state -1) writes slot
        // 0, each of states 0 to 4 writes the next slot, and state 5 writes slot 6 and publishes
        // the array. Each pass XORs the literal's characters with five values cycled by index mod
        // 5.
        while (true) {
            char[] chars = literal.toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char c = chars[position];
                int i = position;
                int n;
                switch (i % 5) {
                case 0:
                    n = 86;
                    break;
                case 1:
                    n = 66;
                    break;
                case 2:
                    n = 34;
                    break;
                case 3:
                    n = 105;
                    break;
                default:
                    n = 69;
                    break;
                }
                chars[i] = (char) (c ^ n);
            }
            String decodedString = (new String(chars)).intern();
            switch (actionWhenFinished) {
                case 0:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 2;
                    literal = "";
                    actionWhenFinished = 1;
                    continue;
                case 1:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 3;
                    literal = "";
                    actionWhenFinished = 2;
                    continue;
                case 2:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 4;
                    literal = "";
                    actionWhenFinished = 3;
                    continue;
                case 3:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 5;
                    literal = "";
                    actionWhenFinished = 4;
                    continue;
                case 4:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 6;
                    literal = "";
                    actionWhenFinished = 5;
                    continue;
                case 5:
                    array[currentIndex] = decodedString;
                    ejbClassNames = decoded;
                    break;
                default:
                    array[currentIndex] = decodedString;
                    array = decoded;
                    currentIndex = 1;
                    literal = "";
                    actionWhenFinished = 0;
                    continue;
            }
            break;
        }
    }
}
