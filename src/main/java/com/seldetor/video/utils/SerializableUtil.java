/*
 * list2String writes the whole list with Java serialization and Base64-encodes the bytes, and
 * string2List undoes both steps in reverse order, so text made by one reads back through the
 * other.
 */
package com.seldetor.video.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * Turns a list of Serializable elements into Base64 text that fits a preference value, and back.
 */
public class SerializableUtil {

    public static <E> String list2String(List<E> list) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(list);
        // Closing flushes the bytes the object stream still buffers; reading the array before that
        // could give cut-off text.
        objectOutputStream.close();
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Empty text gives null; text that is no stored list throws StreamCorruptedException.
     */
    @SuppressWarnings("unchecked")
    public static <E> List<E> string2List(String text) throws StreamCorruptedException, IOException {
        if (text == null || text.length() == 0) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return (List<E>) objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            // A class in the stream that cannot be found is turned into the same exception as
            // unreadable text, so callers handle only IOException types.
            throw new StreamCorruptedException(e.getMessage());
        } finally {
            // Runs on every path, including the cast and the rethrow.
            objectInputStream.close();
        }
    }
}
