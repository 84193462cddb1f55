package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import java.util.List;
import javax.servlet.http.HttpServletResponse;

public class DEFAULT_MAX_BACKLOG {
    public DEFAULT_MAX_BACKLOG() {
    }

    public int writeResponse(HttpServletResponse arg0) {
        return 0;
    }

    public void publishEvents(List arg0) {
    }

    public void writeMetrics(HttpServletResponse arg0, String arg1, boolean arg2) {
    }

    public DEFAULT_MAX_BACKLOG(MetricRegistry arg0) {
    }

    public void flush() {
    }

    public void reset() {
    }

}
