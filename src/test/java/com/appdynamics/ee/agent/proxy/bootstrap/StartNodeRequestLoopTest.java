/*
 * Drives the proxy's start-node loop over ZeroMQ the way an agent does: a DEALER socket sends a
 * request on the control socket and waits for a reply. Both valid and unparseable requests must
 * get a reply naming the data socket directory.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import appdynamics.pb.PHPAgentProtobufs.StartNodeRequest;
import appdynamics.pb.PHPAgentProtobufs.StartNodeResponse;

import java.io.File;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.zeromq.ZMQ;

public class StartNodeRequestLoopTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ZMQ.Context agentContext;
    private static ZMQ.Socket agent;

    /**
     * The proxy is started from its directory, as its entry point does after its checks; an agent's
     * start-node socket connects to the control socket there.
     */
    @BeforeClass
    public static void startProxy() {
        BootstrapSupport.useDirectory(dir.getRoot().getAbsolutePath());
        BootstrapSupport.applyProperties(new Properties());
        // One I/O thread is enough for the single test socket.
        agentContext = ZMQ.context(1);
        agent = agentContext.socket(ZMQ.DEALER);
        // The identity is set before connect, as ZeroMQ applies it only to later connections.
        agent.setIdentity(BootstrapSupport.getIdentityFrame());
        // A 10-second receive timeout makes recv return null instead of blocking, which the
        // assertNotNull messages report.
        agent.setReceiveTimeOut(10000);
        // Linger 0 lets close and term return without waiting on unsent messages.
        agent.setLinger(0);
        agent.connect("ipc://" + dir.getRoot().getAbsolutePath() + File.separator + "0");
    }

    @AfterClass
    public static void stopAgent() {
        agent.close();
        agentContext.term();
    }

    private static byte[] ask(byte[] request) {
        agent.send(request, 0);
        return agent.recv(0);
    }

    @Test
    public void anAgentsStartNodeRequestIsAnswered() throws Exception {
        byte[] reply = ask(StartNodeRequest.newBuilder()
                .setAppName("shop").setTierName("web").setNodeName("web-1").build().toByteArray());

        assertNotNull("no answer from the proxy", reply);
        assertTrue(StartNodeResponse.parseFrom(reply).hasDataSocketDirPath());
    }

    @Test
    public void aRequestThatDoesNotParseIsStillAnswered() throws Exception {
        // 0xFF starts a varint whose continuation bit is set with no byte after it, so it can
        // never parse.
        byte[] reply = ask(new byte[] {(byte) 0xFF});

        assertNotNull("agent left waiting", reply);
        assertTrue(StartNodeResponse.parseFrom(reply).hasDataSocketDirPath());
    }
}
