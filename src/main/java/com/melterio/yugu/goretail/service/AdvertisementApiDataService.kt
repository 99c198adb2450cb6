/*
 * Declares an empty service class that inherits all of its behaviour from BaseApiDataService.
 */
package com.melterio.yugu.goretail.service

class AdvertisementApiDataService : BaseApiDataService() {
}
