/*
 * String keys for bundle extras and results, in three families. Two keys stay distinct only while
 * their strings differ.
 */
package com.melterio.yugu.goretail.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention leaves the annotation out of the class file, while the String constants, being
 * compile-time values, are inlined where they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BundleKey {

    String DATA = "data";
    String DATA_1 = "data1";
    String DATA_2 = "data2";
    String DATA_3 = "data3";
    String DATA_4 = "data4";
    String DATA_5 = "data5";
    String DATA_6 = "data6";
    String DATA_7 = "data7";

    String RESULT_DATA = "resultData";
    String RESULT_DATA_1 = "resultData1";
    String RESULT_DATA_2 = "resultData2";
    String RESULT_DATA_3 = "resultData3";
    String RESULT_DATA_4 = "resultData4";
    String RESULT_DATA_5 = "resultData5";
    String RESULT_DATA_6 = "resultData6";
    String RESULT_DATA_7 = "resultData7";
    String RESULT_TYPE = "resultType";

    /**
     * These keys use underscores, unlike the camel-case keys above, so "save_data" can never equal
     * "data" or "resultData".
     */
    String SAVE_DATA = "save_data";
    String SAVE_DATA_1 = "save_data1";
    String SAVE_DATA_2 = "save_data2";
}
