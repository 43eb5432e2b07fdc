/*
 * Opens the app's greenDAO database through DaoMaster.OpenHelper at its schema version and adds no
 * behaviour of its own.
 */
package com.brivavan.shopping.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brivavan.shopping.greendao.DaoMaster;

public class DBOpenHelper extends DaoMaster.OpenHelper {
    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
