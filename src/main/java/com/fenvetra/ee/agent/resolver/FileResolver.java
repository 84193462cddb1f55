/*
 * Resolves by reading the first line of a configuration file found on disk and passing it to the
 * inherited resolve. findConfigFile searches the file system roots, then letter-prefixed paths
 * under Windows, then a fixed path. readFirstLine opens the chosen file and returns its first
 * line. The cancel and initialize hooks do nothing, and the resolver offers no fallback and is not
 * cached.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.PlatformUtil;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileResolver extends AbstractResolver {

  public FileResolver(Logger2 logger) {
    super(logger);
  }

  @Override
  public String getName() {
    return strings[6];
  }

  @Override
  public void cancel() {
  }

  @Override
  public void initialize() {
  }

  @Override
  public void run() {
    this.log.debug(this.getName() + strings[0]);

    failed: {
      try {
        try {
          // When no file is found, or the file is empty, null is what reaches resolve.
          this.resolve(this.findConfigFile());
        } catch (Exception e) {
          this.log.error(strings[2] + this.getName() + strings[5], e);
          break failed;
        }
      } catch (Throwable t) {
        this.log.debug(this.getName() + strings[1]);
        throw t;
      }
      this.log.debug(this.getName() + strings[4]);
      return;
    }
    this.log.debug(this.getName() + strings[3]);
  }

  // Looks on each file system root, then on drives A to Z under Windows, then at a fixed path.
  private String findConfigFile() throws IOException {
    // The flag is read once so every loop below sees the same value. When
    // DynamicRulesManager_Factory.flowFlag is non-zero, each loop checks only its first candidate,
    // and the search reaches the fixed path unless that candidate was found.
    boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
    File[] roots = File.listRoots();
    if(roots != null && roots.length > 0) {
      File[] rootList = roots;
      int count = roots.length;
      int index = 0;

      while(index < count) {
        File file = rootList[index];
        // The same name, table entry 7, is tried under each root in the order File.listRoots
        // returns them. The first regular file found wins.
        File file1 = new File(file, strings[7]);
        if(file1.isFile()) {
          return this.readFirstLine(file1);
        }

        ++index;
        if(flowFlag) {
          break;
        }
      }
    }

    if(PlatformUtil.isWindows()) {
      char c = 65;

      for(; c <= 90; ++c) {
        // Builds the path from the letter, File.separator and table entry 9. For example, c = 67
        // gives the letter C followed by the separator and the name.
        File file2 = new File(c + "" + File.separator + strings[9]);
        if(file2.isFile()) {
          return this.readFirstLine(file2);
        }

        if(flowFlag) {
          break;
        }
      }

      // With the flag at zero, a Windows search that found nothing returns null here without
      // trying the fixed path in entry 8.
      if(!flowFlag) {
        return null;
      }
    }

    File fallback = new File(strings[8]);
    return fallback.isFile()?this.readFirstLine(fallback):null;
  }

  /**
   * Returns null for an empty file, since readLine returns null at end of stream. FileReader
   * decodes with the platform default charset.
   */
  private String readFirstLine(File file) throws IOException {
    BufferedReader reader = null;

    String line;
    try {
      reader = new BufferedReader(new FileReader(file));
      line = reader.readLine();
    } finally {
      if(reader != null) {
        // A failure while closing is ignored, so it cannot replace the line already read or an
        // exception already thrown by the read.
        try {
          reader.close();
        } catch (Exception ignored) {
          ;
        }
      }

    }

    return line;
  }

  @Override
  public ControllerInfoHolder getFallback() {
    return null;
  }

  @Override
  public boolean isCached() {
    return false;
  }
  private static final String[] strings;


  // Decodes the log message fragments and file names.
  static {
    // Fills ten entries with the same state machine. State -1 writes index 0, each case k writes
    // index k+1, and case 8 writes index 9 and stops. Characters are XORed with five keys chosen
    // by position.
    String[] table = new String[10];
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 20;
            break;
          case 1:
            key = 7;
            break;
          case 2:
            key = 39;
            break;
          case 3:
            key = 98;
            break;
          default:
            key = 40;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
      }
      String decoded = new String(chars).intern();
      switch (current) {
        case 0:
          table[index] = decoded;
          index = 2;
          encoded = "";
          state = 1;
          continue;
        case 1:
          table[index] = decoded;
          index = 3;
          encoded = "";
          state = 2;
          continue;
        case 2:
          table[index] = decoded;
          index = 4;
          encoded = "";
          state = 3;
          continue;
        case 3:
          table[index] = decoded;
          index = 5;
          encoded = "";
          state = 4;
          continue;
        case 4:
          table[index] = decoded;
          index = 6;
          encoded = "";
          state = 5;
          continue;
        case 5:
          table[index] = decoded;
          index = 7;
          encoded = "";
          state = 6;
          continue;
        case 6:
          table[index] = decoded;
          index = 8;
          encoded = "";
          state = 7;
          continue;
        case 7:
          table[index] = decoded;
          index = 9;
          encoded = "";
          state = 8;
          continue;
        case 8:
          table[index] = decoded;
          break;
        default:
          table[index] = decoded;
          index = 1;
          encoded = "";
          state = 0;
          continue;
      }
      break;
    }
    strings = table;
  }
}
