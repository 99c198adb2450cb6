/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePal;
import org.litepal.crud.Orm;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database described by assets/litepal.xml (dbname, version, list/mapping class). The
 * tables of the mapped classes are created when the database is first made; when the version is
 * raised, new tables are created and new columns added.
 */
public class Connector {
    private static SQLiteOpenHelper helper;

    public static SQLiteDatabase getDatabase() {
        return helper().getWritableDatabase();
    }

    private static Context helperContext;

    private static synchronized SQLiteOpenHelper helper() {
        Context context = LitePal.getContext();
        // a new application (a test's) opens its own database
        if (helper != null && helperContext == context) {
            return helper;
        }
        helperContext = context;
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        String name = "litepal.db";
        int version = 1;
        final List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    name = parser.getAttributeValue(null, "value").trim();
                    if (!name.endsWith(".db")) {
                        name += ".db";
                    }
                } else if ("version".equals(tag)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    classes.add(Class.forName(parser.getAttributeValue(null, "class").trim()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Orm.syncTables(db, classes);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Orm.syncTables(db, classes);
            }
        };
        return helper;
    }
}
