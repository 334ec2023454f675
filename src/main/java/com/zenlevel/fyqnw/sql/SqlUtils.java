/*
 * Reads and writes translation history rows through one shared Sql helper. getInstance returns the
 * process-wide object, and init must be called once with a Context before any other method,
 * because the helper is created there and every data method uses it. Each data method opens a
 * writable database, does its work and closes it before returning, so no connection is held
 * between calls. Records go in one at a time from a PhoneticInfo or in bulk from a FanYiLogBean.
 * They come out filtered by type and sorted by creation time, and are removed by type and creation
 * time or all at once.
 */
package com.zenlevel.fyqnw.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.FanYiLogBean;
import com.zenlevel.fyqnw.bean.PicResultBean;
import com.zenlevel.fyqnw.constant.models.PhoneticInfo;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SqlUtils {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile SqlUtils mInstance;
    private Context context;
    private Sql sql;

    /**
     * Only the first call takes effect; a later call keeps the first Context and helper and only
     * logs an error, so the database cannot be switched at runtime.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            sql = initSql(context);
        } else {
            MyLogUtils.e("Sql初始化失败");
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SqlUtils getInstance() {
        if (mInstance == null) {
            synchronized (SqlUtils.class) {
                if (mInstance == null) {
                    mInstance = new SqlUtils();
                }
            }
        }
        return mInstance;
    }

    public static Sql initSql(Context context) {
        // Opens the database file named sql at schema version 1 with the default cursor factory.
        return new Sql(context, "sql", null, 1);
    }

    /**
     * 往数据库中添加一条数据
     *
     * @return 插入行的id，失败为-1
     */
    public long addBean(PhoneticInfo phoneticInfo) {
        // A null record inserts nothing and returns the same -1 that insert reports on failure.
        if (phoneticInfo == null)
            return -1;
        SQLiteDatabase database = sql.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", phoneticInfo.getId());
        values.put("tSpeakUrl", phoneticInfo.gettSpeakUrl());
        values.put("queryStr", phoneticInfo.getQuery());
        values.put("translation", phoneticInfo.getTranslation());
        values.put("dict", phoneticInfo.getDict());
        values.put("webdict", phoneticInfo.getWebdict());
        values.put("speakUrl", phoneticInfo.getSpeakUrl());
        values.put("USSpeakUrl", phoneticInfo.getUSSpeakUrl());
        values.put("UKSpeakUrl", phoneticInfo.getUKSpeakUrl());
        values.put("tranId", phoneticInfo.getTranId());
        values.put("type", phoneticInfo.getType());
        // The flag is stored inverted: false becomes 1 and true becomes 0, and getBean reads it
        // back with == 0, so both sides must change together.
        values.put("me", !phoneticInfo.getMe() ? 1 : 0);
        values.put("fromLang", phoneticInfo.getFromLang());
        values.put("toLang", phoneticInfo.getToLang());

        values.put("fromLYCode", phoneticInfo.getFromLYCode());
        values.put("toLYCode", phoneticInfo.getToLYCode());

        values.put("createTime", phoneticInfo.getCreateTime());
        // 添加bean
        values.put("picResultBean", JSON.toJSONString(phoneticInfo.getBeans()));
        // 文档路径
        values.put("path", phoneticInfo.getDocPath());
        // 文档名称
        values.put("name", phoneticInfo.getDocName());
        // The picture list was stored above as a JSON string, which getBean parses back into
        // PicResultBean objects; no check for an existing id happens here, unlike the batch
        // overload.
        long result = database.insert(Sql.table_name, null, values);
        database.close();
        return result;
    }

    /**
     * 批量添加记录，已存在相同id的记录跳过
     */
    public void addBean(FanYiLogBean in) {
        // A null batch is ignored; the items list itself must not be null, since it is iterated
        // directly.
        if (in == null)
            return;
        SQLiteDatabase database = sql.getWritableDatabase();
        List<FanYiLogBean.ItemsDTO> datas = in.getItems();
        for (FanYiLogBean.ItemsDTO phoneticInfo : datas) {
            ContentValues values = new ContentValues();
            values.put("id", phoneticInfo.getId());
            values.put("tSpeakUrl", phoneticInfo.getTSpeakUrl());

            // Marker made of the package name followed by XXX; in query, translation and picture
            // text each occurrence becomes a newline. For a package a.b, the text hia.bXXXthere
            // becomes hi, a newline, then there; AsdASDaaSD likewise becomes a plus sign.
            String eName = Myapplication.application.getPackageName() + "XXX";
            String query = phoneticInfo.getQuery();
            query = query.replace(eName, "\n");
            query = query.replace("AsdASDaaSD", "+");
            values.put("queryStr", query);
            String tranString = phoneticInfo.getTranslation();
            tranString = tranString.replace(eName, "\n");
            tranString = tranString.replace("AsdASDaaSD", "+");
            values.put("translation", tranString);
            values.put("dict", phoneticInfo.getDict());
            values.put("webdict", phoneticInfo.getWebdict());
            values.put("speakUrl", phoneticInfo.getSpeakUrl());
            values.put("USSpeakUrl", phoneticInfo.getUSSpeakUrl());
            values.put("UKSpeakUrl", phoneticInfo.getUKSpeakUrl());
            values.put("tranId", phoneticInfo.getTranId());
            values.put("type", phoneticInfo.getType());
            // Unlike the single-record overload, the flag is written exactly as the item returns
            // it, with no inversion here.
            values.put("me", phoneticInfo.getMe());
            values.put("fromLang", phoneticInfo.getFromLang());
            values.put("toLang", phoneticInfo.getToLang());

            values.put("fromLYCode", phoneticInfo.getFromLYCode());
            values.put("toLYCode", phoneticInfo.getToLYCode());

            values.put("createTime", phoneticInfo.getCreateTime());

            // The picture column is filled only when the text is non-empty and decodes without an
            // exception; otherwise it is left out and the row stores null there.
            if (!TextUtils.isEmpty(phoneticInfo.getBeans())) {
                // 解码json字符串
                String jsonString = null;
                try {
                    // URL decoding turns percent escapes back into characters and each plus into a
                    // space, so the plus signs produced later by marker replacement are not
                    // affected by it.
                    jsonString = URLDecoder.decode(phoneticInfo.getBeans(), StandardCharsets.UTF_8.toString());
                    // Replacements run in this order: XyzXYZxYZ to newline, XXXYYY to a single
                    // space, then the package marker to newline and AsdASDaaSD to plus.
                    Pattern pattern = Pattern.compile("XyzXYZxYZ");
                    jsonString = pattern.matcher(jsonString).replaceAll("\n");
                    StringBuilder sb = new StringBuilder(jsonString);
                    String discardString = "XXXYYY";
                    int index = sb.indexOf(discardString);
                    // Searching again from the start after each swap ends, because the inserted
                    // space can never be part of a new XXXYYY.
                    while (index != -1) {
                        sb.replace(index, index + discardString.length(), " ");
                        index = sb.indexOf(discardString);
                    }
                    jsonString = sb.toString();
                    jsonString = jsonString.replace(eName, "\n");
                    jsonString = jsonString.replace("AsdASDaaSD", "+");
                    values.put("picResultBean", jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(phoneticInfo.getDocPath())) {
                values.put("path", phoneticInfo.getDocPath());

            }
            if (!TextUtils.isEmpty(phoneticInfo.getDocName())) {
                values.put("name", phoneticInfo.getDocName());
            }
            // Ids already in the table are skipped, so importing the same batch again adds only
            // new items, and of items sharing an id within one batch only the first is stored.
            Cursor cursor = database.query(Sql.table_name, null, "id =?",
                    new String[]{String.valueOf(phoneticInfo.getId())}, null, null, null);

            if (cursor.getCount() == 0) {
                database.insert(Sql.table_name, null, values);
            }
            cursor.close();
        }

        // Closed once after the whole batch rather than after each item.
        database.close();

    }

    /**
     * 删除记录
     *
     * @param deleteAll true删除type下所有的 false只删除type和createTime都相同的那一条
     * @param fromdata 包含type createTime
     */
    public void deleteBean(boolean deleteAll, PhoneticInfo fromdata) {
        // Every row is scanned and matched on type in Java rather than in the SQL filter; fromdata
        // must not be null once any row exists.
        SQLiteDatabase database = sql.getWritableDatabase();

        Cursor cursor = database.query(Sql.table_name, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                if (type == fromdata.getType()) {
                    long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    // When deleteAll is true, every row of the type is deleted. Otherwise only the first
                    // row matching both type and createTime is deleted, and the method returns
                    // early.
                    if (deleteAll) {
                        // The delete is keyed on createTime alone, so any row with that createTime
                        // is removed, whatever its type.
                        database.delete(Sql.table_name, "createTime=?", new String[]{String.valueOf(createTime)});
                    } else if (createTime == fromdata.getCreateTime()) {
                        database.delete(Sql.table_name, "createTime=?", new String[]{String.valueOf(createTime)});
                        cursor.close();
                        database.close();
                        return;
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();


        database.close();

    }

    /**
     * 清空表中所有记录
     */
    public void clearDatabase() {
        SQLiteDatabase database = sql.getWritableDatabase();
        // A null where clause deletes every row; the table itself stays.
        database.delete(Sql.table_name, null, null);
        database.close();

    }

    /**
     * 获取所有type类型的历史记录
     *
     * @param type 记录类型
     * @return 数据集
     */
    public List<PhoneticInfo> getBean(int type) {
        List<PhoneticInfo> result = new ArrayList<>();

        SQLiteDatabase database = sql.getWritableDatabase();
        // Ordered by createTime ascending, so the list runs from oldest to newest; the type filter
        // is applied row by row below.
        Cursor cursor = database.query(Sql.table_name, null, null, null, null, null, "createTime");
        if (cursor != null && cursor.moveToFirst()) {
            do {

                int fromType = cursor.getInt(cursor.getColumnIndex("type"));

                if (type == fromType) {
                    Long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String tSpeakUrl = cursor.getString(cursor.getColumnIndex("tSpeakUrl"));
                    String query = cursor.getString(cursor.getColumnIndex("queryStr"));
                    String translation = cursor.getString(cursor.getColumnIndex("translation"));
                    String dict = cursor.getString(cursor.getColumnIndex("dict"));
                    String webdict = cursor.getString(cursor.getColumnIndex("webdict"));
                    String speakUrl = cursor.getString(cursor.getColumnIndex("speakUrl"));
                    String USSpeakUrl = cursor.getString(cursor.getColumnIndex("USSpeakUrl"));
                    String UKSpeakUrl = cursor.getString(cursor.getColumnIndex("UKSpeakUrl"));
                    String tranId = cursor.getString(cursor.getColumnIndex("tranId"));
                    // Undoes the inverted storage used by addBean: a stored 0 means true.
                    boolean me = cursor.getInt(cursor.getColumnIndex("me")) == 0;
                    String fromLang = cursor.getString(cursor.getColumnIndex("fromLang"));
                    String toLang = cursor.getString(cursor.getColumnIndex("toLang"));

                    String fromLYCode = cursor.getString(cursor.getColumnIndex("fromLYCode"));
                    String toLYCode = cursor.getString(cursor.getColumnIndex("toLYCode"));


                    long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));

                    PhoneticInfo phoneticInfo = new PhoneticInfo(id, tSpeakUrl, query, translation, dict, webdict, speakUrl, USSpeakUrl, UKSpeakUrl,
                            tranId, type, me, 0, fromLang, toLang, fromLYCode, toLYCode, createTime);

                    // Picture results are parsed back from the JSON array written on insert; an
                    // empty or null column leaves the list as the constructor set it, and the same
                    // holds for path and name below.
                    String listStr = cursor.getString(cursor.getColumnIndex("picResultBean"));
                    if (!TextUtils.isEmpty(listStr)) {
                        List<PicResultBean> beans =
                                JSON.parseArray(listStr, PicResultBean.class);
                        phoneticInfo.setBeans(beans);
                    }
                    String docPath = cursor.getString(cursor.getColumnIndex("path"));
                    if (!TextUtils.isEmpty(docPath)) {
                        phoneticInfo.setDocPath(docPath);
                    }
                    String docName = cursor.getString(cursor.getColumnIndex("name"));
                    if (!TextUtils.isEmpty(docName)) {
                        phoneticInfo.setDocName(docName);
                    }

                    result.add(phoneticInfo);
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        database.close();

        // An empty list, never null, is returned when no row matches.
        return result;
    }
}
