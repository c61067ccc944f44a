/*
 * Stores and reads facility rows of the facilities table through BaseDao's helpers. Each row holds
 * an id, an application id and a data text.
 */
package dao;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.quadadex.database.entities.FacilityEntity;

import java.util.ArrayList;
import java.util.List;

/** The `facilities` cache: store facilities as API JSON. */
public final class FacilityDao extends BaseDao {

    public FacilityDao(RoomDatabase database) {
        super(database);
    }

    public ArrayList<FacilityEntity> getFacilities(String applicationId) {
        // Returns every facility of one application in whatever order SQLite yields; the lambda
        // copies the three columns by name.
        return queryList("SELECT * FROM facilities WHERE application_id = ?", new Object[]{applicationId}, cursor -> {
            FacilityEntity row = new FacilityEntity();
            row.id = string(cursor, "id");
            row.applicationId = string(cursor, "application_id");
            row.data = string(cursor, "data");
            return row;
        });
    }

    public void insert(FacilityEntity... facilities) {
        List<ContentValues> rows = new ArrayList<>();
        for (FacilityEntity facility : facilities) {
            ContentValues values = new ContentValues();
            values.put("id", facility.id);
            values.put("application_id", facility.applicationId);
            values.put("data", facility.data);
            rows.add(values);
        }
        // Facilities whose key already exists are replaced, all in one transaction.
        insertAll("facilities", rows);
    }

    public void deleteByApplicationId(String applicationId) {
        // Removes all of the application's facilities in one transaction; the deleted-row count is
        // not used.
        delete("facilities", "application_id = ?", new Object[]{applicationId});
    }
}
