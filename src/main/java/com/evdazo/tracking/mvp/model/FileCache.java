/*
 * Serializes objects to files and reads them back with Java object streams. load and save put
 * Constant.CACHE in front of the given path and delegate to readFile and writeFile, which take
 * full paths. A single shared instance is created lazily by getInstance, while readFile is static
 * and needs no instance.
 */
package com.evdazo.tracking.mvp.model;

import com.evdazo.tracking.app.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileCache {
    private static FileCache instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    /**
     * Returns null when the file does not exist or reading throws. The cast to T is unchecked, so
     * a stored object of another type only fails with a ClassCastException where the caller
     * assigns the result.
     */
    public static <T> T readFile(String path, Class<T> tClass) {
        File readFile = new File(path);
        if (readFile.exists()) {
            ObjectInputStream inputStream = null;
            FileInputStream fileStream = null;
            Object t;
            try {
                fileStream = new FileInputStream(readFile);
                inputStream = new ObjectInputStream(fileStream);
                t = inputStream.readObject();
                return (T) t;
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The file stream is closed even when a damaged header stops the object stream.
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The path is appended to Constant.CACHE by plain concatenation, so load("x") reads exactly
     * the file that save("x", ...) wrote.
     */
    public <T> T load(String path, Class<T> tClass) {
        return readFile(Constant.CACHE + path, tClass);
    }

    public <T> boolean save(String path, T t) {
        return writeFile(Constant.CACHE + path, t);
    }

    /**
     * Creates missing parent directories, then replaces any existing file. Returns false if
     * opening, writing or closing throws.
     */
    public <T> boolean writeFile(String path, T t) {
        File f = new File(path);
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(f));
            // A value that is not Serializable makes writeObject throw an IOException, and the
            // method then returns false.
            oos.writeObject(t);
            oos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
