/*
 * Loads one properties file when the class initialises and serves long values from it, with
 * defaults supplied by the caller. If the file is missing or unreadable, the stack trace is
 * printed and properties stays empty, so every getLong call returns its default.
 */
package com.fenmevex.api.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigUtil {

    /**
     * Resolved once against the working directory, so the program must be started from the
     * directory that holds conf.
     */
    private static final String CONFIG_FILE = System.getProperty("user.dir")+File.separator+"conf"
            +File.separator+"golden-rtdb-config.properties";


    private static Properties properties = new Properties();

    static {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            System.out.println("ocnfig file path is " + CONFIG_FILE);
            fileInputStream = new FileInputStream(CONFIG_FILE);

            bufferedInputStream = new BufferedInputStream(fileInputStream);

            properties.load(bufferedInputStream);
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so a failed load still releases the file handle.
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != bufferedInputStream) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * A missing or empty value gives defaultValue; a value that is not a valid long makes
     * Long.parseLong throw NumberFormatException to the caller.
     */
    public static long  getLong(String key, long defaultValue) {
        String str = properties.getProperty(key);
        if (null != str && ! str.isEmpty()) {
            return Long.parseLong(str);
        }

        return defaultValue;
    }
}
