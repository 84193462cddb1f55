package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Loads classes from the jars added to it, and native libraries from the directories added to it. */
public class JarClassLoader extends URLClassLoader {

    private final Logger2 logger;
    private final List<String> libraryPaths = new CopyOnWriteArrayList<String>();

    public JarClassLoader(ClassLoader parent) {
        this(parent, null);
    }

    public JarClassLoader(ClassLoader parent, Logger2 logger) {
        super(new URL[0], parent);
        this.logger = logger;
    }

    public void addJar(String path) {
        try {
            addURL(new File(path).toURI().toURL());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(path, e);
        }
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("added jar " + path);
        }
    }

    public void addLibraryPath(String directory) {
        libraryPaths.add(directory);
    }

    @Override
    protected String findLibrary(String name) {
        String fileName = System.mapLibraryName(name);
        for (String dir : libraryPaths) {
            File f = new File(dir, fileName);
            if (f.isFile()) {
                return f.getAbsolutePath();
            }
        }
        return super.findLibrary(name);
    }

    /** Only this loader's own jars are searched; the resource found, if any, is the one element. */
    @Override
    public Enumeration<URL> findResources(String name) {
        return new UrlEnumeration(this, findResource(name));
    }
}
