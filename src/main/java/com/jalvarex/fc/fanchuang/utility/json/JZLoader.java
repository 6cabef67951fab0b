/*
 * Builds a Java object from JSON by reflection. A JSON string is parsed into a JSONObject, a new
 * instance of the target class is created, and each public field is filled from the key of the
 * same name, or from the key given by the object's JsonBean name map. The field's type picks the
 * getter. Collection fields are filled through JsonSetter.setCollection, and JsonBean fields
 * recurse into load. Most failures are printed and skipped, so callers usually get a partly filled
 * object rather than an exception.
 */
package com.jalvarex.fc.fanchuang.utility.json;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JZLoader {

    /**
     * Returns null when the string is not valid JSON, after printing the JSONException. Otherwise
     * it returns whatever the JSONObject overload returns.
     */
    public static <T> T load(String jsonStr, Class<T> clazz) {
        T jsonObj = null;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObj = load(jsonObject, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Returns null if either argument is null or the class cannot be instantiated. newInstance
     * needs an accessible no-argument constructor, so a class without one always yields null.
     */
    public static <T> T load(JSONObject jsonObject, Class<T> clazz) {
        T obj = null;
        if (jsonObject == null || clazz == null) return obj;

        try {
            obj = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (obj == null) return null;

        // Maps a field name to a JSON key. A field with no entry, or with a null value, keeps its
        // own name. For example, an entry userName -> user_name makes the userName field read the
        // key user_name.
        Map<String, String> nameMap = null;
        if (obj instanceof JsonBean) {
            nameMap = ((JsonBean) obj).getNameMap();
        }

        // Only getFields is used, so only public fields, including inherited ones, are filled.
        // Non-public fields are never touched.
        try {
            // 获取所有公开的属性
            Field[] fields = clazz.getFields();

            int len = fields.length;
            for (int i = 0; i < len; i++) {
                Field field = fields[i];

                // 解析属性名
                String fName = field.getName();
                if (nameMap != null && nameMap.get(fName) != null) {
                    fName = nameMap.get(fName);
                }

                // 含有此字段，且此字段不为null
                if (jsonObject.has(fName) && !jsonObject.isNull(fName)) {
                    // Reached only for a key that is present and not JSON null; any other field
                    // keeps the value the constructor gave it. Branches are tried in order and the
                    // first match wins. A type that matches none of them, such as short or an
                    // array, is left unset. Each branch catches its own JSONException, so one bad
                    // value skips only that field.
                    Class<?> fieldType = field.getType(); // 获取到属性值的类型

                    //根据类型解析字段
                    if (String.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getString(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (int.class.isAssignableFrom(fieldType) || Integer.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getInt(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (long.class.isAssignableFrom(fieldType) || Long.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getLong(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (double.class.isAssignableFrom(fieldType) || Double.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getDouble(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (float.class.isAssignableFrom(fieldType) || Float.class.isAssignableFrom(fieldType)) {
                        try {
                            // The JSON number is read as a double and narrowed, so 0.1 is stored
                            // as the nearest float.
                            field.set(obj, (float) jsonObject.getDouble(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (boolean.class.isAssignableFrom(fieldType) || Boolean.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getBoolean(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (JSONArray.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getJSONArray(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (Collection.class.isAssignableFrom(fieldType)) {
                        try {
                            // An already initialized collection is reused, and the array's
                            // elements are appended after its contents. Only a null field gets a
                            // new instance of its declared type. That needs a concrete class with
                            // a no-argument constructor, so a field declared as an interface such
                            // as List must be initialized in the class.
                            Collection c = (Collection) field.get(obj);
                            if (c == null) {
                                c = (Collection) fieldType.newInstance();
                                field.set(obj, c);
                            }

                            // The element class comes from the field's first type argument, so the
                            // field must be declared with a plain class argument, for example
                            // ArrayList<String>.
                            ParameterizedType genericType = (ParameterizedType) field.getGenericType();
                            JsonSetter.setCollection(jsonObject.getJSONArray(fName), c, (Class<?>) genericType.getActualTypeArguments()[0]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }

                    } else if (JSONObject.class.isAssignableFrom(fieldType)) {
                        try {
                            field.set(obj, jsonObject.getJSONObject(fName));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (JsonBean.class.isAssignableFrom(fieldType)) {
                        try {
                            // A nested bean is built by a recursive call with the field's declared
                            // type. If that instantiation fails, the field is set to null.
                            field.set(obj, load(jsonObject.getJSONObject(fName), fieldType));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure, such as setting a final field, ends the loop. Later fields stay
            // unset, but the partly filled object is still returned.
            e.printStackTrace();
        }

        return obj;
    }

}
