package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.IAppTierNodeDeterminer;
import com.fenvetra.ee.agent.appagent.ModifiedClassDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.util.Collection;
import java.util.Collections;

/**
 * The determiner that {@link AppTierNodeDeterminer} hands its calls to once the agent jar is on the class path:
 * it reads the application, tier and node names from the controller configuration file (an XML file whose
 * root holds one element for each name).
 */
public class AppTierNodeDeterminerImpl implements IAppTierNodeDeterminer {
    static final String APPLICATION_ELEMENT = "application-name";
    static final String TIER_ELEMENT = "tier-name";
    static final String NODE_ELEMENT = "node-name";

    private volatile String controllerConfigFile;

    @Override
    public void setControllerConfigFile(String path) {
        this.controllerConfigFile = path;
    }

    /** The application, tier and node names of the configuration file; null when the file is unset or unreadable. */
    @Override
    public String[] getAppTierNode() {
        String path = controllerConfigFile;
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Document document = factory.newDocumentBuilder().parse(file);
            Element root = document.getDocumentElement();
            return new String[] { text(root, APPLICATION_ELEMENT), text(root, TIER_ELEMENT), text(root, NODE_ELEMENT) };
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element root, String name) {
        NodeList nodes = root.getElementsByTagName(name);
        if (nodes.getLength() == 0) {
            return null;
        }
        String value = nodes.item(0).getTextContent();
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    /**
     * Compatible when the agent's major version is this jar's (from its manifest); a jar that states no version
     * accepts any given one.
     */
    @Override
    public boolean isCompatibleWithJavaAgent(String javaAgentVersion) {
        if (javaAgentVersion == null || javaAgentVersion.trim().length() == 0) {
            return false;
        }
        Package own = AppTierNodeDeterminerImpl.class.getPackage();
        String ownVersion = own == null ? null : own.getImplementationVersion();
        if (ownVersion == null) {
            return true;
        }
        return majorOf(ownVersion).equals(majorOf(javaAgentVersion.trim()));
    }

    private static String majorOf(String version) {
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        return version.substring(0, end);
    }

    /** This determiner offers no generic functions. */
    @Override
    public Object executeGenericFunction(String name, Object... args) throws UnsupportedOperationException {
        throw new UnsupportedOperationException(name);
    }

    /** It puts nothing on the bootstrap class path. */
    @Override
    public boolean supportsBootstrapClassPath() {
        return false;
    }

    /** It changes no classes before the agent loads. */
    @Override
    public Collection<ModifiedClassDefinition> getModifiedClassDefinitions() {
        return Collections.emptyList();
    }

    /** Versions are compared by their leading (major) number, so dotted versions are read. */
    @Override
    public boolean supportsDottedJavaAgentVersion() {
        return true;
    }
}
