package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.logging.Logger2;
import java.util.Properties;
import org.apache.http.client.CredentialsProvider;

public class CallStackCollector {
    public static int getIntProperty(String arg0, int arg1, Properties arg2, Logger2 arg3) {
        return 0;
    }

    public static Integer getIntegerProperty(String arg0, Properties arg1, Logger2 arg2) {
        return null;
    }

    public static Object createContext(CredentialsProvider arg0, Object arg1) {
        return null;
    }

}
