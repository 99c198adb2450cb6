/*
 * Carries no data, so a receiver can tell what happened only from the event's type.
 */
package com.melterio.yugu.goretail.event;

/**
 * 選擇店铺event
 */
public class ChooseRestaurantEvent {

    public ChooseRestaurantEvent() {}

}
