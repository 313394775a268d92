/*
 * Opens the local "staff" SQLite database and creates its single Image_information table, keyed by
 * image name. Any change of the schema version drops the table and recreates it empty, so stored
 * image rows are not carried across versions.
 */
package com.example.yiqi_kaluo.aqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelp extends SQLiteOpenHelper {
    private final static String DB_NAME = "staff";
    private static final int version = 6;

    public DbHelp(Context context) {

        super(context, DB_NAME, null, version);
    }

    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();


        sb.append("CREATE TABLE Image_information(");
        sb.append("saveDir TEXT,");
        // imgName is the primary key, so ImageSqlite's replace calls overwrite a row that has the
        // same name.
        sb.append("imgName Text primary key,");
        sb.append("imageType TEXT,");
        sb.append("typeNo TEXT,");
        sb.append("address TEXT");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        deleteTable(db, "Image_information");
        onCreate(db);
    }

    public void deleteTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
