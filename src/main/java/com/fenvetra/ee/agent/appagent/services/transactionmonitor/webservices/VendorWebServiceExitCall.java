/*
 * Supplies the vendor name that WebServiceExitCall needs for exit names, default properties and
 * runtime values; the constructor just forwards to the superclass.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public class VendorWebServiceExitCall extends WebServiceExitCall {
    public VendorWebServiceExitCall(MethodExecutionEnvironment methodEntryEnvironment, NameSource exitInfo) {
        super(methodEntryEnvironment, exitInfo);
    }    private static final String vendorName;
    
    @Override
    protected String getVendorName() {
        return vendorName;
    }
    static {
        char[] obf = "".toCharArray();
        for (int i = 0, _len = obf.length; i < _len; i++) {
                // Each char is XOR-ed with a key that repeats every five positions, and the result
                // is interned once at class load.
                obf[i] = (char)(obf[i] ^ ((i % 5) == 0 ? 61 : (i % 5) == 1 ? 124 : (i % 5) == 2 ? 105 : (i % 5) == 3 ? 105 : 100));
        }
        vendorName = new String(obf).intern();
    }
}
