/*
 * Holds eleven public string constants, each assigned exactly once in the static initializer from
 * a decoded array by fixed index. Fields marked with @FieldName also carry a class name, an
 * enabled flag and a version. The initializer never reads those annotations, so they do not change
 * the assigned values. Assignment order differs from declaration order, so a field's index is
 * fixed only by the assignment block at the end of the initializer.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.appdynamics.TypeMarker;
import com.fenvetra.ee.util.javaspecific.FieldName;

@TypeMarker
public class ExitPointDelegateNames
{
    public static final String defaultExitPoint;
    public static final String jdbcExitPoint;
    public static final String httpExitPoint;
    public static final String jmsExitPoint;
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.mongodb.MongoDBExitPointDelegate",
        enabled = true, version="4.2.0.0")
    public static final String mongoDbExitPoint;
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.binary.remoting.cql.CQLExitPointDelegate",
        enabled = true, version="4.2.0.0")
    public static final String cqlExitPoint;
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon.AWSExitPointDelegate",
        enabled = true, version="4.2.0.0")
    public static final String awsExitPoint;
    public static final String webServicesExitPoint;
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.jolt.JoltExitPointDelegate",
        enabled = true, version="4.2.0.0")
    public static final String joltExitPoint;
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka.KafkaExitPointDelegate",
        enabled = true, version="4.3.0.0")
    public static final String kafkaExitPoint;
	
    @FieldName(
        className = "com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message.VertxMessageExitPointDelegate",
        enabled = true, version="4.3.2.0")
    public static final String vertxMessageExitPoint;

    // names are stored XOR-masked and unmasked once when the class loads
    static
    {
        // The array has eleven elements, and indexes 0 to 10 are each used by exactly one
        // constant. Adding a constant needs both a new element here and a new assignment below.
        String[] masked = {"", "", "", "", "", "", "", "", "", "", ""};
        String[] names = new String[masked.length];
        for (int i = 0; i < masked.length; i++)
        {
            char[] chars = masked[i].toCharArray();
            // The XOR key comes from the position modulo 5, using keys 48, 76, 97, 14 and 68. For
            // example, position 7 gives 7 % 5 = 2 and key 97.
            for (int j = 0; j < chars.length; j++)
            {
                int mask;
                switch (j % 5)
                {
                    case 0:
                        mask = 48;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 97;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            // Interning makes each decoded value share the pooled instance of any equal string.
            names[i] = new String(chars).intern();
        }
        // Indexes do not follow field order; for instance, kafkaExitPoint takes index 2 while
        // jdbcExitPoint takes index 4. Because the fields are static final, the compiler rejects a
        // missing or duplicate assignment here.
        defaultExitPoint = names[0];
        httpExitPoint = names[1];
        kafkaExitPoint = names[2];
        awsExitPoint = names[3];
        jdbcExitPoint = names[4];
        joltExitPoint = names[5];
        cqlExitPoint = names[6];
        mongoDbExitPoint = names[7];
        webServicesExitPoint = names[8];
        vertxMessageExitPoint = names[9];
        jmsExitPoint = names[10];
    }

}
