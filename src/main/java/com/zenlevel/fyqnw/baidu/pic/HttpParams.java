/*
 * Collects the fields of one request in two maps, text values and files with their content type,
 * which the sender reads back through the getters and which isEmpty tests together.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of a request: strings and files (sent as multipart when there is a file).
 */
public class HttpParams {
    /**
     * LinkedHashMap keeps the order fields were put in, so readers see that order; putting an
     * existing key keeps its first position but takes the new value.
     */
    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<>();

    public static class FileWrapper {
        public File file;
        public String contentType;

        public FileWrapper(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    public void put(String key, String value) {
        stringParams.put(key, value);
    }

    public void put(String key, File file, String contentType) {
        fileParams.put(key, new FileWrapper(file, contentType));
    }

    /**
     * Returns the live map, not a copy, so changes made through it show in later reads.
     */
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    /**
     * True only when neither a string nor a file has been put.
     */
    public boolean isEmpty() {
        return stringParams.isEmpty() && fileParams.isEmpty();
    }
}
