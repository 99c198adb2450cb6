/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reflective mapping behind LitePal, LitePalSupport and Connector. Table = class simple name
 * in lower case. Columns = non-static, non-transient fields of the class and its superclasses up
 * to LitePalSupport, of type int/long/short/boolean/float/double (or boxed), String or Date, named
 * in lower case; fields with @Column(ignore = true) and of other types are not stored. A field
 * named id (int or long) mirrors the "id integer primary key autoincrement" column.
 */
public final class Orm {
    private static final Map<Class<?>, Mapping> MAPPINGS = new ConcurrentHashMap<>();

    private Orm() {
    }

    private static final class Col {
        final Field field;
        final String name;
        final String type;
        final Column column;

        Col(Field field, String name, String type, Column column) {
            this.field = field;
            this.name = name;
            this.type = type;
            this.column = column;
        }

        String definition() {
            String sql = "\"" + name + "\" " + type;
            String value = column == null ? "" : column.defaultValue();
            if (!value.isEmpty()) {
                sql += " DEFAULT " + ("text".equals(type) ? "'" + value.replace("'", "''") + "'" : value);
            }
            return sql;
        }
    }

    private static final class Mapping {
        final List<Col> cols = new ArrayList<>();
        final Map<String, Col> byName = new HashMap<>();
        Field id;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The table name quoted for SQL, e.g. "tb_foods". */
    public static String quotedTable(Class<?> modelClass) {
        return "\"" + table(modelClass) + "\"";
    }

