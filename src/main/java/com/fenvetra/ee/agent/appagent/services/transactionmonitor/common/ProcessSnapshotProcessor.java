package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;

/**
 * Work run when the snapshot of a request is committed: when the request's business transaction takes
 * snapshots, what the thread gathered before the request was known (the request itself, when it is a process
 * snapshot) goes with the snapshot, unless one was attached already; the request then no longer waits for a
 * snapshot.
 */
public final class ProcessSnapshotProcessor implements Snapshot.Processor {
    private final RequestContext request;
    private final TransactionOntology ontology;

    private ProcessSnapshotProcessor(RequestContext request, TransactionOntology ontology) {
        this.request = request;
        this.ontology = ontology;
    }

    public static ProcessSnapshotProcessor create(RequestContext request, TransactionOntology ontology) {
        return new ProcessSnapshotProcessor(request, ontology);
    }

    @Override
    public void process(Snapshot snapshot) {
        if (ontology.isSnapshotEnabled() && request instanceof ProcessSnapshot
                && snapshot.getProcessSnapshot() == null) {
            snapshot.setProcessSnapshot((ProcessSnapshot) request);
        }
        request.setSnapshotPending(false);
    }
}
