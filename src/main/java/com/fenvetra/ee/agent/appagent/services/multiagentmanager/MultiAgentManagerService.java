/*
 * Launches child agent processes from inside the running host agent and tracks each one in a map
 * keyed by its process identity. Configuration entries set how many plain agents to start, an
 * application driver class path, a replacement agent config XML file with optional text
 * substitution, a custom service directory and queued custom-agent property strings. On the first
 * launch, createEnvironment builds a copied install directory, a base runtime directory, a proxied
 * Instrumentation and the agent-jar class path, and later launches reuse them. start, setEnabled
 * and both startCustomAgent methods reach startAgent. stop, setEnabled(false) and deleteAgent shut
 * agents down and drop them from the map.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.StopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

/**
 * One injected instance holds the shared state for every child agent, so startAgent uses whatever
 * driver and file settings are current at the moment each agent is launched.
 */
@Singleton
public class MultiAgentManagerService implements IdentityAccessor, MultiAgentConfigurable, DoNotObfuscate {

    /**
     * Static and assigned in the static initializer, so it is ready before any instance method
     * logs.
     */
    protected static Logger logger;
    

    /**
     * Defaults to true; start launches agents only while it is true, and startCustomAgent queues a
     * request instead of launching when it is false.
     */
    protected boolean enabled = true;
	/**
	 * Target count of plain agents started with no custom properties; at zero, startNewAgents
	 * launches none and only starts queued custom agents.
	 */
	private int numAgentsToStart = 0;

    /**
     * Null until createEnvironment creates it, and set back to null by stop and setEnabled(false);
     * getNumberOfAgents and getAgentNames treat null as no agents.
     */
    protected JavaSpecificMap<ProcessIdentity, ChildAgent> mapOfAgents;

    /**
     * Set only as the last step of createEnvironment, so a failure part way leaves it false and
     * the next startAgent repeats the whole setup; the file setters recopy only once it is true.
     */
    protected boolean environmentCreated;

    /**
     * Proxy around the host agent's Instrumentation, built once and handed to every ChildAgent
     * launch.
     */
    private Instrumentation instrumentation;

    /**
     * Parent of the base runtime directory; its absolute path is also passed to each ChildAgent.
     */
    protected File multiAgentRuntimeDir;
    /**
     * Static; set only by configure(ConfigData), and prepareFakeInstallDirectory copies from it,
     * so that overload must run before the first launch.
     */
    private static File realAgentInstallDirectory = null;

    /**
     * One-element class path holding the agent jar from the host install directory, passed to
     * every launch.
     */
    protected URL[] classPath;

    /**
     * Holds only the driver class path entries that existed as regular files when parsed.
     */
    protected URL[] appDriverClassPath;

    /**
     * Host agent's runtime directory, read during createEnvironment and passed to each launch.
     */
    protected String originalAgentRuntimeDir;

    /**
     * Host node name, used by the runtime directory copy filter and passed to each launch.
     */
    protected String baseNodeName;

    /*
    	Hooks for modifying AppServer driver class path
     */
    protected String driverClassName;
    /**
     * Raw text as last given, returned by getDriverClassPath even when none of its entries exist.
     */
    private String driverClassPath;
    /**
     * Path of a config XML file copied into the install copy; null or empty skips the copy.
     */
    private String replaceAgentConfigXMLFileName;
    /**
     * Directory whose contents are copied into the install copy; null or empty skips it.
     */
    private String customServiceDirectorySource;
    /**
     * Specification handed to a TextReplacer while the replacement config XML file is copied; null
     * or empty means no substitution.
     */
    private String agentConfigXMLFileSubstitution;

    /**
     * Install copy under the agent home directory; its absolute path is published through a system
     * property.
     */
    private File fakeInstallDirectory;

    /**
     * Sequence number for the next ChildAgent; it advances only after a successful launch and
     * registration, so a duplicate identity or a failed launch leaves the number to be reused.
     */
    protected int nextAgentNum = 1;

