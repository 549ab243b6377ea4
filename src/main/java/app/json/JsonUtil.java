/*
 * Turns any object into a JSON string with fastjson's default settings.
 */
package app.json;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}
}
