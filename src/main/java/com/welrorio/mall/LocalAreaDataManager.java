/*
 * Lets the user pick a province, city and county in three chained list dialogs. Each dialog is
 * opened from the previous one's click handler, and all three read a nested map loaded once from a
 * raw JSON resource. showPicker loads the data on first use, and the last click writes the three
 * names joined by commas into the given TextView.
 */
package com.welrorio.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地省市区选择：数据来自 res/raw/area.json，依次选省、市、区，结果以 "省,市,区" 写入 TextView
 */
public class LocalAreaDataManager {
    private final Context context;
    private final TextView textView;
    /** 省 -> 市 -> 区县列表 */
    private Map<String, Map<String, List<String>>> areaData;

    public LocalAreaDataManager(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /** 读取本地地区数据 */
    public void initLocalData() {
        try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.area), "UTF-8")) {
            // Asking Gson for LinkedHashMap keeps the JSON key order, so the dialogs list places
            // in file order. On a read or parse error the exception is printed and areaData keeps
            // its old value.
            areaData = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPicker() {
        if (areaData == null) {
            initLocalData();
        }
        final List<String> provinces = new ArrayList<>(areaData.keySet());
        choose(provinces, new OnChoose() {
            @Override
            public void chosen(final String province) {
                // province and the city map stay captured by the nested callbacks, so the
                // innermost one can build the whole text, e.g. picks A, then B, then C give
                // "A,B,C".
                final Map<String, List<String>> cities = areaData.get(province);
                choose(new ArrayList<>(cities.keySet()), new OnChoose() {
                    @Override
                    public void chosen(final String city) {
                        choose(cities.get(city), new OnChoose() {
                            @Override
                            public void chosen(String county) {
                                textView.setText(province + "," + city + "," + county);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * which is the tapped row index, and it is mapped back through the same list that filled the
     * dialog, so labels and values cannot drift apart.
     */
    private void choose(final List<String> items, final OnChoose onChoose) {
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onChoose.chosen(items.get(which)))
                .show();
    }

    private interface OnChoose {
        void chosen(String item);
    }
}