    /**
     * Created on first registration; editors are applied to each line in registration order.
     */
    private List<AgentXMLEditor> listOfXMLEditors;
    /**
     * Property strings queued by configuration or by startCustomAgent while disabled;
     * startInitialCustomAgents launches them and then sets the list to null.
     */
    private List<String> listOfInitialAgentStartProps;
    /**
     * Only stored and returned here.
     */
    private boolean shouldShareClassesWithHostAgent;

    // Table of encoded text, decoded once when the class is loaded
    private static final String[] strings;

    static {
        // Every position in this table is referenced by index elsewhere in the class, so entries
        // must keep their order.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] table = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            table[index] = decode(encoded[index]);
        }
        // Assigned only after every entry is decoded, so no partially filled table is ever
        // published.
        strings = table;
        logger = Logger.getLogger(decode(""));
        // Starts out null, so configure(ConfigData) must supply the host install directory before
        // an environment is built.
        realAgentInstallDirectory = null;
    }

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo 5, so the key
     * pattern repeats every five characters; index 7, for example, uses the case-2 key because 7 %
     * 5 is 2. XOR with the same key is its own inverse, so running the result through decode again
     * returns the input. Interning makes equal decoded strings share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Public no-argument constructor for injection; all real setup happens later in configure and
     * createEnvironment.
     */
    @Inject
    public MultiAgentManagerService() {
    }

    /**
     * Uses the runtime class, so a subclass reports its own name.
     */
    public String getName() {
        return this.getClass().getName();
    }

    @Override
    public void setServiceContext(KernelHost kernelHost) {
    }

    /**
     * Records the host install directory before reading the entries, because the install copy is
     * built from it on the first launch.
     */
    @Override
    public void configure(ConfigData configData) throws ConfigurationException {
        realAgentInstallDirectory = new File(AgentContext2.getInstance().getAgentInstallDir());
        configure(configData.getProperties());
    }



    /**
     * Each entry's key is compared against table entries and unrecognised keys are ignored. Any
     * exception, such as an unreadable driver jar, is wrapped in a ConfigurationException; entries
     * processed before the failure stay applied.
     */
    public void configure(Map<String,String> config) throws ConfigurationException {
    	try {
    		for(Map.Entry<String,String> e : config.entrySet()) {
    			String key = e.getKey();
    			String val = e.getValue();
    			
    			if (key.equals(strings[29])) {
    				enabled = StringUtils.isValidName(val);

    			} else if (key.equals(strings[31])) {
    				// The current count is passed as the default value.
    				numAgentsToStart = StringUtils.toIntOrDefault(val, numAgentsToStart);

                } else if(key.equals(strings[28])) {
                    parseAppDriverClassPath(val);

                } else if(key.equals(strings[34])) {
                    replaceAgentConfigXMLFileName = val;

                } else if(key.equals(strings[30])) {
                	customServiceDirectorySource = val;
                	
                } else if(key.equals(strings[32])) {
                	agentConfigXMLFileSubstitution = val;

                } else if (key.startsWith(strings[33])) {
                    // A prefix match rather than equality, so several keys sharing the prefix each
                    // queue one custom agent.
                    createInitialCustomStartAgent(val);

                } else if (key.equals(strings[27])) {
                    // The current setting is passed as the default value.
                    shouldShareClassesWithHostAgent = StringUtils.toBoolean(val, shouldShareClassesWithHostAgent);
                }

    		}

        } catch (Exception e) {
            throw new ConfigurationException(e.toString(), e);
        }
    }


    @Override
    public void start() throws StartException {
        // Agents are launched only while enabled; an exception reaching here is logged and
        // rethrown as a StartException whose message has a table prefix.
        try{
            if(enabled) {
                startNewAgents();
            }

        }catch(Exception e){
            logger.error(e.toString(), e);
            throw new StartException(strings[7]+e.toString(), e);
        }
    }

    @Override
    public void allServicesStarted() {
    }
    

    public void stop() throws StopException {
        // Every agent is shut down before the map is discarded, so getNumberOfAgents reports zero
        // afterwards.
        shutdownAllAgents();
        mapOfAgents = null;
    }

    @Override
    public void hotDisable() {
    }

    @Override
    public void hotEnable() {
    }

    private void startNewAgents() {
        try{
            // Shortfall between the target and the agents already tracked; with a target of 3 and
            // none running it is 3 and startAgent runs three times, while with 3 already running
            // it is 0 and only queued custom agents are started.
            int currNumAgents = (mapOfAgents != null ? mapOfAgents.size() : 0);
            int numAgentsToStartNow = numAgentsToStart - currNumAgents;;
            if(numAgentsToStartNow > 0) {
                for (int i=0; i < numAgentsToStart; i++) {
                    startAgent(null);
                }
            }

            // Queued custom agents start after the plain ones on every call.
            startInitialCustomAgents();
            
        }catch(Exception e){
            // Errors are logged and not rethrown, so callers such as start and setEnabled carry
            // on.
            logger.error(e.toString(),e);
        }
    }

    /**
     * Builds the shared environment lazily, creates a ChildAgent with the next sequence number,
     * and launches and registers it only when its identity is not already in the map; a duplicate
     * identity is logged and null is returned.
     */
    protected ProcessIdentity startAgent(Properties customProperties) throws Exception {
       ProcessIdentity processIdentity = null;

        if(!environmentCreated) {
            createEnvironment();

        }

        ChildAgent childAgent = new ChildAgent(nextAgentNum, multiAgentRuntimeDir.getAbsolutePath(),
                                this, customProperties, true);
        if(!mapOfAgents.containsKey(childAgent.getIdentity())) {
            // Driver overrides apply only when both an existing driver jar path and a class name
            // from a jar manifest were found.
            if(appDriverClassPath != null && driverClassName != null) {
                // Modify the ClassLoader driver class path of new agent
                childAgent.setAppDriverClassPath(appDriverClassPath);
                childAgent.setDriverClassName(driverClassName);
            }
            // Launching before the map insert means an exception leaves the agent unregistered and
            // the sequence number unchanged.
            childAgent.launch(instrumentation, classPath, originalAgentRuntimeDir, baseNodeName);
            processIdentity = childAgent.getIdentity();
            mapOfAgents.put(processIdentity, childAgent);
            logger.info(strings[18]+processIdentity.toString()+strings[19]);
            
            // Keep track of sequence of new agents
            nextAgentNum++;

        } else {
            logger.warn(strings[20]);
        }

        return processIdentity;
    }


    /**
     * Steps run in order: map, class path, Instrumentation proxy, install copy and its system
     * property, then the base runtime directory; the flag is set last.
     */
    protected void createEnvironment() throws IOException, URISyntaxException {
        if (mapOfAgents == null) {
            mapOfAgents = new JavaSpecificMap<ProcessIdentity, ChildAgent>();
        }

        // Uses the host install directory, not the copy, so child agents load the host agent jar.
        classPath = setClassPath(AgentContext2.getInstance().getAgentInstallDir());

        // The proxy forwards calls through InstrumentationProxyHandler to the host agent's
        // Instrumentation.
        instrumentation = (Instrumentation)Proxy.newProxyInstance(this.getClass().getClassLoader(),
                        new Class[] {Instrumentation.class}, 
                        new InstrumentationProxyHandler(AgentContext.getInstance().getInstrumentationManager().getInstrumentation(), logger));

        String agentHomeDir = JavaAgent.getInstance().getAgentHomeDir();
        fakeInstallDirectory = new File(new File(agentHomeDir), strings[4]);
        // Must follow the assignment above, because the copy helpers write into
        // fakeInstallDirectory.
        prepareFakeInstallDirectory();

        // Publish the fake installation directory through a system property
        System.setProperty(strings[5], fakeInstallDirectory.getAbsolutePath());
        
        multiAgentRuntimeDir = new File(new File(agentHomeDir), strings[6]);
        originalAgentRuntimeDir = AgentContext2.getInstance().getAgentRuntimeDir();
        // Node name read from the host kernel's configuration channel.
        baseNodeName = JavaAgent.getInstance().getKernel().getConfigManager().getIConfigChannel().getComponentNodeName();
        prepareBaseRuntimeDir(multiAgentRuntimeDir.getAbsolutePath(), originalAgentRuntimeDir, baseNodeName);

        environmentCreated = true;
    }

    /**
     * Returns a new one-element array holding the agent jar URL and sets no field;
     * createEnvironment assigns the result.
     */
    protected URL[] setClassPath(String agentInstallDir) throws MalformedURLException{
    	URL[] classPath;
        File agentJarFile = new File(agentInstallDir, strings[23]);
        classPath = new URL[] {agentJarFile.toURI().toURL()};
        return classPath;
    }


    /**
     * Creates the base runtime subdirectory, then copies the host runtime subdirectory into it
     * through RuntimeDirFileFilter, which receives the host node name.
     */
    private void prepareBaseRuntimeDir(String agentRuntimeDir, String currAgentRuntimeDir,
                                    String currAgentNodeName) throws IOException {
        
        File baseRuntimeDir = new File(new File(agentRuntimeDir), strings[14]);
        baseRuntimeDir.mkdirs();
        FileUtils.copyDirectory(new File(new File(currAgentRuntimeDir), strings[13]), baseRuntimeDir, new RuntimeDirFileFilter(this, currAgentNodeName));
    }



    /**
     * Copies the real install through AgentDirectoryFilter first and then overlays the config file
     * and the service directory, so the overlays replace any copied files of the same name.
     */
    private void prepareFakeInstallDirectory() throws IOException, URISyntaxException {
        fakeInstallDirectory.mkdirs();
        FileUtils.copyDirectory(realAgentInstallDirectory, fakeInstallDirectory, new AgentDirectoryFilter(this));

        copyAgentConfigXMLFileToInstallDirectory();
        copyCustomServiceDirectoryContents();    	
    }

    private void copyAgentConfigXMLFileToInstallDirectory() throws IOException{
        // Prepare agent config XML file

        if(replaceAgentConfigXMLFileName != null && replaceAgentConfigXMLFileName.length() > 0) {
            // A missing file or a directory falls through to the warning and leaves the copied
            // config file in place.
            File customAgentConfigFile = new File(replaceAgentConfigXMLFileName);
            if(customAgentConfigFile.exists() && !customAgentConfigFile.isDirectory()) {
                File fakeInstallConfDir = new File(fakeInstallDirectory, strings[0]);
                fakeInstallConfDir.mkdirs();
                File fakeAgentConfigFile = new File(fakeInstallConfDir, strings[3]);

                // The output is truncated and rewritten on every call, so a later
                // setReplaceAgentConfigXMLFile replaces the earlier copy.
                InputStream in = new FileInputStream(customAgentConfigFile);
                FileOutputStream out = new FileOutputStream(fakeAgentConfigFile);
                
                TextReplacer xmlFileEditor = null;
                if(agentConfigXMLFileSubstitution != null && agentConfigXMLFileSubstitution.length() > 0) {
                	try {
                		// The substitution editor is registered only for this copy and removed in
                		// the finally block, so repeated copies do not stack editors; a
                		// construction failure is logged and the copy proceeds without it.
                		xmlFileEditor = new TextReplacer(agentConfigXMLFileSubstitution);
                		registerAgentXMLEditor(xmlFileEditor);
                	} catch(Exception e) {
                		logger.error(e.toString(), e);
                	}
                }

                try {
                    // With no editors the file is copied byte for byte; otherwise in becomes an
                    // in-memory stream of the edited lines, and the finally block closes that
                    // stream.
                    if(listOfXMLEditors != null && listOfXMLEditors.size() > 0) {
                        in = getEditedXMLInputStream(in);
                    }
                    
                    IOUtils.copy(in, out);

                } finally {
                    if(xmlFileEditor != null) {
                        deregisterAgentXMLEditor(xmlFileEditor);
                    }
                    if(out != null){
                        out.close();
                    }
                    if(in != null){
                        in.close();
                    }
                }

                // Returning here skips the warning that is logged for a missing or directory path.
                return;
            } 
            logger.warn(strings[1]+replaceAgentConfigXMLFileName+strings[2]);
        }
    }
    
    private void copyCustomServiceDirectoryContents() throws IOException{
        // The whole directory is copied with no filter into a fixed subdirectory of the install
        // copy; a path that is not a directory only produces a warning.
        if(customServiceDirectorySource != null && customServiceDirectorySource.length() > 0) {
            File customServiceDir = new File(customServiceDirectorySource);
        	if(customServiceDir.isDirectory()){
        		File destinationDir = new File(fakeInstallDirectory, strings[25]);
        		destinationDir.mkdirs();
        		FileUtils.copyDirectory(customServiceDir, destinationDir, null);
        		return;
        	}
            logger.warn(strings[24]+customServiceDirectorySource+strings[26]);        	
        }

    }
    
    @Override
    public int getNumberOfAgents() {
        // Zero before the first launch and after stop or setEnabled(false).
        if(mapOfAgents != null) {
            return mapOfAgents.size();
        }
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling with no map starts agents, disabling shuts down every agent and discards the
        // map, and enabling while a map exists does nothing.
        if(mapOfAgents == null && enabled) {
            startNewAgents();
        } else if(!enabled){
            shutdownAllAgents();
            mapOfAgents = null;
        }
    }


    @Override
    public String deleteAgent(String agentId) {
        String result;
        try {
            // A parse failure reaches the catch block, and its exception text becomes the return
            // value.
            ProcessIdentity deleteMe = ProcessIdentity.parse(agentId);
            ChildAgent targetAgent;
            // The agent is removed from the map before shutdown, so it is no longer tracked even
            // if shutdown throws.
            if(mapOfAgents != null && (targetAgent = mapOfAgents.remove(deleteMe)) != null){
                targetAgent.shutdown();
                result = strings[35]+agentId;
                
            } else {
            	result = strings[36]+agentId+strings[37];
            }
        } catch (Exception e) {
            logger.error(e.toString(),e);
            result = e.toString();
        }

        return result;
    }

    @Override
    public String getAgentNames() {
        // Joins the identity strings of all tracked agents, adding the separator only between
        // entries.
        StringBuilder sb = new StringBuilder();
        if(mapOfAgents != null) {
            for(ChildAgent ca : mapOfAgents.values()) {
                if(sb.length()>0) {
                    sb.append("");
                }
                sb.append(ca.getIdentity().toString());
            }
        }
        return sb.toString();
    }
    /**
     * Keeps the raw text, then splits it and keeps only entries that exist as regular files; three
     * entries where one is missing and one is a directory yield a one-URL path. When none survive,
     * the earlier path and class name stay in effect.
     */
    private void parseAppDriverClassPath(String val) throws URISyntaxException, IOException {
        driverClassPath = val;
        String[] paths = val.split(strings[21]);
        List<URL> classPathURLs = new ArrayList<URL>(paths.length);
        for(String cp : paths) {
            File cpFile = new File(cp);
            if(cpFile.exists() && !cpFile.isDirectory()) {
                classPathURLs.add(cpFile.toURI().toURL());
            }
        }

        if(classPathURLs.size() > 0) {
            appDriverClassPath = classPathURLs.toArray(new URL[classPathURLs.size()]);

            // Look up the driver class name in the jar manifests
            getDriverClassName();
        }
    }

    /**
     * Opens each driver jar in class path order and reads one main manifest attribute, stopping at
     * the first jar that defines it; the field is reassigned on each jar read, so it ends null
     * when no jar defines it.
     */
    private void getDriverClassName() throws URISyntaxException, IOException {

        for(URL appDriverClassPathURL : appDriverClassPath) {
            File jar = new File(appDriverClassPathURL.toURI());
            JarFile jarFile = new JarFile(jar);
            Manifest manifest = jarFile.getManifest();
            if(manifest != null) {
                Attributes attributes = manifest.getMainAttributes();
                if(attributes != null) {
                    driverClassName = attributes.getValue(strings[15]);
                    if(driverClassName != null) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only shuts agents down; callers decide whether to discard the map.
     */
    private void shutdownAllAgents() {
        if (mapOfAgents != null) {
            for (ChildAgent childAgent : mapOfAgents.values()) {
                childAgent.shutdown();
            }
        }
    }

    @Override
    public void setNumberOfAgents(int numAgents) {
        // Changes only the target; nothing launches until startNewAgents runs again.
        numAgentsToStart = numAgents;
    }

    @Override
    public String getDriverClassPath() {
        return driverClassPath;
    }

    @Override
    public void setDriverClassPath(String driverClassPath) {
        // Errors are only logged, so the earlier driver settings may remain in effect.
        try {
            parseAppDriverClassPath(driverClassPath);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    @Override
    public String startCustomAgent(Properties customProperties) {
        String result=null;
        // When enabled the agent starts now and its identity string is returned; otherwise the
        // properties are serialised and queued, and the returned message comes from the table.
        if(enabled) {
            try{
                ProcessIdentity pi = startAgent(customProperties);
                result = pi.toString();

            }catch(Exception e){
                result = strings[17] + e.toString();
                logger.error(result,e);
            }
        } else {
            // Create a custom start agent to be launched on start of agent...not now
            String propertyStrings = createString(customProperties);
            createInitialCustomStartAgent(propertyStrings);
            result = strings[16];
        }
        return result;
    }

    protected String createString(Properties customProperties) {
        // Produces comma-separated key and value pairs in the Properties iteration order; keys and
        // values are cast to String, so a non-string entry throws ClassCastException.
        StringBuilder sb = new StringBuilder();
        for(Map.Entry<Object,Object> e : customProperties.entrySet()) {
            String key = (String) e.getKey();
            String val = (String) e.getValue();
            if(sb.length() > 0) {
                sb.append(',');
            }
            sb.append(key).append("").append(val);
        }
        return sb.toString();
    }

    @Override
    public String startCustomAgent(String applicationName, String tierName, String nodeName,
                    String bootstrapFile, int nodeReuse) {

        // Only non-empty arguments and a positive nodeReuse become properties; a nodeReuse of 0,
        // for example, is left out.
        Properties customProperties = new Properties();
        if(applicationName != null && applicationName.length()>0) {
            customProperties.setProperty(strings[10], applicationName);
        }

        if(tierName != null && tierName.length()>0) {
            customProperties.setProperty(strings[12], tierName);
        }

        if(nodeName != null && nodeName.length()>0) {
            customProperties.setProperty(strings[11], nodeName);
        }
        
        if(bootstrapFile != null && bootstrapFile.length() > 0) {
            customProperties.setProperty(strings[8], bootstrapFile);
        }
        
        if(nodeReuse > 0) {
            customProperties.setProperty(strings[9], Integer.toString(nodeReuse));
        }
        
        return startCustomAgent(customProperties);
    }

    @Override
    public void setReplaceAgentConfigXMLFile(String replaceAgentConfigXMLFileName) {
        // Only replace file if filename not same
        if(!replaceAgentConfigXMLFileName.equals(this.replaceAgentConfigXMLFileName)){
            // When the environment already exists the file is recopied at once; otherwise the new
            // name is used when the environment is first created.
            this.replaceAgentConfigXMLFileName = replaceAgentConfigXMLFileName;
            if(environmentCreated) {
                // reprepare replace file
                try {
                    copyAgentConfigXMLFileToInstallDirectory();

                } catch (IOException e) {
                    logger.error(e.toString(), e);
                }
            }
        }
    }

    @Override
    public String getReplaceAgentConfigXMLFile() {
        return replaceAgentConfigXMLFileName;
    }

	@Override
	public void setCustomServiceDirectorySource(String customServiceDirectorySource) {
        // Only replace directory if filename not same
        if(this.customServiceDirectorySource == null || !this.customServiceDirectorySource.equals(customServiceDirectorySource)){
            // A null stored value always counts as a change; the contents are recopied only once
            // the environment exists.
            this.customServiceDirectorySource = customServiceDirectorySource;
            if(environmentCreated) {
                // copy the service directory again
                try {
                    copyCustomServiceDirectoryContents();
                } catch (IOException e) {
                    logger.error(e.toString(), e);
                }
            }
        }
	}

	@Override
	public String getCustomServiceDirectorySource() {
		return customServiceDirectorySource;
	}

	@Override
	public void setAgentConfigXMLFileSubstitution(String agentConfigXMLFileSubstitution) {
		// Read only when the config XML file is next copied, so it has no effect on agents already
		// launched.
		this.agentConfigXMLFileSubstitution = agentConfigXMLFileSubstitution;
	}

	@Override
	public String getAgentConfigXMLFileSubstitution() {
		return agentConfigXMLFileSubstitution;
	}
	
	/*
		This is the XML editor interface that can modify the agent config xml file as it is
		replicated during child agent creation
	 */
	public void registerAgentXMLEditor(AgentXMLEditor agentXMLEditor) {
		// Created lazily on first registration.
		if(listOfXMLEditors == null) {
			listOfXMLEditors = new ArrayList<AgentXMLEditor>();
		}
		// Duplicates are allowed, so an editor registered twice edits each line twice.
		listOfXMLEditors.add(agentXMLEditor);
	}

	public void deregisterAgentXMLEditor(AgentXMLEditor agentXMLEditor) {
		if(listOfXMLEditors != null) {
			// List.remove drops only the first matching occurrence.
			listOfXMLEditors.remove(agentXMLEditor);
		}
	}

	/**
	 * Reads lines with the platform default encoding, passes each through every editor in order
	 * and writes it back with a '\n' ending, so line endings become '\n' and a final newline is
	 * always present. The whole file is buffered in memory, and closing the LineIterator closes
	 * the input stream.
	 */
	private InputStream getEditedXMLInputStream(InputStream in) throws IOException {
        LineIterator i = IOUtils.lineIterator(in, (String) null);
        ByteArrayOutputStream newOut = null;
        try {
            newOut = new ByteArrayOutputStream();
    		while(i.hasNext()) {
    			String line = i.nextLine();
    			for(AgentXMLEditor hook : listOfXMLEditors) {
    				line = hook.replace(line);
    			}
                newOut.write(line.getBytes());
                newOut.write((int) '\n');
    		}
        } finally {
        	if(newOut != null) {
        		newOut.close();
        	}
            if(i != null) {
                i.close();
            }
        }

        return new ByteArrayInputStream(newOut.toByteArray());
	}

	protected void createInitialCustomStartAgent(String propertyStrings) {
        // Entries are appended, so duplicates each start their own agent.
        if(listOfInitialAgentStartProps == null) {
            listOfInitialAgentStartProps = new ArrayList<String>();
        }
        listOfInitialAgentStartProps.add(propertyStrings);
	}

	/**
	 * Each queued string must split into key and value pairs with exactly two parts each, or an
	 * exception is thrown. It reaches startNewAgents, which logs it; agents started before the bad
	 * entry keep running, and the queue is cleared only after every entry succeeds.
	 */
	private void startInitialCustomAgents() throws Exception {
		if(listOfInitialAgentStartProps != null) {
			for(String customProps : listOfInitialAgentStartProps) {
				String[] keyValPairs = customProps.trim().split("");
				Properties properties = new Properties();
				for(String kv : keyValPairs) {
					String[] keyVal = kv.trim().split("");
					if(keyVal.length == 2) {
						properties.setProperty(keyVal[0].trim(), keyVal[1].trim());

					} else {
						throw new Exception(strings[22]+kv);
					}
				}
				startCustomAgent(properties);
			}
		}
        listOfInitialAgentStartProps = null;
	}

    @Override
    public boolean isShouldShareClassesWithHostAgent() {
        // Only stored and returned here.
        return shouldShareClassesWithHostAgent;
    }

    @Override
    public void setShouldShareClassesWithHostAgent(boolean shouldShareClassesWithHostAgent) {
        this.shouldShareClassesWithHostAgent = shouldShareClassesWithHostAgent;
    }

}
