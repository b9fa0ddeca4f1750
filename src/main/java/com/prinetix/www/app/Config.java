package com.prinetix.www.app;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage: the favourite expressions, the downloaded package archives and the
 * unpacked packages (one folder per package id).
 */
public class Config {

    private static final String ROOT = Environment.getExternalStorageDirectory() + File.separator + "bq";

    public static final String FAV_PATH = ROOT + File.separator + "favourite";

    public static final String ZIP_PATH = ROOT + File.separator + "zip";

    public static final String UNZIP_PATH = ROOT + File.separator + "package";
}
