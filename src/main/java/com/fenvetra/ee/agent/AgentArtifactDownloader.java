/*
 * Fetches a named artifact from the agent runtime's server with a ConfigTask request and writes
 * the response body into the version repository's primary directory. When extract is set, it
 * unzips that file under the target directory. It then copies files from the runtime's home
 * directory into the extracted tree, keeping only names that match per-directory regex rules. A
 * failed request is logged and ends the call without an exception, while extraction errors are
 * logged and added to the final info message. The message table and file rules are built once, at
 * class load, and shared by every instance.
 */
package com.fenvetra.ee.agent;

import com.fenvetra.ee.agent.crashdetect.agentRuntime;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.ConfigTask;
import com.fenvetra.ee.util.StreamUtils;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.version.VersionRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AgentArtifactDownloader
{
  private final VersionRepository versionInfo;
  private final agentRuntime serverInfo;
  private final String targetDir;
  private final File downloadDir;
  private final String artifactName;
  private final boolean extract;
  private final Logger2 logger;
  /**
   * Two rules, each pairing a directory name with filename patterns, built from entries 8 to 18 of
   * messages.
   */
  private static final FileRule[] fileRules;
  /**
   * Holds 19 entries filled by the static block; entries 0 to 7 serve as format strings and
   * request values.
   */
  private static final String[] messages;
  
  public AgentArtifactDownloader(String artifactName, boolean extract, String targetDir, agentRuntime serverInfo, VersionRepository versionInfo, Logger2 logger)
  {
    this.artifactName = artifactName;
    this.extract = extract;
    // Downloads always go to the repository's primary directory, fixed here, while extraction goes
    // under targetDir instead.
    this.downloadDir = versionInfo.getPrimaryDirectory();
    this.targetDir = targetDir;
    this.serverInfo = serverInfo;
    this.versionInfo = versionInfo;
    this.logger = logger;
  }
  
  public void download()
    throws IOException
  {
    String host = this.serverInfo.getHost();
    int port = this.serverInfo.getPort();
    String path = this.serverInfo.getPath();
    // The request carries two pairs: a fixed one built from messages 5 and 7, and the artifact
    // name under the key messages[6].
    List params = new ArrayList();
    params.add(new NameValuePair(messages[5], messages[7]));
    params.add(new NameValuePair(messages[6], this.artifactName));
    ConfigTask task = new ConfigTask(host, port, path, this.logger, params);
    ServiceResult result = task.execute();
    // Both error and failure results stop here after logging, and the method returns normally, so
    // nothing is written to disk.
    if ((result.isError()) || (result.isFailure()))
    {
      String errorMessage = String.format(messages[3], new Object[] { result.getStatus() });
      this.logger.error(errorMessage);
      return;
    }
    this.downloadDir.mkdirs();
    // The saved file is named by passing the artifact name through
    // VersionRepository.formatVersion.
    File file = new File(this.downloadDir, VersionRepository.formatVersion(this.artifactName));
    FileOutputStream out = new FileOutputStream(file);
    // Any result that is neither error nor failure is cast to HttpResponse to read its body;
    // another result type would throw ClassCastException.
    InputStream in = ((HttpResponse)result).getInputStream();
    StreamUtils.transferAvailable(in, out);
    in.close();
    out.close();
    String message = String.format(messages[4], new Object[] { this.artifactName, file });
    if (this.extract)
    {
      String extractMessage = extractAndConfigure(file);
      if (extractMessage != null) {
        // The extraction outcome, whether success or error text, goes on its own line after the
        // download message.
        message = message + '\n' + extractMessage;
      }
    }
    this.logger.info(message);
  }
  
  /**
   * Unzips into targetDir/(messages[2] + artifactName) and then applies the file rules. Any
   * exception from either step is caught, logged with its stack trace and returned as text, so
   * download() still writes its info line.
   */
  private String extractAndConfigure(File archive)
  {
    try
    {
      File extractDir = new File(new File(this.targetDir), messages[2] + this.artifactName);
      extractDir.mkdirs();
      this.versionInfo.extractZip(archive, extractDir, true);
      applyRules(extractDir);
      return String.format(messages[0], new Object[] { this.artifactName, this.targetDir });
    }
    catch (Exception exception)
    {
      String errorMessage = String.format(messages[1], new Object[] { exception, this.artifactName, this.targetDir });
      this.logger.error(errorMessage, exception);
      return errorMessage;
    }
  }
  
  public String getArtifactName()
  {
    return this.artifactName;
  }
  
  /**
   * For each rule, mirrors home/dirName into extractDir/dirName; when the runtime reports no home
   * directory, nothing is copied.
   */
  private void applyRules(File extractDir)
    throws IOException
  {
    String homePath = this.serverInfo.getHomeDirectory();
    if (homePath != null)
    {
      File homeDir = new File(homePath);
      for (FileRule rule : fileRules)
      {
        File sourceDir = new File(homeDir, rule.dirName);
        File destinationDir = new File(extractDir, rule.dirName);
        copyFiltered(rule, sourceDir, destinationDir);
      }
    }
  }
  
  /**
   * Walks sourceDir recursively, and each subdirectory maps to a same-named subdirectory under
   * destinationDir. A regular file is copied only if its whole name matches a pattern, because
   * String.matches is anchored at both ends; for example ".*\\.xml" matches "a.xml" but not
   * "a.xml.bak".
   */
  private void copyFiltered(FileRule rule, File sourceDir, File destinationDir)
    throws IOException
  {
    for (File source : sourceDir.listFiles())
    {
      if (!source.isDirectory()) {
        for (String pattern : rule.patterns)
        {
          if (source.getName().matches(pattern))
          {
            File destination = new File(destinationDir, source.getName());
            // Destination directories are created only when a matching file is found, so branches
            // with no matches leave no empty folders behind.
            destination.getParentFile().mkdirs();
            copyFile(source, destination);
            // Stops at the first matching pattern, so a file that matches several patterns is
            // still copied once.
            break;
          }
        }
      } else {
        copyFiltered(rule, source, new File(destinationDir, source.getName()));
      }
    }
  }
  
  /**
   * Overwrites any existing destination file, and the finally block closes both streams even when
   * the transfer throws.
   */
  private void copyFile(File source, File destination)
    throws IOException
  {
    FileInputStream in = new FileInputStream(source);
    FileOutputStream out = new FileOutputStream(destination);
    try
    {
      StreamUtils.transferAvailable(in, out);
    }
    finally
    {
      in.close();
      out.close();
    }
  }
  
  static
  {
    // Decodes the message table one entry per pass.
    String[] strings = new String[19];int index = 0;String str = "";
    // State -1 falls to the default case, which stores entry 0 and moves to state 0 and index 1.
    // Each case k then stores entry k+1 and advances, until case 17 stores index 18 and leaves the
    // loop.
    int state = -1;
    decode:
    for (;;)
    {
      int current = state;char[] chars = str.toCharArray();
      int length = chars.length;for (int i = 0; length > i; i++) {
        // Each character is XORed with the key character at position i % 5, so the five-character
        // key repeats along the string.
        chars[i] = ((char)(chars[i] ^ "@\035f\177Z".charAt(i % 5)));
      }
      str = new String(chars).intern();
      switch (current)
      {
      case 0: 
        strings[index] = str;
        str = "";
        state = 1;
        index = 2;
        break;
      case 1: 
        strings[index] = str;
        str = "";
        state = 2;
        index = 3;
        break;
      case 2: 
        strings[index] = str;
        str = "";
        state = 3;
        index = 4;
        break;
      case 3: 
        strings[index] = str;
        str = "";
        state = 4;
        index = 5;
        break;
      case 4: 
        strings[index] = str;
        str = "";
        state = 5;
        index = 6;
        break;
      case 5: 
        strings[index] = str;
        str = "";
        state = 6;
        index = 7;
        break;
      case 6: 
        strings[index] = str;
        str = "";
        state = 7;
        index = 8;
        break;
      case 7: 
        strings[index] = str;
        str = "";
        state = 8;
        index = 9;
        break;
      case 8: 
        strings[index] = str;
        str = "";
        state = 9;
        index = 10;
        break;
      case 9: 
        strings[index] = str;
        str = "";
        state = 10;
        index = 11;
        break;
      case 10: 
        strings[index] = str;
        str = "";
        state = 11;
        index = 12;
        break;
      case 11: 
        strings[index] = str;
        str = "";
        state = 12;
        index = 13;
        break;
      case 12: 
        strings[index] = str;
        str = "";
        state = 13;
        index = 14;
        break;
      case 13: 
        strings[index] = str;
        str = "";
        state = 14;
        index = 15;
        break;
      case 14: 
        strings[index] = str;
        str = "";
        state = 15;
        index = 16;
        break;
      case 15: 
        strings[index] = str;
        str = "";
        state = 16;
        index = 17;
        break;
      case 16: 
        strings[index] = str;
        str = "";
        state = 17;
        index = 18;
        break;
      case 17: 
        strings[index] = str;
        break decode;
      default: 
        strings[index] = str;
        str = "";
        state = 0;
        index = 1;
        break;
      }
    }
    messages = strings;
    // The first rule pairs messages[14] with eight patterns, and the second pairs messages[13]
    // with one; the order of patterns has no effect on which files are copied.
    fileRules = new FileRule[] { new FileRule(messages[14], new String[] { messages[15], messages[9], messages[12], messages[16], messages[10], messages[17], messages[11], messages[8] }), new FileRule(messages[13], new String[] { messages[18] }) };
  }
}
