/*
 * Three int codes for an answer: yes 0, no 1, prompt 2.
 */
package com.melterio.yugu.goretail.constans;

public @interface Answer {
    int Yes = 0;
    int No = 1;
    int Prompt = 2;

}
