/*
 * Writes to-do lists into TableToDo and reads them back, each record keeping only a list's first
 * two tasks; save and getToDos share one column layout.
 */
package main.vault.app.datafile;

import android.content.ContentValues;
import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** TableToDo. */
public class DataFileSaver extends VaultDao {

    public DataFileSaver(Context context) {
        super(context);
    }

    public void save(DataFileRecord record) {
        ContentValues values = new ContentValues();
        values.put("ToDoName", record.fileName);
        values.put("ToDoLocation", record.filePath);
        values.put("ToDoCreatedDate", record.fileCreatedDate);
        values.put("ToDoModifiedDate", record.fileModifiedDate);
        values.put("ToDoTask1", record.field1Key);
        values.put("ToDoTask1IsChecked", record.field1Value);
        values.put("ToDoTask2", record.field2Key);
        values.put("ToDoTask2IsChecked", record.field2Value);
        values.put("ToDoIsDecoy", record.fileIsDecoy);
        insert("TableToDo", values);
    }

    /**
     * Runs the caller's whole SQL with no bound arguments; the mapping reads by TableToDo's column
     * positions, so the query must return every column in table order, as SELECT * does.
     */
    public ArrayList<DataFileRecord> getToDos(String query) {
        return rows(query, null, cursor -> {
            DataFileRecord record = new DataFileRecord();
            record.fileName = cursor.getString(1);
            record.filePath = cursor.getString(2);
            record.fileCreatedDate = cursor.getString(3);
            record.fileModifiedDate = cursor.getString(4);
            record.field1Key = cursor.getString(5);
            record.field1Value = cursor.getInt(6);
            record.field2Key = cursor.getString(7);
            record.field2Value = cursor.getInt(8);
            // Columns 0 and 9 are not read; the decoy flag comes from column 10.
            record.fileIsDecoy = cursor.getInt(10);
            return record;
        });
    }
}
