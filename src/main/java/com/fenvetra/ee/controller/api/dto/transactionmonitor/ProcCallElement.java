package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * A call element of a process snapshot, with the business transactions that ran through it.
 */
public class ProcCallElement extends CallElement {

    private static final long serialVersionUID = 1L;

    private ProcCallElementBTData[] procCallElementBTDataArr;

    public ProcCallElementBTData[] getProcCallElementBTDataArr() {
        return procCallElementBTDataArr;
    }

    public void setProcCallElementBTDataArr(ProcCallElementBTData[] procCallElementBTDataArr) {
        this.procCallElementBTDataArr = procCallElementBTDataArr;
    }
}
