/*
 * Creates the SQLite database that holds translation history in one TRANSLATION_RECORD table. The
 * columns mirror a record's fields, plus serialized picture results and a document path and name.
 * The table is built in onCreate the first time the database file is opened. onUpgrade is empty,
 * so a version change leaves the existing table as it is.
 */
package com.zenlevel.fyqnw.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Sql extends SQLiteOpenHelper {

    private Context mcontext;

    /**
     * Callers read and write these columns by name, so any column added here must also be written
     * in SqlUtils and read back in getBean.
     */
    private static final String sql_text = "create table TRANSLATION_RECORD(id Long, " +
            "tSpeakUrl String, " +
            "queryStr String, " +
            "translation String, " +
            "dict String, " +
            "webdict String, " +
            "speakUrl String, " +
            "USSpeakUrl String, " +
            "UKSpeakUrl String, " +
            "tranId String, " +
            "type int, " +
            "me int, " +
            "fromLang String, " +
            "toLang String, " +
            "fromLYCode String, " +
            "toLYCode String, " +
            "createTime long, " +
            "picResultBean String, " +
            "path String, " +
            "name String" +
            ")";

    public static final String table_name = "TRANSLATION_RECORD";

    public Sql(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.mcontext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(sql_text);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
