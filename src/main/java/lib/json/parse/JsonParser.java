/*
 * Turns JSON text into an object of the given class through fastjson.
 */
package lib.json.parse;

import com.alibaba.fastjson.JSON;

/**
 * JSON 文本转对象
 */
public class JsonParser {
    public static <T> T parse(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
