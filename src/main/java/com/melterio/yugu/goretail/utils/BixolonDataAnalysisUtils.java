/*
 * Parses a run of concatenated printer JSON objects, such as a network printer search result, into
 * "macAddress,address,portNumber" strings. Each brace gets a generated "printerN:" key so the
 * whole text can be parsed as one JSON object, whose values are then read in turn. A JSONException
 * returns null instead of propagating.
 */
package com.melterio.yugu.goretail.utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BixolonDataAnalysisUtils {

    public static String[] handleFindNetData(String findNetData) {
        try {
            int count = 0;
            // 给每个对象前加上 "printerN:" 键，拼成一个完整的JSON对象
            for (int i = findNetData.length() - 1; i >= 0; i--) {
                String substring;
                if (findNetData.charAt(i) == '{') {
                    substring = findNetData.substring(0, i) + "printer" + count + ":" + findNetData.substring(i);
                    count++;
                } else {
                    substring = findNetData;
                }

                findNetData = substring;
            }
            String jsonStr = "{" + findNetData + "}";

            JSONObject json_temp = new JSONObject(jsonStr);
            Iterator<String> iterator = json_temp.keys();


            // Sized by the number of top-level keys. A slot stays null if its object has no
            // "systemName" key.
            String[] printers = new String[json_temp.length()];
            int j = 0;

            // These are declared outside the loop, so a printer missing a field reuses the value
            // read from an earlier printer.
            String macAddress = "";
            String address = "";
            String portNumber = "";
            while (iterator.hasNext()) {

                String key = iterator.next();

                JSONObject printerJson = new JSONObject(json_temp.get(key).toString());
                Iterator<String> iterator_ = printerJson.keys();
                while (iterator_.hasNext()) {
                    String key_ = iterator_.next();

                    if (key_.equals("macAddress")) {
                        macAddress = printerJson.getString(key_);
                    } else if (key_.equals("address")) {
                        address = printerJson.getString(key_);
                    } else if (key_.equals("portNumber")) {
                        portNumber = printerJson.getString(key_);
                    } else if (key_.equals("systemName")) {
                        printerJson.getString(key_);
                        // An entry is written only when "systemName" is reached, using whatever
                        // values were read before it in this object or in earlier ones.
                        printers[j] = macAddress + "," + address + "," + portNumber;
                        j++;
                    }
                }
            }
            return printers;

        } catch (JSONException e) {
            return null;
        }
    }

}
