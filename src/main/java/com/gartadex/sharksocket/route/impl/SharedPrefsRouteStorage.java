/*
 * Backs RouteStorage with a private SharedPreferences file named sharksocket-config, opened from
 * SharkSocketGlobal.appContext when the singleton is built. If no context exists at that point,
 * writes, removal and clear do nothing, and putValue reports false.
 */
package com.gartadex.sharksocket.route.impl;

import android.content.SharedPreferences;

import com.gartadex.sharksocket.SharkSocketGlobal;
import com.gartadex.sharksocket.route.RouteStorage;

public final class SharedPrefsRouteStorage implements RouteStorage {
    public final static SharedPrefsRouteStorage INSTANCE = new SharedPrefsRouteStorage();

    /**
     * Static, and assigned only when a context is present, so building the singleton before the
     * app context is set leaves it null.
     */
    static private SharedPreferences prefs;

    private SharedPrefsRouteStorage(){
        if(SharkSocketGlobal.appContext != null){
            prefs = SharkSocketGlobal.appContext.getSharedPreferences("sharksocket-config", 0);
        }
    }

    @Override
    public final boolean putValue(final String key, final String value){
        boolean success = false;
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // commit writes synchronously, but its result is not checked, so true here only means
            // that preferences were available.
            editor.commit();
            success = true;
        }
        return success;
    }

    @Override
    public final String getValue(final String key){
        return prefs.getString(key, null);
    }

    private void initPrefs(){
        if(SharkSocketGlobal.appContext != null){
            prefs = SharkSocketGlobal.appContext.getSharedPreferences("sharksocket-config", 0);
        }
    }

    @Override
    public final void clear(){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();
        }
    }

    @Override
    public final void remove(final String key){
        if(prefs != null && key != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }
    }
}
