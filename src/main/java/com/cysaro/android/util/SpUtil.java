/*
 * Wraps two SharedPreferences stores. The object methods use the default preferences of the given
 * context and keep Java-serialized objects as Base64 strings. The typed setters and getters use
 * the "config" file, which is opened once, at class load, from Util.getApplication().
 * Util.initialize must therefore run before SpUtil is first touched, or the static initializer
 * fails.
 */
package com.cysaro.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpUtil {
    private static final String FILE_NAME ="config";

    /**
     * Created during static initialization. A null application at that moment makes class loading
     * throw, and SpUtil stays unusable afterwards.
     */
    private static  SharedPreferences sp = Util.getApplication().
            getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);

    /**
     * Returns null when the key is missing or empty, and also on any failure, such as bad Base64,
     * an unknown class or a stream error. The exception is caught and printed rather than thrown.
     */
    public static Object getObjectFromShare(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Object obj = null;
        try {
            String wordBase64 = sharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(wordBase64)) {
                return null;
            }
            // 将Base64解码后的字符串 转换成 byte类型
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);

            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 返回反序列化得到的对象
            obj = ois.readObject();
            bais.close();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * A null obj removes the key. If serialization fails, for example with
     * NotSerializableException, it returns false and stores nothing. Otherwise it returns the
     * result of the synchronous commit, while the typed setters below use apply and return
     * nothing.
     */
    public static boolean setObjectToShare(Context context, Object obj, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (obj == null) {
            return sharedPreferences.edit().remove(key).commit();
        }

        ObjectOutputStream oos;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            oos = new ObjectOutputStream(baos);
            // 序列化功能  先将obj对象转为byte[],再转为Base64String
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, wordBase64);
        return editor.commit();
    }

    public static void setString(String key, String value){
        sp.edit().putString(key,value).apply();
    }
    public static void setInt(String key,int value){
        sp.edit().putInt(key,value).apply();
    }
    public static void setBoolean(String key,boolean value){
        sp.edit().putBoolean(key,value).apply();
    }
    /**
     * value is unboxed for putLong and putFloat, so passing null throws NullPointerException.
     */
    public static void setLong(String key,Long value){
        sp.edit().putLong(key,value).apply();
    }
    public static void setFloat(String key,Float value){
        sp.edit().putFloat(key,value).apply();
    }
    /**
     * The typed getters return defaults for missing keys: "", 0, false, 0L and 0f.
     */
    public static String getString(String key){
        return sp.getString(key,"");
    }
    public static int getInt(String key){
        return sp.getInt(key,0);
    }
    public static boolean getBoolean(String key){
        return sp.getBoolean(key,false);
    }
    public static Long getLong(String key){
        return sp.getLong(key,0L);
    }
    public static Float getFloat(String key){
        return sp.getFloat(key,0f);
    }

    /**
     * Clears only the "config" file, not the default preferences used by the object methods.
     */
    public static void removeAll(){
        sp.edit().clear().apply();
    }
    public static void removeByKey(String key){
        sp.edit().remove(key).apply();
    }
}
