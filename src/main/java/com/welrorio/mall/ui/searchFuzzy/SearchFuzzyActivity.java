/*
 * Search-entry screen with three parts: live category suggestions while typing, hot categories
 * fetched from the server, and recent searches kept in a local SQLite table named records. Text
 * changes call presenter.doSearch, and getSearchResult fills the suggestion RecyclerView. Picking
 * a suggestion, a hot tag or a history tag writes the term to history through saveHistoryData,
 * opens SearchDetailActivity and finishes this screen. historyDataList is refilled from the table
 * by queryData. Tags get numeric view ids, starting at 1 for hot tags and 100 for history tags,
 * which the click callbacks turn back into list indices.
 */
package com.welrorio.mall.ui.searchFuzzy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.SearchFuzzyAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.database.SearchHistorySQLiteOpenHelper;
import com.welrorio.mall.resp.SearchFuzzyResp;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;
import com.welrorio.mall.ui.searchDetail.SearchDetailActivity;
import com.welrorio.mall.view.MyAutoLayout;
import com.welrorio.mall.view.MySearchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  Search Fuzzy Activity
 */
public class SearchFuzzyActivity extends BaseActivity implements
        SearchFuzzyAdapter.OnItemClickListener,
        SearchFuzzyContract.SearchFuzzyView{
    /**
     * Suggestion list; its container ptr is shown or hidden depending on whether suggestions
     * exist.
     */
    @BindView(R.id.rcv_search)
    RecyclerView rcv;
    @BindView(R.id.ptr_search)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.my_search_view)
    MySearchView mySearchView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.my_auto_layout_hot)
    MyAutoLayout malHot;
    @BindView(R.id.my_auto_layout_zuijin)
    MyAutoLayout malZui;
    @BindView(R.id.ll_zuijin)
    LinearLayout llZui;

    private SearchFuzzyAdapter adapter;
    private SearchFuzzyContract.SearchFuzzyPresenter presenter;
    private SearchHistorySQLiteOpenHelper searchHistorySQLiteOpenHelper;
    private SQLiteDatabase db;
    /**
     * Backing list shared with the adapter; replaced by each non-empty suggestion result and
     * indexed by position in OnItemClick.
     */
    private List<SearchFuzzyResp.SearchFuzzyBean> list = new ArrayList<>();
    /**
     * Null until getHotSearchSuccess runs; hot tag ids minus one index into it.
     */
    private List<SearchHotResp.CategorySingle> categorySingleList;
    /**
     * Holds history names newest first after queryData; history tag ids minus 100 index into it.
     */
    private List<String> historyDataList = new ArrayList<>();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fuzzy);
        ButterKnife.bind(this);
        // Any exception in setup is caught and printed, so the screen still opens but later steps
        // in this block are skipped.
        try {
            initSearch();
            initPtr();
            initDataBase();
            initAutoLayout();
            llBack.setOnClickListener(v -> finish());
            presenter = new SearchFuzzyPresenterImpl(this,MallApplication.getApiService());
            // Hot tags are filled in later by getHotSearchSuccess.
            presenter.getHotSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * create the database
     */
    private void initDataBase() {
        searchHistorySQLiteOpenHelper = new SearchHistorySQLiteOpenHelper(this);
        // History tags are built only when the table has rows; with none, malZui keeps its layout
        // contents.
        if (totalNumber() > 0){
            queryData();
            addHistoryData();
        }
    }

    /**
     * 初始化流式布局
     */
    private void initAutoLayout() {
        malHot.setOnClickCallBack(new MyAutoLayout.OnClickCallBack() {
            @Override
            public void clickCallBack(View v) {
                if (categorySingleList != null && categorySingleList.size() > 0){
                    // Hot tags get id i + 1, so subtracting 1 gives the list index; for example
                    // the third tag has id 3, giving index 2.
                    int index = v.getId()-1;
                    for (int i = 0; i < categorySingleList.size(); i++) {
                        if (i == index){
                            SearchHotResp.CategorySingle categorySingle = categorySingleList.get(index);
                            // The term is saved before leaving, so it appears in history the next
                            // time this screen opens.
                            saveHistoryData(categorySingle.getCategory_name());
                            printAllHistoryData();
                            JumpActTool.jumpActivity(SearchFuzzyActivity.this, SearchDetailActivity.class, "key_search_fuzzy", categorySingle);
                            // Closes this screen after starting SearchDetailActivity.
                            JumpActTool.jumpFinish(SearchFuzzyActivity.this);
                            return;
                        }
                    }
                }
            }
        });

        malZui.setOnClickCallBack(new MyAutoLayout.OnClickCallBack() {
            @Override
            public void clickCallBack(View v) {
                for (int i = 0; i < historyDataList.size(); i++) {
                    // History tags get id i + 100; for example id 102 selects historyDataList
                    // index 2.
                    if (v.getId() == i+100){
                        String text = historyDataList.get(i);
                        saveHistoryData(text);
                        printAllHistoryData();
                        JumpActTool.jumpActivity(SearchFuzzyActivity.this, SearchDetailActivity.class, "key_search_fuzzy_text", text);
                        JumpActTool.jumpFinish(SearchFuzzyActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 打印所有的数据
     */
    private void printAllHistoryData() {
        // Besides logging, this refreshes historyDataList from the table through queryData.
        queryData();
        for (int i = 0; i < historyDataList.size(); i++) {
            LogUtil.i("i ... " + i + "   name ... " + historyDataList.get(i));
        }
    }

    /**
     * 保存历史记录
     * 如果没有完全记录就保存，如果完全了
     * 那就删掉一个，再保存
     */
    private void saveHistoryData(String text) {
        // At exactly ten rows, a new term evicts the oldest row (queryLastData), so a new "shoes"
        // with ten rows stored leaves ten rows. A term already stored is deleted and inserted
        // again with the current time, which moves it to the front.
        if (totalNumber() == 10){
            if (hasData(text)){
                deleteData(text);
                insertData(text,System.currentTimeMillis());
            }else{
                deleteData(queryLastData());
                insertData(text,System.currentTimeMillis());
            }
        }else{
            // Below ten rows, an existing term is moved to the front in the same way and a new
            // term is simply added.
            if (hasData(text)){
                deleteData(text);
                insertData(text,System.currentTimeMillis());
            }else {
                insertData(text,System.currentTimeMillis());
            }
        }
    }

    /**
     * The adapter shares the list field, and this activity receives its item clicks through
     * OnItemClick.
     */
    private void initPtr() {
        adapter = new SearchFuzzyAdapter(this,list);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void initSearch() {
        mySearchView.setListener(new MySearchView.EnterSearchListener() {
            @Override
            public void enterSearch(String k) {
                if (presenter != null) {
                    presenter.doSearch(k);
                }
            }

            // The search view's other action opens the shopping cart page.
            @Override
            public void enterOther() {
                JumpActTool.jumpActivity(SearchFuzzyActivity.this, ShoppingCartH5Activity.class);
            }

            @Override
            public void afterChange(Editable editable) {
                // Every non-empty edit requests new suggestions; clearing the text hides the
                // suggestion list.
                if (editable.length() > 0){
                    presenter.doSearch(editable.toString());
                }else{
                    ptr.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void OnItemClick(View v, int position) {
        SearchFuzzyResp.SearchFuzzyBean bean = list.get(position);
        // Turns the suggestion into a CategorySingle so SearchDetailActivity receives the same
        // extra type under "key_search_fuzzy" as for hot tags.
        SearchHotResp.CategorySingle categorySingle = new SearchHotResp.CategorySingle();
        categorySingle.setCategory_name(bean.getCategory_name());
        categorySingle.setCategory_id(bean.getCategory_id());
        //存储历史记录
        saveHistoryData(bean.getCategory_name());
        printAllHistoryData();
        JumpActTool.jumpActivity(SearchFuzzyActivity.this, SearchDetailActivity.class, "key_search_fuzzy", categorySingle);
        JumpActTool.jumpFinish(SearchFuzzyActivity.this);
    }

    @Override
    public void setPresenter(SearchFuzzyContract.SearchFuzzyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // When the device is offline, the incoming message is replaced by a fixed
        // disconnected-network string.
        if (NetWorkUtils.isConnectedByState(this)){
            showTip(msg);
        }else{
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // Reports the isActive flag from BaseActivity; the presenter checks it before updating
        // this view.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getSearchResult(SearchFuzzyResp resp) {
        // A null response is ignored. An empty category list hides the suggestions but leaves the
        // old entries in list.
        if (resp != null){
            List<SearchFuzzyResp.SearchFuzzyBean> miniList = resp.getBiz().getCategory();
            if (miniList.size() > 0){
                list.clear();
                list.addAll(miniList);
                adapter.updateData(list);
                ptr.setVisibility(View.VISIBLE);
            }else{
                ptr.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getHotSearchSuccess(SearchHotResp resp) {
        // Replaces the hot list; tags are rebuilt only when it has entries.
        categorySingleList = resp.getBiz().getHot_category();
        if (categorySingleList.size() > 0){
            addSearchHotData();
        }
    }

    /**
     * 添加热门数据
     */
    private void addSearchHotData() {
        // Clearing first keeps repeated calls from adding duplicate tags.
        malHot.removeAllViews();
        for (int i = 0; i < categorySingleList.size(); i++) {
            TextView view = new TextView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setSelected(false);
            view.setTextSize(12);
            view.setPadding(UITools.dip2px(this, 16), UITools.dip2px(this, 8), UITools.dip2px(this, 16), UITools.dip2px(this, 8));
            // This id is what the malHot callback decodes back to an index.
            view.setId(i + 1);
            view.setBackgroundResource(R.drawable.shape_my_order_gray);
            view.setTextColor(ContextCompat.getColor(this, R.color.common_black_text_color));
            view.setText(categorySingleList.get(i).getCategory_name());
            view.setLayoutParams(layoutParams);
            malHot.addView(view);
        }
    }

    /**
     * 添加历史搜索记录数据
     */
    private void addHistoryData() {
        // Clears and rebuilds the history tags from the current historyDataList.
        malZui.removeAllViews();
        for (int i = 0; i < historyDataList.size(); i++) {
            TextView view = new TextView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setSelected(false);
            view.setTextSize(12);
            view.setPadding(UITools.dip2px(this, 16), UITools.dip2px(this, 8), UITools.dip2px(this, 16), UITools.dip2px(this, 8));
            // This id is what the malZui callback decodes back to an index.
            view.setId(i + 100);
            view.setBackgroundResource(R.drawable.shape_my_order_gray);
            view.setTextColor(ContextCompat.getColor(this, R.color.common_black_text_color));
            view.setText(historyDataList.get(i));
            view.setLayoutParams(layoutParams);
            malZui.addView(view);
        }
    }


    /**
     * 将数据插入数据库中
     */
    private void insertData(String name, long time) {
        // Each insert opens the writable database, stores the time as a string of milliseconds,
        // and closes the database again.
        db = searchHistorySQLiteOpenHelper.getWritableDatabase();
        String sql = "insert into records(name,writeTime) values(?,?)";
        db.execSQL(sql, new Object[]{name, String.valueOf(time)});
        LogUtil.i("name ... " + name+ "   writeTime ... " + time);
        db.close();
    }

    /**
     * 查询全部的历史记录
     */
    private void queryData(){
        // Newest first by writeTime; the cursor is closed after the list is refilled.
        Cursor cursor = searchHistorySQLiteOpenHelper.getReadableDatabase().rawQuery("select name from records order by" + " writeTime desc ", null);
        historyDataList.clear();
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex("name"));
            historyDataList.add(name);
        }
        LogUtil.i("queryData size ... " + historyDataList.size());
        cursor.close();
    }

    /**
     * 查询最早的一条历史记录
     */
    private String queryLastData(){
        // Same ordering as queryData, so moveToLast reaches the oldest row. It also empties
        // historyDataList, which stays empty until the next queryData.
        Cursor cursor = searchHistorySQLiteOpenHelper.getReadableDatabase().rawQuery("select name from records order by" + " writeTime desc ", null);
        historyDataList.clear();
        // If the table has no rows, name keeps this initial value.
        String name = "";
        if (cursor.moveToLast()){
            name = cursor.getString(cursor.getColumnIndex("name"));
        }
        LogUtil.i("queryLastData name ... " + name);
        cursor.close();
        return name;
    }

    private boolean hasData(String name) {
        // Returns true when at least one row has exactly this name.
        Cursor cursor = searchHistorySQLiteOpenHelper.getReadableDatabase().rawQuery("select * from records where name =?", new String[]{name});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void deleteData(String name){
        SQLiteDatabase db = searchHistorySQLiteOpenHelper.getWritableDatabase();
        // Removes every row with this name, so duplicates go away together.
        String sql = "delete from records where name =?";
        db.execSQL(sql,new Object[]{name});
        db.close();
    }

    public long totalNumber(){
        // count(*) always yields exactly one row, so getLong(0) reads the total directly.
        Cursor cursor = searchHistorySQLiteOpenHelper.getReadableDatabase().rawQuery("select count(*) from records", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        LogUtil.i("totalNumber ... " + count);
        return count;
    }
}
