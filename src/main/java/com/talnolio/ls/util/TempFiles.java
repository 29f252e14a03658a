/*
 * Creates temporary directories and zip files, and makes sure a directory exists.
 */
package com.talnolio.ls.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.zeroturnaround.zip.ZipUtil;

public class TempFiles {

    public static File createTempDir() throws IOException {
        // createTempFile reserves a unique name; the file is then deleted and a directory is made
        // under that name.
        File dir = File.createTempFile("zt-ls-", "-temp");
        FileUtils.deleteQuietly(dir);
        FileUtils.forceMkdir(dir);
        return dir;
    }

    public static File zipToTempFile(File dir) throws IOException {
        File file = File.createTempFile("zt-ticket-attachment", "-temp");
        // The file is deleted so that only its name is kept, and ZipUtil.pack writes the archive
        // there.
        FileUtils.deleteQuietly(file);
        ZipUtil.pack(dir, file);
        return file;
    }

    /**
     * Throws IllegalStateException when the path is a regular file or cannot be created; otherwise
     * it returns the same File.
     */
    public static File ensureDirectory(File dir) {
        if (dir.isFile()) {
            throw new IllegalStateException("Directory '" + dir + "' is a file.");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Could not create directory '" + dir + "'.");
        }
        return dir;
    }

}
