package com.welrorio.mall.ui.searchFuzzy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.welrorio.mall.R;
import com.welrorio.mall.database.SearchHistorySQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private List<String> names(SearchHistorySQLiteOpenHelper helper) {
        List<String> names = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("select name from records order by writeTime desc", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void tappedHistoryChipMovesToFrontWithoutDuplicate() {
        SearchHistorySQLiteOpenHelper helper = new SearchHistorySQLiteOpenHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int i = 1; i <= 10; i++) {
            db.execSQL("insert into records(name,writeTime) values(?,?)", new Object[]{"h" + i, String.valueOf(1000 + i)});
        }
        SearchFuzzyActivity activity = Robolectric.buildActivity(SearchFuzzyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the chips are newest first: the last one (id 109) is the oldest, h1
        activity.findViewById(R.id.my_auto_layout_zuijin).findViewById(109).performClick();

        List<String> names = names(helper);
        assertEquals(10, names.size());
        assertEquals("h1", names.get(0));
        assertEquals("h10", names.get(1));
        assertEquals(names.size(), new java.util.HashSet<>(names).size());
    }
}
