package com.mivaro.ormlite.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.ormlite.field.DatabaseField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The table of a class: its name and its @DatabaseField columns, with the conversions between
 * objects and rows.
 */
public final class TableInfo<T> {

    public final Class<T> clazz;
    public final String tableName;
    public final List<Column> columns = new ArrayList<>();
    public final Column idColumn;

    public static final class Column {
        public final Field field;
        public final String name;
        public final DatabaseField annotation;

        Column(Field field, DatabaseField annotation) {
            this.field = field;
            this.annotation = annotation;
            this.name = annotation.columnName().isEmpty() ? field.getName() : annotation.columnName();
            field.setAccessible(true);
        }

        boolean isId() {
            return annotation.id() || annotation.generatedId();
        }
    }

    public TableInfo(Class<T> clazz) throws SQLException {
        this.clazz = clazz;
        DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
        this.tableName = table != null && !table.tableName().isEmpty()
                ? table.tableName() : clazz.getSimpleName().toLowerCase();
        Column id = null;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DatabaseField annotation = field.getAnnotation(DatabaseField.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Column column = new Column(field, annotation);
                columns.add(column);
                if (column.isId()) {
                    id = column;
                }
            }
        }
        if (columns.isEmpty()) {
            throw new SQLException("no @DatabaseField in " + clazz.getName());
        }
        this.idColumn = id;
    }

    public Column column(String name) throws SQLException {
        for (Column column : columns) {
            if (column.name.equals(name)) {
                return column;
            }
        }
        throw new SQLException("unknown column " + name + " of " + tableName);
    }

    public String createTableSql(boolean ifNotExists) {
        StringBuilder sb = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sb.append("IF NOT EXISTS ");
        }
        sb.append('`').append(tableName).append("` (");
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('`').append(column.name).append("` ").append(sqlType(column.field.getType()));
            if (column.annotation.generatedId()) {
                sb.append(" PRIMARY KEY AUTOINCREMENT");
            } else if (column.annotation.id()) {
                sb.append(" PRIMARY KEY");
            }
            if (!column.annotation.canBeNull()) {
                sb.append(" NOT NULL");
            }
            if (column.annotation.unique()) {
                sb.append(" UNIQUE");
            }
            if (!column.annotation.defaultValue().isEmpty()) {
                sb.append(" DEFAULT ").append(sqlLiteral(column.annotation.defaultValue()));
            }
        }
        return sb.append(')').toString();
    }

    private static String sqlLiteral(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "VARCHAR";
        } else if (type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class || type == Date.class
                || type == byte.class || type == Byte.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class
                || type == Float.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "VARCHAR";
    }

    /**
     * A value as the database keeps it.
     */
    public static Object toDb(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    public static String toArg(Object value) {
        Object db = toDb(value);
        return db == null ? null : String.valueOf(db);
    }

    public ContentValues toContentValues(T object, boolean withGeneratedId) throws SQLException {
        ContentValues values = new ContentValues();
        for (Column column : columns) {
            if (column.annotation.generatedId() && !withGeneratedId) {
                continue;
            }
            put(values, column.name, get(column, object));
        }
        return values;
    }

    public static void put(ContentValues values, String name, Object value) {
        Object db = toDb(value);
        if (db == null) {
            values.putNull(name);
        } else if (db instanceof String) {
            values.put(name, (String) db);
        } else if (db instanceof Integer) {
            values.put(name, (Integer) db);
        } else if (db instanceof Long) {
            values.put(name, (Long) db);
        } else if (db instanceof Short) {
            values.put(name, (Short) db);
        } else if (db instanceof Byte) {
            values.put(name, (Byte) db);
        } else if (db instanceof Double) {
            values.put(name, (Double) db);
        } else if (db instanceof Float) {
            values.put(name, (Float) db);
        } else if (db instanceof byte[]) {
            values.put(name, (byte[]) db);
        } else {
            values.put(name, String.valueOf(db));
        }
    }

    public Object get(Column column, T object) throws SQLException {
        try {
            return column.field.get(object);
        } catch (IllegalAccessException e) {
            throw new SQLException(e);
        }
    }

    public void set(Column column, T object, Object value) throws SQLException {
        try {
            column.field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new SQLException(e);
        }
    }

    public T fromCursor(Cursor cursor) throws SQLException {
        T object;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SQLException("no no-argument constructor in " + clazz.getName(), e);
        }
        for (Column column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index < 0) {
                continue;
            }
            Class<?> type = column.field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    set(column, object, null);
                }
                continue;
            }
            Object value;
            if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else if (type.isEnum()) {
                value = enumValue(type, cursor.getString(index));
            } else {
                value = cursor.getString(index);
            }
            set(column, object, value);
        }
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }
}
