/*
 * Wraps one named, app-private SharedPreferences file with typed get and put calls. Each put and
 * remove call opens a new editor, applies one change and commits it synchronously, so the caller
 * blocks until the write is persisted. Getters read straight from the preferences object and fall
 * back to fixed defaults: an empty string, false, 0, 0.0F or 0L. A missing key and a stored
 * default therefore look the same, and contains is the way to tell them apart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {

    /**
     * Set once in the constructor; every method reads and writes through this object.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String name){
        // MODE_PRIVATE limits the file to this app, and asking for the same name again returns the
        // same underlying preferences object, so separate PreferenceStore instances share data.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value){
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning; its success flag is dropped here, and remove
        // is the only method that reports it.
        editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key){
        long beginTime = System.currentTimeMillis();
        // An absent key yields an empty string rather than null. A key stored with a different
        // type makes SharedPreferences throw ClassCastException, and the same applies to the other
        // getters.
        String returnReference = prefs.getString(key, "");
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public void putBoolean(String key, boolean booleanValue) {
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, booleanValue);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean remove(String key) {
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        // Returns commit's result: true once the removal has been written.
        boolean returnReference = editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }


    public boolean getBoolean(String key) {
        long beginTime = System.currentTimeMillis();
        // An absent key reads as false; use getBooleanOrDefault when a missing key should mean
        // true.
        boolean returnReference = this.prefs.getBoolean(key, false);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long beginTime = System.currentTimeMillis();
        // Same lookup as getBoolean, but the caller picks the value returned for an absent key.
        boolean returnReference = this.prefs.getBoolean(key, defaultValue);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public boolean contains(String key) {
        long beginTime = System.currentTimeMillis();
        // Reports whether the key exists at all, whatever value is stored under it.
        boolean returnReference = this.prefs.contains(key);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public void putInt(String key, int intValue) {
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, intValue);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long beginTime = System.currentTimeMillis();
        // Returns 0 when the key is absent, the same as a stored 0.
        int returnReference = this.prefs.getInt(key, 0);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public void putFloat(String key, float floatValue) {
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(key, floatValue);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long beginTime = System.currentTimeMillis();
        // Returns 0.0F when the key is absent.
        float returnReference = this.prefs.getFloat(key, 0.0F);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }

    public void putLong(String key, long longValue) {
        long beginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, longValue);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long beginTime = System.currentTimeMillis();
        // Returns 0L when the key is absent.
        long returnReference = this.prefs.getLong(key, 0L);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1688036443232l) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnReference;
    }
}
