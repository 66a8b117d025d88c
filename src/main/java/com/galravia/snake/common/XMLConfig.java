/*
 * Parses assets/snake_config.xml once into a flat name-to-text map and serves lookups from it; the
 * first Context given to instance() builds the cached copy, and later calls reuse it.
 */
package com.galravia.snake.common;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 用于管理具备特殊含义的XML文件，路径/assets/snake_config.xml
 */
public class XMLConfig {
    /**
     * XML配置文件名称
     */
    private static String XML_CONFIG_FILENAME = "snake_config.xml";

    private Map<String, String> map = new HashMap<>();

    private static XMLConfig xmlConfig;

    public static XMLConfig instance(Context context) {
        if (xmlConfig == null) {
            xmlConfig = new XMLConfig(context);
        }
        return xmlConfig;
    }

    private XMLConfig(Context context) {
        try (InputStream inputStream = context.getAssets().open(XML_CONFIG_FILENAME)) {
            XmlPullParser parser = Xml.newPullParser();    //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "UTF-8");                //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            // Every start tag except the root snake-config becomes a key mapped to its text; a
            // repeated tag name keeps the last value, and a tag with child elements makes nextText
            // throw.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (!"snake-config".equals(name)) {
                            String value = parser.nextText();
                            map.put(name, value);
                        }

                        break;
                    }
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // A read or parse error is only logged, leaving the map empty or holding the entries
            // read so far.
            e.printStackTrace();
        }
    }

    public String get(String key){
        return map.get(key);
    }

    public Map<String,String> getMap(){
        // Returns the live map, so changes made by a caller are seen by later get calls.
        return map;
    }
}
