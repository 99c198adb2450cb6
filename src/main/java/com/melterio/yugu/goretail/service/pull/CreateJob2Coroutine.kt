/*
 * Exposes the helper's startJob2 as a suspend object called like a function.
 */
package com.melterio.yugu.goretail.service.pull

class CreateJob2Coroutine(private val helper:PullSyncDataHelper) {

     suspend operator fun invoke() {
         helper.startJob2()
     }
}
