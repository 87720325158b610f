/*
 * Reads and stores the cached payout bank list in Room.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.onstopmoney.model.BankModel;

import java.util.List;

/**
 * Room access to the cached payout bank list.
 */
@Dao
public interface BankListDao {

    @Query("SELECT * FROM bank_list")
    List<BankModel> getAll();

    /**
     * A bank whose primary key is already stored replaces the old row, so the insert does not fail
     * on it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BankModel> banks);
}
