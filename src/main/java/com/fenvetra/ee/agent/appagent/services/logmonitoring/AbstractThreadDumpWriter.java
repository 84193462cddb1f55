/*
 * Collects thread dump snapshots in a queue and writes them, one per scheduler tick, as text files
 * in a time-stamped directory under the agent's node directory, then bundles those files into a
 * zip archive. start fills the naming fields from the configuration channel and kernel, creates
 * the directory and schedules SnapshotWriterTask at a fixed interval. Subclasses feed snapshots
 * through enqueue and supply writeThreadInfo for the file content. Each write is counted on the
 * ThreadDumpOperation, and reaching its limit marks it done and cancels the schedule. takeArchive
 * zips the directory and clears outputDir and operation, so start must run again before another
 * round.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.util.PathResolver;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperation;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedConcurrentLinkedQueue;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringHelper2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ThreadInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class AbstractThreadDumpWriter implements ThreadDumpWriter
{

    /**
     * Logger
     */
    protected final Logger2 logger;

    /**
     * Base directory.
     */
    protected String baseDirectory;

    /**
     * Agent node directory.
     */
    protected String nodeDirName;

    /**
     * Output directory for thread dumps.
     */
    protected File outputDir = null;

    /**
     * Component name.
     */
    protected String componentName;

    /**
     * Component node name.
     */
    protected String componentNodeName;

    /**
     * Application name.
     */
    protected String applicationName;

    /**
     * Handle of the scheduled writer task.
     */
    private ScheduledTask scheduledTask;

    /**
     * Format dates for use in directory and file names.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(stringTable[26]);
    /**
     * Format times for use in directory and file names.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat(stringTable[25]);

    /**
     * Collection of pending snapshots to be written to file.
     */
    private final ConcurrentLinkedQueue<ThreadDumpSnapshot> pendingSnapshots;

    /**
     * Operation holding control parameters.
     */
    protected ThreadDumpOperation operation;

    /**
     * The writer task skips its tick while this is true; it is volatile so the scheduler thread
     * sees changes.
     */
    private volatile boolean running = false;

    /**
     * Set by pause and resume from any thread and read by the writer task on each tick; volatile
     * so a change is seen on the next tick.
     */
    private volatile boolean paused = false;

    private IAgentKernel kernel;

    /**
     * Supplies the application, component and component node names that start uses for any of
     * those fields still null.
     */
    private IConfigurationChannel configChannel;

    /**
     * Chains to the four-argument constructor with a bounded job queue.
     *
     * @param logger          Logger
     * @param baseDirectory   String
     * @param kernel          IAgentKernel
     */
    protected AbstractThreadDumpWriter(Logger2 logger, String baseDirectory, IAgentKernel kernel)
    {
        this(logger, baseDirectory, kernel, true);
    }

    /**
     * Creates a writer; the job queue is bounded when boundedJobQueue is true.
     * @param logger Logger
     * @param baseDirectory String
     * @param kernel IAgentKernel
     * @param boundedJobQueue boolean
     */
    protected AbstractThreadDumpWriter(Logger2 logger, String baseDirectory, IAgentKernel kernel, boolean boundedJobQueue)
    {
        this.logger = logger;
        this.baseDirectory = baseDirectory;
        this.kernel = kernel;
        // The kernel is dereferenced at once, so it must be non-null when a writer is built; the
        // channel is fetched once and reused by every start.
        this.configChannel = kernel.getConfigManager().getIConfigChannel();

        if (boundedJobQueue)
        {
            // The bounded variant is given 200 and two table strings; what happens to a snapshot
            // offered when it is full is up to BoundedConcurrentLinkedQueue.
            this.pendingSnapshots = new BoundedConcurrentLinkedQueue(200, stringTable[28], stringTable[27]);
        }
        else
        {
            // This queue has no limit, so it grows if snapshots arrive faster than the
            // one-per-interval write rate.
            this.pendingSnapshots = new ConcurrentLinkedQueue<ThreadDumpSnapshot>();
        }
    }

    /**
     * @param operation  operation that counts the written dumps
     * @param interval   ms
     */
    @Override
    public void start(ThreadDumpOperation operation, int interval)
    {
        // Only null fields are filled, so names set by a subclass before start are kept, and a
        // second start reuses the first values.
        if (this.applicationName == null)
        {
            this.applicationName = configChannel.getApplicationName();
        }
        if (this.componentName == null)
        {
            this.componentName = configChannel.getComponentName();
        }
        if (this.componentNodeName == null)
        {
            this.componentNodeName = configChannel.getComponentNodeName();
        }
        if (this.nodeDirName == null)
        {
            this.nodeDirName = kernel.getNodeDirName();
        }
        // Joins baseDirectory, a fixed subdirectory name and the node directory with the platform
        // separator, then passes the result through PathResolver.
        String nodeDirStr = baseDirectory + File.separator + stringTable[1] + File.separator + nodeDirName;
        nodeDirStr = PathResolver.resolve(nodeDirStr);
        Date now = new Date();
        // Both formatters are guarded by the dateFormat lock, shared with writeSnapshot, because
        // SimpleDateFormat is not thread-safe; the name uses this call's date and time, so each
        // start gets a new directory unless two starts format to the same time.
        synchronized (dateFormat)
        {
            outputDir = new File(nodeDirStr, stringTable[5] +
                                                dateFormat.format(now) + "" + timeFormat.format(now));
        }
        // mkdir creates only the last level; if it fails, only a warning is logged and the task is
        // still scheduled, so each later write throws inside writeSnapshot and is logged there.
        if (!outputDir.exists())
        {
            if (!outputDir.mkdir())
            {
                logger.warn(stringTable[6] + outputDir);
            }
            else if (logger.isDebugEnabled())
            {
                logger.debug(stringTable[2] + outputDir.getAbsolutePath());
            }
        }
        else if (logger.isDebugEnabled())
        {
            logger.debug(stringTable[4] + outputDir.getAbsolutePath());
        }

        // The first tick comes after interval ms and then every interval ms, e.g. 500 gives ticks
        // near 500, 1000 and 1500 ms; each tick writes at most one snapshot.
        scheduledTask = AgentConfiguration.getScheduler().schedule(new SnapshotWriterTask(), interval, interval, AgentTimeUnit.MILLISECONDS);

        // writeSnapshot counts each dump on this operation, so it has to be set before a snapshot
        // is written.
        this.operation = operation;
        logger.info(stringTable[0] + interval + stringTable[3]);
    }

    /**
     * Stops the scheduler by canceling it.
     */
    public void stopScheduler()
    {
        // Clearing the field after cancel makes repeat calls no-ops, which lets writeSnapshot call
        // this from inside the task when the limit is hit.
        if (scheduledTask != null)
        {
            scheduledTask.cancel(false);
            scheduledTask = null;
            logger.info(stringTable[24]);
        }
    }

    @Override
    public void pause()
    {
        // Only the writer task checks this flag; enqueue keeps accepting snapshots, which wait in
        // the queue until resume.
        this.paused = true;
    }

    @Override
    public void resume()
    {
        this.paused = false;
    }

    @Override
    public String[] takeArchive()
    {
        // Returns the directory path and archive path, or null when there is no directory, no
        // files or a failure; the operation is dropped in every case.
        String[] dumpParams = zipDumpFiles();
        this.operation = null;
        return dumpParams;
    }

    protected void enqueue(ThreadDumpSnapshot request)
    {
        // ConcurrentLinkedQueue.offer throws on a null element, so callers must pass a snapshot.
        pendingSnapshots.offer(request);
    }

    private void clearQueue()
    {
        pendingSnapshots.clear();
    }

    /**
     * The stream must be non-null; an IOException on close is logged at debug level and swallowed,
     * while other exceptions still propagate.
     */
    protected void closeQuietly(Closeable stream)
    {
        try
        {
            stream.close();
        }
        catch (IOException e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(stringTable[7], e);
            }
        }
    }

    ////////////////////////////////////////
    //  Inner classes
    ////////////////////////////////////////

    /**
     * Scheduled task that writes pending snapshots.
     */
    private class SnapshotWriterTask implements PeriodicTask
    {
        /**
         * Writes the next pending snapshot unless this writer is paused or running.
         */
        public void run()
        {
            // must have an outputDir or there will be a NPE
            if (!paused && !running && outputDir != null)
            {
                // All three checks happen before poll, so while paused or with no directory,
                // snapshots stay queued; poll returns null on an empty queue and the tick does
                // nothing.
                ThreadDumpSnapshot requestObject = pendingSnapshots.poll();
                if (requestObject != null)
                {
                    writeSnapshot(requestObject);
                }
            }
        }
    }

    /**
     * Writes one snapshot to a file named from a prefix, the date and time of the snapshot's own
     * timestamp and a suffix; FileOutputStream truncates, so two snapshots whose timestamps format
     * to the same name leave only the later one.
     */
    protected void writeSnapshot(ThreadDumpSnapshot o)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(stringTable[13] + o.getTimestamp() + stringTable[14]);
        }

        PrintWriter printWriter = null;
        FileOutputStream fos = null;
        try
        {
            // The snapshot's capture time is used rather than the write time, so queue delay does
            // not shift the file name.
            Date now = new Date(o.getTimestamp());
            StringBuilder sb = new StringBuilder();
            // Same lock as start, since the two shared formatters are also used there.
            synchronized (dateFormat)
            {
                sb.append(stringTable[15])
                        .append(dateFormat.format(now)).append("").append(timeFormat.format(now))
                        .append(stringTable[8]);
            }

            String filename = sb.toString();
            File dumpFile = new File(outputDir, filename);
            fos = new FileOutputStream(dumpFile);

            // Uses the system's default char set.
            printWriter = new PrintWriter(fos);

            // Get the thread info here
            ThreadInfo[] threadInfos = o.getThreadInfos();
            // PrintWriter records I/O errors internally rather than throwing, so a failed write
            // here does not reach the catch block below.
            writeThreadInfo(threadInfos, printWriter);

            // count this dump; stop once the limit is reached
            operation.countDump();
            // With a limit of 3, the third write makes the count 3, which meets the limit, marks
            // the operation done and cancels the schedule; snapshots still queued are not written.
            if (operation.getDumpCount() >= operation.getDumpLimit())
            {
                operation.setDone(true);
                stopScheduler();
            }

            if (logger.isDebugEnabled())
            {
                logger.debug(stringTable[11]);
            }

            printWriter.flush();
            printWriter.close();
        }
        catch (Exception e)
        {
            // Any exception, including one from the subclass writer or the operation, is logged
            // and swallowed, so run returns normally.
            logger.error(stringTable[9], e);
        }
        finally
        {
            // Runs on both paths; closing the PrintWriter again after the normal path has no
            // effect, and the separate fos close covers a failure after the file opened but before
            // printWriter was assigned.
            if (printWriter != null)
            {
                printWriter.close();
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    logger.warn(stringTable[10], e);
                }
            }
        }
    }

    /**
     * Zips every file in outputDir into one archive in that same directory, then detaches the
     * directory from this writer.
     */
    protected String[] zipDumpFiles()
    {
        // outputDir is null before start and after a successful archive, so a second takeArchive
        // without a new start returns null.
        if (null == outputDir)
        {
            logger.warn(stringTable[21]);
            return null;
        }
        FileOutputStream destFile = null;
        BufferedOutputStream dest = null;
        ZipOutputStream out = null;
        FileInputStream fi = null;
        BufferedInputStream origin = null;
        // Size of both the input buffer and each copy chunk, so every read moves at most 8192
        // bytes.
        int BUFFER = 8192;
        try
        {
            // Local formatters, unlike the shared fields, need no lock.
            SimpleDateFormat formatter = new SimpleDateFormat(stringTable[23]);
            SimpleDateFormat timeFormatter = new SimpleDateFormat(stringTable[18]);
            Date now = new Date();
            String dateString = formatter.format(now);
            String timeString = timeFormatter.format(now);

            StringBuilder sb = new StringBuilder();
            // listFiles is taken before the archive is created, so the archive is never added to
            // itself; a null or empty result returns null with outputDir left set.
            File[] files = outputDir.listFiles();
            if (null != files && files.length > 0)
            {
                sb.setLength(0);
                // Name is the directory, separator, the stripped component, component node and
                // application names, date, time, then two table strings.
                sb.append(outputDir.getAbsolutePath())
                        .append(File.separator)
                        .append(StringHelper2.stripMarker(componentName)).append("")
                        .append(StringHelper2.stripMarker(componentNodeName)).append("")
                        .append(StringHelper2.stripMarker(applicationName)).append("")
                        .append(dateString).append("")
                        .append(timeString).append("")
                        .append(stringTable[17])
                        .append(stringTable[22]);

                String archiveName = sb.toString();

                destFile = new FileOutputStream(archiveName);
                dest = new BufferedOutputStream(destFile);
                out = new ZipOutputStream(dest);
                byte data[] = new byte[BUFFER];

                // Each file becomes one entry named by its simple name, so the archive has no
                // folders.
                for (File dumpFile : files)
                {
                    fi = new FileInputStream(dumpFile);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(dumpFile.getName());
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1)
                    {
                        out.write(data, 0, count);
                    }
                    out.flush();
                    out.closeEntry();
                    // Inputs are closed at the end of each entry; if an entry fails midway, the
                    // finally block closes the last opened pair.
                    closeQuietly(origin);
                    closeQuietly(fi);
                }
                // finish writes the zip's closing directory before the streams are closed in
                // finally.
                out.finish();
                logger.info(stringTable[20] + archiveName + "");
                String destFolder = outputDir.getAbsolutePath();
                // Clearing outputDir stops the writer task, which checks it for null, and makes
                // later archive calls return null; the dump files and archive stay on disk.
                outputDir = null;
                return new String[]{destFolder, archiveName};
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            // On failure outputDir stays set, so a later call tries again over the same files.
            logger.error(stringTable[19], e);
            return null;
        }
        finally
        {
            // Closing the ZipOutputStream also closes the streams it wraps, so the later closes
            // repeat work and their IOExceptions are ignored.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
            if (dest != null)
            {
                try
                {
                    dest.close();
                }
                catch (IOException e)
                {
                }
            }
            if (destFile != null)
            {
                try
                {
                    destFile.close();
                }
                catch (IOException e)
                {
                }
            }
            if (origin != null)
            {
                try
                {
                    origin.close();
                }
                catch (IOException e)
                {
                }
            }
            if (fi != null)
            {
                try
                {
                    fi.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    ////////////////////////////////////////
    //  Abstract method
    ////////////////////////////////////////
    protected abstract void writeThreadInfo(ThreadInfo[] threadInfos, PrintWriter pw);

    /**
     * Holds the log texts, date and time patterns and name parts used above; the static
     * initializer fills it before any instance field initializer reads it.
     */
    private static final String[] stringTable;

	static
	{
		String[] strings = new String[29];
		stringTable = strings;
		int index = 0;
		String tmp = "";
		int decoder = -1;
		decode:
		while (true) {
			char[] string = tmp.toCharArray();
			for (int i = 0, l = string.length; i < l; ++i) {
				char c = string[i];
				// Each char is XOR-ed with one of five keys picked by its position mod 5, e.g.
				// positions 0, 5 and 10 use 48 and position 1 uses 36.
				switch (i % 5) {
					case 1:
						string[i] = (char) (c ^ 36);
						break;
					case 2:
						string[i] = (char) (c ^ 73);
						break;
					case 3:
						string[i] = (char) (c ^ 38);
						break;
					case 4:
						string[i] = (char) (c ^ 18);
						break;
					default:
						string[i] = (char) (c ^ 48);
				}
			}
			tmp = new String(string);
			// On the first pass decoder is -1, matches no case and falls to the code after the
			// switch, which stores index 0 and sets decoder 0; each case k then stores index k+1,
			// and case 27 stores index 28 and exits, so all 29 slots are filled in order.
			switch(decoder)
			{
				case 0:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 2;
					tmp = "";
					decoder = 1;
					continue;
				case 1:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 3;
					tmp = "";
					decoder = 2;
					continue;
				case 2:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 4;
					tmp = "";
					decoder = 3;
					continue;
				case 3:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 5;
					tmp = "";
					decoder = 4;
					continue;
				case 4:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 6;
					tmp = "";
					decoder = 5;
					continue;
				case 5:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 7;
					tmp = "";
					decoder = 6;
					continue;
				case 6:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 8;
					tmp = "";
					decoder = 7;
					continue;
				case 7:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 9;
					tmp = "";
					decoder = 8;
					continue;
				case 8:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 10;
					tmp = "";
					decoder = 9;
					continue;
				case 9:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 11;
					tmp = "";
					decoder = 10;
					continue;
				case 10:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 12;
					tmp = "";
					decoder = 11;
					continue;
				case 11:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 13;
					tmp = "";
					decoder = 12;
					continue;
				case 12:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 14;
					tmp = "";
					decoder = 13;
					continue;
				case 13:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 15;
					tmp = "";
					decoder = 14;
					continue;
				case 14:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 16;
					tmp = "";
					decoder = 15;
					continue;
				case 15:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 17;
					tmp = "";
					decoder = 16;
					continue;
				case 16:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 18;
					tmp = "";
					decoder = 17;
					continue;
				case 17:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 19;
					tmp = "";
					decoder = 18;
					continue;
				case 18:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 20;
					tmp = "";
					decoder = 19;
					continue;
				case 19:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 21;
					tmp = "";
					decoder = 20;
					continue;
				case 20:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 22;
					tmp = "";
					decoder = 21;
					continue;
				case 21:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 23;
					tmp = "";
					decoder = 22;
					continue;
				case 22:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 24;
					tmp = "";
					decoder = 23;
					continue;
				case 23:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 25;
					tmp = "";
					decoder = 24;
					continue;
				case 24:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 26;
					tmp = "";
					decoder = 25;
					continue;
				case 25:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 27;
					tmp = "";
					decoder = 26;
					continue;
				case 26:
					tmp = tmp.intern();
					strings[index] = tmp;
					strings = stringTable;
					index = 28;
					tmp = "";
					decoder = 27;
					continue;
				case 27:
					tmp = tmp.intern();
					strings[index] = tmp;
					break decode;
			}
			tmp = tmp.intern();
			strings[index] = tmp;
			strings = stringTable;
			index = 1;
			tmp = "";
			decoder = 0;
		}
	}
}
