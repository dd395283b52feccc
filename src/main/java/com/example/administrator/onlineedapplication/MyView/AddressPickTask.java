/*
 * Loads the region tree off the main thread, then walks the user through up to three list dialogs,
 * each step handing its choice to the next through an OnChosen callback. doInBackground parses the
 * JSON into Province objects holding City and County lists. onPostExecute, back on the main
 * thread, starts the chain, and pickCity and pickCounty each build a name list, preselect the
 * remembered name and move on. The three selected names are the state all steps share.
 */
package com.example.administrator.onlineedapplication.MyView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Region picker: reads the provinces, their cities and counties from assets/city.json in the
 * background, then asks for a province, a city and a county in three list dialogs and reports the
 * choice to the Callback. execute(province, city, county) gives the names checked at first. With
 * hideProvince the province step is skipped (the preselected one, else the first, is used); with
 * hideCounty the county step is skipped and county is null.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * Passes the index tapped in one dialog on to the next step of the chain.
     */
    private interface OnChosen {
        void chosen(int index);
    }

    private Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * Empty until execute supplies names; a name with no match leaves nothing checked.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Fewer than three arguments leave the later names empty; execute("A") preselects only a
        // province.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        try {
            InputStream in = activity.getAssets().open("city.json");
            // The whole file is collected as bytes and decoded once, so a multi-byte character
            // split across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Expects an array of provinces, each with areaId, areaName and a cities array whose
            // entries carry areaId, areaName and a counties array.
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            List<Province> provinces = new ArrayList<>();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                Province province = new Province(p.getString("areaId"), p.getString("areaName"));
                JSONArray cityArray = p.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    City city = new City(c.getString("areaId"), c.getString("areaName"));
                    JSONArray countyArray = c.getJSONArray("counties");
                    for (int k = 0; k < countyArray.length(); k++) {
                        JSONObject a = countyArray.getJSONObject(k);
                        city.getCounties().add(new County(a.getString("areaId"), a.getString("areaName")));
                    }
                    province.getCities().add(city);
                }
                provinces.add(province);
            }
            return provinces;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final List<Province> provinces) {
        // An empty province array is treated the same as a read failure.
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        if (hideProvince) {
            // indexOf gives -1 for an unknown name, and Math.max turns that into 0, the first
            // province.
            pickCity(provinces.get(Math.max(0, indexOf(names, selectedProvince))));
            return;
        }
        choose("选择省份", names, selectedProvince, new OnChosen() {
            @Override
            public void chosen(int index) {
                pickCity(provinces.get(index));
            }
        });
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        choose("选择城市", names, selectedCity, new OnChosen() {
            @Override
            public void chosen(int index) {
                pickCounty(province, cities.get(index));
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        if (hideCounty) {
            // The county step is skipped, so county is null in this callback.
            callback.onAddressPicked(province, city, null);
            return;
        }
        final List<County> counties = city.getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        choose("选择区县", names, selectedCounty, new OnChosen() {
            @Override
            public void chosen(int index) {
                callback.onAddressPicked(province, city, counties.get(index));
            }
        });
    }

    private void choose(String title, String[] names, String selected, final OnChosen onChosen) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, indexOf(names, selected), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping an item closes the dialog and continues at once; 取消 closes it
                        // without calling the Callback, so a cancelled pick reports nothing.
                        dialog.dismiss();
                        onChosen.chosen(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            // Exact, case-sensitive match on the area name.
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
