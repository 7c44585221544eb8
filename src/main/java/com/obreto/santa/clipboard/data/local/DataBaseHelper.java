/*
 * Opens the app's SQLite database through ORMLite as one shared helper, with its name and version
 * taken from Constants. The first time the database is created, the ClipData table is built.
 * getDao caches each DAO by the model's simple class name, so repeated requests reuse one
 * instance.
 */
package com.obreto.santa.clipboard.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obreto.santa.clipboard.data.model.ClipData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    private DataBaseHelper(Context context) {
        super(context, Constants.INSTANCE.getDATABASE_NAME(), null, Constants.INSTANCE.getDATABASE_VERSION());
    }

    private static DataBaseHelper mInstance = null;


    /**
     * 单例获取该Helper
     */
    public static synchronized DataBaseHelper getHelper(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to a
        // shorter-lived caller context.
        Context ctx = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (DataBaseHelper.class) {
                if (mInstance == null) {
                    mInstance = new DataBaseHelper(ctx);


                }
            }
        }

        return mInstance;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {

            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, ClipData.class);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * Returns the Database Access Object (DAO) for our model.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws java.sql.SQLException {
        String className = clazz.getSimpleName();

        Dao dao = null;
        // The cache is keyed by simple class name. The first request builds the DAO via ORMLite
        // and stores it for later calls.
        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    /**
     * Close the database connections.
     */
    @Override
    public void close() {
        super.close();
    }


}
