/*
 * Inserts, updates, queries and deletes ClipData rows through an ORMLite DAO. The constructor
 * fetches the shared DataBaseHelper and its cached DAO, and each method then runs against that
 * DAO. SQL errors are caught and printed rather than thrown, and find returns null when one
 * occurs.
 */
package com.obreto.santa.clipboard.data.local;

import android.content.Context;

import com.obreto.santa.clipboard.data.model.ClipData;
import com.obreto.santa.clipboard.data.model.ClipType;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Access class with the given model.
 */

public class ClipDataDao {
    private Context context;
    private DataBaseHelper mHelper;

    private Dao<ClipData, Integer> mDaoOp;


    public ClipDataDao(Context context) {
        this.context = context;
        // Both lookups must succeed for the other methods to work, since all of them use mDaoOp.
        try {
            mHelper = DataBaseHelper.getHelper(context);
            mDaoOp = mHelper.getDao(ClipData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void create(ClipData model) {
        try {
            // Inserts when no row with this model's id exists; otherwise it overwrites that row.
            mDaoOp.createOrUpdate(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(ClipData model) {
        try {
            mDaoOp.update(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ClipData> find(ClipType clipType) {
        try {
            // A null type and IDEL both fall through to the unfiltered query, which returns every
            // clip.
            if (clipType != null) {
                if (clipType != ClipType.IDEL) {
                    return mDaoOp.queryBuilder().orderBy("order", false).where().eq("type", clipType).query();

                }
            }
            // Rows come back sorted by the order column in descending order, so the highest order
            // value is first.
            return mDaoOp.queryBuilder().orderBy("order", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    public void delete(Long id) {
        try {
            DeleteBuilder<ClipData, Integer> deleteBuilder = mDaoOp.deleteBuilder();
            // Only rows whose ID column equals id are removed; if none match, nothing is deleted.
            deleteBuilder.where().eq("ID", id);

            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(ClipType clipType) {
        try {
            DeleteBuilder<ClipData, Integer> deleteBuilder = mDaoOp.deleteBuilder();
            deleteBuilder.where().eq("type", clipType);

            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void delete() {
        try {
            // Loads every row first and then deletes that list, which empties the table.
            List<ClipData> data = mDaoOp.queryForAll();
            mDaoOp.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();

        }
    }
}
