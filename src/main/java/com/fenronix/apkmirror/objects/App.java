/*
 * Holds one app's name, package string, version and base, split and library files as fixed values,
 * plus a random integer id set at construction; only getters expose them.
 */
package com.fenronix.apkmirror.objects;

import java.io.File;
import java.util.List;
import java.util.Random;

public class App {

    private String name;
    private String apk;
    private String version;
    private List<File> splitFileList;
    private File baseFile;
    private List<File> libraryFileList;
    private Integer updaterId;

    public App(String name, String apk, String version, File baseFile, List<File> splitFileList, List<File> libraryFileList) {
        this.name = name;
        this.apk = apk;
        this.version = version;
        this.baseFile = baseFile;
        // The lists are stored as passed, so a caller that changes its list afterwards changes
        // what this App returns.
        this.splitFileList = splitFileList;
        this.libraryFileList = libraryFileList;
        // A new Random draws any int, negatives included, so two App objects for the same app get
        // different ids and ids may collide by chance.
        this.updaterId = new Random().nextInt();
    }

    public String getAPK() {
        return apk;
    }

    public File getBaseFile() {
        return baseFile;
    }

    public List<File> getLibraryFileList() {
        return libraryFileList;
    }

    public String getName() {
        return name;
    }

    public List<File> getSplitFileList() {
        return splitFileList;
    }

    public Integer getUpdaterId() {
        return updaterId;
    }

    public String getVersion() {
        return version;
    }

}
