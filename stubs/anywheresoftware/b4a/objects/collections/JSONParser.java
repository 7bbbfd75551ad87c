/* Stand-in for B4A's JSON library (collections.JSONParser and JSONGenerator), over org.json. */
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The text as a JSON array: objects become java.util.Map, arrays java.util.List. */
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject(toList(new JSONArray(text)));
		return list;
	}

	private static ArrayList<Object> toList(JSONArray array) throws JSONException {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++)
			list.add(toValue(array.get(i)));
		return list;
	}

	private static Object toValue(Object o) throws JSONException {
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		if (o instanceof JSONObject) {
			JSONObject object = (JSONObject) o;
			LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, toValue(object.get(key)));
			}
			return map;
		}
		return o == JSONObject.NULL ? null : o;
	}

	/** Writes a List as a JSON array; its java.util.Map and java.util.List items become objects and arrays. */
	public static class JSONGenerator {
		private JSONArray array;

		public void Initialize2(List list) {
			array = new JSONArray(list.getObject());
		}

		public String ToString() {
			return array.toString();
		}
	}
}
