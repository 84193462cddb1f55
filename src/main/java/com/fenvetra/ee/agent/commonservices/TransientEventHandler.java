package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.util.logging.Logger2;
import java.util.List;

public interface TransientEventHandler {
    List convertEvents(List arg0, Logger2 arg1);

    List fetchEvents(Logger2 arg0);

}
