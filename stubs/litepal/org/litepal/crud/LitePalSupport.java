/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.List;

/**
 * Base class of the models. A model is saved when it holds the id of its row (baseObjId > 0):
 * save() then updates that row, otherwise it inserts a new one.
 */
public class LitePalSupport {
    long baseObjId;

    /** Inserts, or updates the row when already saved. Non-null fields are written. */
    public boolean save() {
        try {
            Orm.write(Connector.getDatabase(), this);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Updates every row matching the conditions with this model, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            List<Long> ids = Orm.ids(db, getClass(), conditions);
            if (ids.isEmpty()) {
                Orm.write(db, this);
            } else {
                for (long id : ids) {
                    baseObjId = id;
                    Orm.write(db, this);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the saved row; returns the number of rows deleted (0 when not saved). */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Connector.getDatabase().delete(Orm.quotedTable(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        clearSavedState();
        return rows;
    }

    /** Makes the model stand for the row with this id, so save() updates it. */
    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Forgets the row, so the next save() inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }
}