    private static Mapping mapping(Class<?> modelClass) {
        Mapping m = MAPPINGS.get(modelClass);
        if (m != null) {
            return m;
        }
        m = new Mapping();
        for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class;
             k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || (column != null && column.ignore())) {
                    continue;
                }
                String name = f.getName().toLowerCase(Locale.ROOT);
                Class<?> t = f.getType();
                if (name.equals("id") || name.equals("_id")) {
                    if (m.id == null && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                        f.setAccessible(true);
                        m.id = f;
                    }
                    continue;
                }
                String type = sqlType(t);
                if (type == null || m.byName.containsKey(name)) {
                    continue;
                }
                f.setAccessible(true);
                Col col = new Col(f, name, type, column);
                m.cols.add(col);
                m.byName.put(name, col);
            }
        }
        MAPPINGS.put(modelClass, m);
        return m;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        return null;
    }

    /** Creates missing tables and adds missing columns and indexes for the model classes. */
    public static void syncTables(SQLiteDatabase db, List<Class<?>> classes) {
        for (Class<?> c : classes) {
            String table = table(c);
            Mapping m = mapping(c);
            Set<String> existing = new HashSet<>();
            try (Cursor cur = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                int nameIndex = cur.getColumnIndexOrThrow("name");
                while (cur.moveToNext()) {
                    existing.add(cur.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            }
            if (existing.isEmpty()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(table)
                        .append("\" (id integer primary key autoincrement");
                for (Col col : m.cols) {
                    sql.append(", ").append(col.definition());
                }
                db.execSQL(sql.append(")").toString());
            } else {
                // Columns of the table that the model no longer has are kept here, and only
                // missing ones are added, whereas LitePal itself drops removed columns when the
                // version is raised.
                for (Col col : m.cols) {
                    if (!existing.contains(col.name)) {
                        db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN " + col.definition());
                    }
                }
            }
            for (Col col : m.cols) {
                if (col.column != null && col.column.index()) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS \"" + table + "_" + col.name + "_index\" ON \""
                            + table + "\" (\"" + col.name + "\")");
                }
            }
        }
    }

    /** Inserts the model, or updates its row when saved; null fields are left out. */
    public static void write(SQLiteDatabase db, LitePalSupport model) throws IllegalAccessException {
        Mapping m = mapping(model.getClass());
        ContentValues values = new ContentValues();
        for (Col col : m.cols) {
            Object value = col.field.get(model);
            if (value != null) {
                put(values, "\"" + col.name + "\"", value);
            }
        }
        String table = quotedTable(model.getClass());
        if (model.baseObjId > 0) {
            if (values.size() > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
            }
        } else {
            model.baseObjId = db.insertOrThrow(table, "id", values);
        }
        setId(m, model, model.baseObjId);
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Short) {
            values.put(name, (Short) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        }
    }

    private static void setId(Mapping m, Object model, long id) throws IllegalAccessException {
        if (m.id == null) {
            return;
        }
        Class<?> t = m.id.getType();
        m.id.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static String where(String[] conditions) {
        return conditions != null && conditions.length > 0 && conditions[0] != null && !conditions[0].isEmpty()
                ? " WHERE " + conditions[0] : "";
    }

    /** Ids of the rows matching the conditions (clause first, then its bound arguments). */
    static List<Long> ids(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        String sql = "SELECT id FROM " + quotedTable(modelClass) + where(conditions);
        try (Cursor cur = db.rawQuery(sql, args(conditions))) {
            while (cur.moveToNext()) {
                ids.add(cur.getLong(0));
            }
        }
        return ids;
    }

    public static int count(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
        String sql = "SELECT COUNT(*) FROM " + quotedTable(modelClass) + where(conditions);
        try (Cursor cur = db.rawQuery(sql, conditions == null ? null : args(conditions))) {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        }
    }

    /**
     * Rows as new model instances. columns null selects all; conditions is the where clause then
     * its arguments; order, limit and offset may be null.
     */
    public static <T> List<T> query(SQLiteDatabase db, Class<T> modelClass, String[] columns, String[] conditions,
                                    String order, Integer limit, Integer offset) {
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(columns == null || columns.length == 0 ? "*" : "id, " + String.join(", ", columns));
        sql.append(" FROM ").append(quotedTable(modelClass)).append(where(conditions));
        if (order != null && !order.isEmpty()) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ").append(limit == null ? -1 : limit);
            if (offset != null) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        Mapping m = mapping(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cur = db.rawQuery(sql.toString(), conditions == null ? null : args(conditions))) {
            String[] names = cur.getColumnNames();
            while (cur.moveToNext()) {
                T model = newInstance(modelClass);
                for (int i = 0; i < names.length; i++) {
                    String name = names[i].toLowerCase(Locale.ROOT);
                    if (name.equals("id")) {
                        long id = cur.getLong(i);
                        if (model instanceof LitePalSupport) {
                            ((LitePalSupport) model).baseObjId = id;
                        }
                        setId(m, model, id);
                        continue;
                    }
                    Col col = m.byName.get(name);
                    if (col != null && !cur.isNull(i)) {
                        col.field.set(model, read(cur, i, col.field.getType()));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot fill " + modelClass.getName(), e);
        }
        return list;
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == String.class) {
            return cur.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return cur.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return cur.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return cur.getShort(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cur.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cur.getFloat(i);
        }
        if (t == double.class || t == Double.class) {
            return cur.getDouble(i);
        }
        return new Date(cur.getLong(i));
    }

    /**
     * The no-argument constructor, or else the one with fewest parameters, given "" for String,
     * zero or false for numbers and booleans, null otherwise; the row then overwrites the fields.
     */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
            if (!k.isSynthetic() && (best == null || k.getParameterTypes().length < best.getParameterTypes().length)) {
                best = k;
            }
        }
        if (best == null) {
            throw new InstantiationException("No constructor in " + modelClass.getName());
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = initialValue(types[i]);
        }
        return modelClass.cast(best.newInstance(values));
    }

    private static Object initialValue(Class<?> t) {
        if (t == String.class) {
            return "";
        }
        if (t == boolean.class || t == Boolean.class) {
            return false;
        }
        if (t == int.class || t == Integer.class) {
            return 0;
        }
        if (t == long.class || t == Long.class) {
            return 0L;
        }
        if (t == short.class || t == Short.class) {
            return (short) 0;
        }
        if (t == float.class || t == Float.class) {
            return 0f;
        }
        if (t == double.class || t == Double.class) {
            return 0d;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == char.class) {
            return (char) 0;
        }
        return null;
    }
}
