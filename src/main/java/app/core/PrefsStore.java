package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorteren.smartinsta.Model.ItemModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Preferences store
 */
public final class PrefsStore {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * All setters share this one editor; commit writes synchronously and
     * its result is ignored.
     */
    public PrefsStore(Context _context) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
        SharedPreferences.Editor edit = prefs.edit();
        editor = edit;
    }

    public final String getMaxPr() {
        // Missing keys read as empty strings, not null.
        String string = prefs.getString("max_pr", "");
        return string;
    }

    public final String getUserToken() {
        String string = prefs.getString("user_token", "");
        return string;
    }

    public final void setLoggedIn(boolean b) {
        SharedPreferences.Editor editor = this.editor;
        editor.putBoolean("is_login", b);
        editor.commit();
    }

    public final long getListLoadedTime() {
        long aLong = prefs.getLong("list_loaded_time", 0);
        return aLong;
    }

    public final void setListLoadedTime(long itemd) {
        SharedPreferences.Editor editor = this.editor;
        editor.putLong("list_loaded_time", (itemd));
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when the key is missing or holds no JSON.
     */
    public final ArrayList<ItemModel> getServiceList() {
        Gson gson = new Gson();
        String string = prefs.getString("service_list", "");
        Type type = new ServiceListTypeToken().getType();
        // an empty document yields null instead of an error
        return gson.fromJson(string, type);
    }

    public final void saveServiceList(ArrayList<ItemModel> itemd) {
        Gson gson = new Gson();
        // The list's runtime class drives writing; a null list throws NullPointerException here.
        Class itemClass = itemd.getClass();
        String json = gson.toJson(itemd, itemClass);
        SharedPreferences.Editor editor = this.editor;
        // Same key that getServiceList reads.
        editor.putString("service_list", json);
        editor.commit();
    }

    public final void setUserToken(String itemd) {
        SharedPreferences.Editor editor = this.editor;
        editor.putString("user_token", (itemd));
        editor.commit();
    }
}
