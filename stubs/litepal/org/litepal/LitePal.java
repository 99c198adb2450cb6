/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Orm;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Entry point. Conditions are a where clause followed by the values bound to its "?" marks,
 * e.g. deleteAll(Tb_Foods.class, "restaurant_id = ? and food_id = ?", rid, fid); none means all rows.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null. */
    public static Context getContext() {
        return context;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        FluentQuery query = new FluentQuery();
        query.columns = columns;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** The row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().order("id").findFirst(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Connector.getDatabase().delete(Orm.quotedTable(modelClass), conditions.length > 0 ? conditions[0] : null, args);
    }

    /** Writes the values (keys are column names) to the matching rows; returns the rows changed. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Connector.getDatabase().update(Orm.quotedTable(modelClass), values,
                conditions.length > 0 ? conditions[0] : null, args);
    }

    /** Writes the values to the row with this id; returns the rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Connector.getDatabase().update(Orm.quotedTable(modelClass), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Saves every model (insert, or update when saved) in one transaction; false rolls all back. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                Orm.write(db, model);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Clears the saved state of every model, so saving them inserts new rows. */
    public static <T extends LitePalSupport> void markAsDeleted(Collection<T> collection) {
        for (T model : collection) {
            model.clearSavedState();
        }
    }

    /** Runs the block in a transaction, committed only when it returns true; an exception gives false. */
    public static boolean runInTransaction(Function0<Boolean> block) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            boolean succeeded = Boolean.TRUE.equals(block.invoke());
            if (succeeded) {
                db.setTransactionSuccessful();
            }
            return succeeded;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }
}
