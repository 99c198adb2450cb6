package com.melterio.yugu.goretail.entity;

import java.io.Serializable;

/**
 * The reply of the home screen's advertisement request (/ad/getAdList). The app requests it but
 * reads no field of it, so none are declared.
 */
public class AdvertisementBean implements Serializable {
}
