package com.melterio.yugu.goretail.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Deep copies through Java serialization. The object and everything it holds must be
 * Serializable; otherwise the copy fails with an IllegalStateException.
 */
public class SerializationUtils {

    @SuppressWarnings("unchecked")
    public static <T> T cloneObject(T object) {
        if (object == null) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + object.getClass().getName(), e);
        }
    }

    /** A new list holding deep copies of the items. */
    public static <T> List<T> deepCopy(List<T> list) {
        return cloneObject(list);
    }
}
