package com.welrorio.mall.ui.searchFuzzy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.welrorio.mall.R;
import com.welrorio.mall.database.SearchHistorySQLiteOpenHelper;
import com.welrorio.mall.start.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /** Ten searches in the history, h1 the oldest; the search screen open on them. */
    private SearchFuzzyActivity openWithTen(SearchHistorySQLiteOpenHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int i = 1; i <= 10; i++) {
            db.execSQL("insert into records(name,writeTime) values(?,?)", new Object[]{"h" + i, String.valueOf(1000 + i)});
        }
        return AppRunner.open(SearchFuzzyActivity.class, null);
    }

    @Test
    public void tappedHistoryChipMovesToFrontWithoutDuplicate() {
        SearchHistorySQLiteOpenHelper helper = new SearchHistorySQLiteOpenHelper(RuntimeEnvironment.getApplication());
        SearchFuzzyActivity activity = openWithTen(helper);

        // the chips are newest first: the last one (id 109) is the oldest, h1
        activity.findViewById(R.id.my_auto_layout_zuijin).findViewById(109).performClick();

        List<String> names = names(helper);
        assertEquals(10, names.size());
        assertEquals("h1", names.get(0));
        assertEquals("h10", names.get(1));
        assertEquals(names.size(), new java.util.HashSet<>(names).size());
    }

    @Test
    public void newSearchAtTenEvictsTheOldest() {
        SearchHistorySQLiteOpenHelper helper = new SearchHistorySQLiteOpenHelper(RuntimeEnvironment.getApplication());
        SearchFuzzyActivity activity = openWithTen(helper);
        // a hot chip from the server is a new search
        ((ViewGroup) activity.findViewById(R.id.my_auto_layout_hot)).getChildAt(0).performClick();

        List<String> names = names(helper);
        assertEquals(10, names.size());
        assertEquals("手机", names.get(0));
        assertFalse(names.contains("h1"));
    }
}
