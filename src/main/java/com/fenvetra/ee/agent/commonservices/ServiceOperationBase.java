package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ServiceOperationBase {
    public ServiceOperationBase() {
    }

    public TransientEventData execute(TransientOperationData arg0) {
        return null;
    }

    public ServiceOperationBase(Object arg0, CommonService arg1, Logger arg2) {
    }
}
