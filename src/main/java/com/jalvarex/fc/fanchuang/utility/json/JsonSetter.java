/*
 * Appends each element of a JSONArray to a collection, converted to a given element class.
 * JZLoader.load calls it for collection fields, and it calls JZLoader.load back for JsonBean
 * elements, so lists of nested beans recurse.
 */
package com.jalvarex.fc.fanchuang.utility.json;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSetter {

    /**
     * 将json数组的数据放到集合中
     *
     * @param jArray
     * @param collection
     * @param clazz      泛型的类型
     */
    public static <T> void setCollection(JSONArray jArray, Collection collection, Class<T> clazz) {
        // A null array or a null collection is ignored, and nothing is added.
        if (jArray == null || collection == null) return;

        int len = jArray.length();

        // The element class picks one branch before any loop, and every element is read with that
        // branch's getter. A class that matches no branch adds nothing. Existing contents are
        // kept, and new elements go after them.
        if (String.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (int.class.isAssignableFrom(clazz) || Integer.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    // An element that fails to convert is printed and skipped, so the collection
                    // can end up shorter than the array. For example, [1, "x", 3] with Integer
                    // adds only 1 and 3.
                    collection.add(jArray.getInt(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (long.class.isAssignableFrom(clazz) || Long.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getLong(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (double.class.isAssignableFrom(clazz) || Double.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getDouble(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (float.class.isAssignableFrom(clazz) || Float.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    // Each element is read as a double and narrowed to float before it is added.
                    collection.add((float) jArray.getDouble(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (boolean.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getBoolean(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (JSONArray.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getJSONArray(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (JSONObject.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    collection.add(jArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (JsonBean.class.isAssignableFrom(clazz)) {
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject jo = jArray.getJSONObject(i);
                    // Each element must be a JSON object. The bean is built by JZLoader.load,
                    // which adds null to the collection when the class cannot be instantiated.
                    collection.add(JZLoader.load(jo, clazz));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
