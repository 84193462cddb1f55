/*
 * Wire-format tests for the PHP agent's messages: a start-node request must read back its names,
 * and a truncated config response must fail to parse.
 */
package appdynamics.pb;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.google.protobuf.InvalidProtocolBufferException;

public class PHPAgentProtobufsTest {

    @Test
    public void startNodeRequestReadsBackTheFieldsItWasWrittenWith() throws Exception {
        PHPAgentProtobufs.StartNodeRequest request = PHPAgentProtobufs.StartNodeRequest.newBuilder()
                .setAppName("shop").setTierName("web").setNodeName("web-1").build();

        PHPAgentProtobufs.StartNodeRequest parsed = PHPAgentProtobufs.StartNodeRequest.parseFrom(request.toByteArray());

        assertEquals("shop", parsed.getAppName());
        assertEquals("web", parsed.getTierName());
        assertEquals("web-1", parsed.getNodeName());
        // Equality catches any field that differs from the request, not only the three names.
        assertEquals(request, parsed);
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedConfigResponseFailsToParse() throws Exception {
        // The version 1234567890123 needs 41 bits, so its varint alone takes six bytes, more than
        // the three-byte prefix keeps.
        byte[] bytes = PHPAgentProtobufs.ConfigResponse.newBuilder()
                .setCurrentVersion(1234567890123L)
                .setAgentState(PHPAgentProtobufs.ConfigResponse.AgentState.REGISTERED)
                .build().toByteArray();

        // cut inside the varint of the version
        PHPAgentProtobufs.ConfigResponse.parseFrom(Arrays.copyOf(bytes, 3));
    }
}
