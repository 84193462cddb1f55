/*
 * Reads sensitive-data filters from an agent configuration element, then applies a scrubber that
 * replaces matching values with asterisks. A filter has a match type, a value and the kinds of
 * data it applies to. Parsing must refuse a filter without a value, and scrubbing edits argument
 * arrays and maps in place.
 */
package com.fenvetra.ee.agent.util.scrub;

import com.appdynamics.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.InputSource;
import org.junit.Test;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SensitiveDataScrubberTest {

    /**
     * Parses an XML string and returns its root element, the form that parseRules takes.
     */
    private static Element parse(String xml) throws Exception {
        return new DocumentBuilderFactoryImpl().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    @Test
    public void parsesTheFiltersOfAConfigFile() throws Exception {
        // The third filter has neither applies-to nor match-type, yet it is still counted among
        // the three.
        Set<ScrubFilter> filters = ScrubFilter.parseRules(parse(
                "<app-agent-configuration><sensitive-data-filters>"
                + "<sensitive-data-filter applies-to='environment-variables,system-properties' match-type='CONTAINS' value='password'/>"
                + "<sensitive-data-filter applies-to='jvm-parameters' match-type='REGEX' value='.*[Kk]ey'/>"
                + "<sensitive-data-filter value='token'/>"
                + "</sensitive-data-filters></app-agent-configuration>"));
        assertEquals(3, filters.size());
        // The assertions rely on the set iterating in the order the filters were declared.
        ScrubFilter first = filters.iterator().next();
        // CONTAINS matches regardless of case (PASSWORD against password), and only for the kinds
        // the filter lists: system properties match, JVM parameters do not.
        assertTrue(first.matches("db.PASSWORD", SensitiveDataConfig.Type.SYSTEM_PROPERTIES));
        assertFalse(first.matches("db.PASSWORD", SensitiveDataConfig.Type.JVM_PARAMETERS));
    }

    @Test
    public void refusesAFilterWithoutAValue() throws Exception {
        try {
            // The filter sits directly under the root, and it is still read: its missing value
            // throws IllegalArgumentException.
            ScrubFilter.parseRules(parse("<x><sensitive-data-filter match-type='EQUALS'/></x>"));
            fail();
        } catch (IllegalArgumentException expected) {
            // the config watcher logs it and keeps the old filters
        }
    }

    @Test
    public void hidesSensitiveValues() {
        // The list mixes a ScrubFilter with a plain string. The string "secret" also acts as a
        // filter, as my.secret.key shows below.
        SensitiveDataScrubber scrubber = new SensitiveDataScrubber(Arrays.asList(
                new ScrubFilter(null, ScrubFilter.MatchType.CONTAINS, "password"), "secret"), null);
        String[] args = {"-Ddb.password=hunter2", "-Dapp.name=shop", "-Xmx1g", "-Dmy.secret.key=abc"};
        // For each -D argument, the name before '=' is matched and only the part after it is
        // replaced; -Xmx1g is left as it is.
        scrubber.scrub(args, SensitiveDataConfig.Type.SYSTEM_PROPERTIES, "-D");
        assertArrayEquals(new String[] {"-Ddb.password=****", "-Dapp.name=shop", "-Xmx1g", "-Dmy.secret.key=****"}, args);

        Map<String, String> env = new HashMap<String, String>();
        env.put("DB_PASSWORD", "x");
        env.put("HOME", "/root");
        // For maps, the keys are matched and the matching values are replaced; other entries keep
        // their values.
        scrubber.scrub(env, SensitiveDataConfig.Type.ENVIRONMENT_VARIABLES);
        assertEquals("****", env.get("DB_PASSWORD"));
        assertEquals("/root", env.get("HOME"));
    }
}
