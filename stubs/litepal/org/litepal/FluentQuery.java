/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal;

import org.litepal.crud.Orm;
import org.litepal.tablemanager.Connector;

import java.util.List;

/**
 * A query being built: where(clause, args...) binds the args to the clause's "?" in order;
 * order is an ORDER BY text such as "sort_num asc".
 */
public class FluentQuery {
    String[] columns;
    String[] conditions;
    String order;
    Integer limit;
    Integer offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Orm.query(Connector.getDatabase(), modelClass, columns, conditions, order, limit, offset);
    }

    /** The first match in the query's order, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Orm.query(Connector.getDatabase(), modelClass, columns, conditions, order, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last match in the query's order (by id when no order is given), or null. */
    public <T> T findLast(Class<T> modelClass) {
        int count = count(modelClass);
        if (count == 0) {
            return null;
        }
        String by = order == null || order.isEmpty() ? "id" : order;
        List<T> list = Orm.query(Connector.getDatabase(), modelClass, columns, conditions, by, 1, count - 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The number of matching rows (order, limit and offset are not applied). */
    public int count(Class<?> modelClass) {
        return Orm.count(Connector.getDatabase(), modelClass, conditions);
    }
}
