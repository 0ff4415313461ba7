package com.gallatec.database;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the @Column fields of a new object from cursor rows, matching columns by name. Columns
 * the cursor lacks, or holds null in, leave the field at its initial value.
 */
public class CursorMapper {

	/**
	 * Maps the row the cursor stands on; null if the object cannot be built.
	 */
	public static <T> T mapRow(Cursor cursor, Class<T> type) {
		try {
			T result = type.newInstance();
			for (Field field : type.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				int index = column == null ? -1 : cursor.getColumnIndex(column.columnName());
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				if (fieldType == long.class) {
					field.setLong(result, cursor.getLong(index));
				} else if (fieldType == int.class) {
					field.setInt(result, cursor.getInt(index));
				} else {
					field.set(result, cursor.getString(index));
				}
			}
			return result;
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * Maps the first row, or gives null for an empty cursor.
	 */
	public static <T> T mapFirst(Cursor cursor, Class<T> type) {
		return cursor.moveToFirst() ? mapRow(cursor, type) : null;
	}

	/**
	 * Maps every row, in cursor order.
	 */
	public static <T> List<T> mapAll(Cursor cursor, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (cursor.moveToFirst()) {
			do {
				result.add(mapRow(cursor, type));
			} while (cursor.moveToNext());
		}
		return result;
	}
}
