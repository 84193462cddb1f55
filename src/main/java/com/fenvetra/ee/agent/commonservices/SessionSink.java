package com.fenvetra.ee.agent.commonservices;

import java.util.List;

public class SessionSink {
    public void dispatch(List arg0) {
    }
}
