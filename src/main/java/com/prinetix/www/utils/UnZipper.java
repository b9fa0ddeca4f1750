/*
 * Unpacks a package archive off the main thread. Entries are written into a sibling folder with a
 * ".part" suffix, which is renamed to the package's folder only once all entries are out.
 * Observers then get the File or the IOException through notifyObservers on the main looper, so
 * they must be added before unzip is called.
 */
package com.prinetix.www.utils;

import android.os.Handler;
import android.os.Looper;

import com.prinetix.www.bean.Article;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded package archive, zipDir/name.zip, into the folder unzipRoot/<package id> on
 * a worker thread, then tells the observers on the main thread: with that folder, or with the
 * IOException when it failed. The folder appears only when every entry was unpacked.
 */
public class UnZipper extends Observable {

    /**
     * With name "p12", zipDir is expected to hold p12.zip.
     */
    private final File zipFile;
    /**
     * With package id 12 and unzipRoot /bq/package, this is /bq/package/12.
     */
    private final File target;

    public UnZipper(String name, String zipDir, String unzipRoot, Article item) {
        zipFile = new File(zipDir, name + ".zip");
        target = new File(unzipRoot, String.valueOf(item.getId()));
    }

    /**
     * Each call starts a new thread; the result arrives later, on the main thread.
     */
    public void unzip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = extract();
                } catch (IOException e) {
                    // Any failure becomes the notified object, so observers tell File and
                    // IOException apart by type.
                    result = e;
                }
                final Object data = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Observable sends nothing unless setChanged was called first.
                        setChanged();
                        notifyObservers(data);
                    }
                });
            }
        }).start();
    }

    private File extract() throws IOException {
        // /bq/package/12.part for target /bq/package/12, so readers of the package folders never
        // see a half-unpacked package under its final name.
        File part = new File(target.getPath() + ".part");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(part, entry.getName());
                // The canonical path must stay under the part folder: an entry such as "../x.png"
                // resolves outside it and stops the whole extraction.
                if (!file.getCanonicalPath().startsWith(part.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                // Directory entries only create folders; archives that list no folders still work,
                // because files create their parents below.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // zip.read returns -1 at the end of the current entry, not of the archive, so
                    // each file gets exactly its own bytes.
                    for (int n; (n = zip.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        // renameTo returns false instead of throwing, e.g. when the target folder already exists,
        // so that case is turned into an IOException here.
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
        return target;
    }
}
