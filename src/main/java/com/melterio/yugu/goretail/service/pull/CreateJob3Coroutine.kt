/*
 * Exposes the helper's startJob3 as a suspend object called like a function.
 */
package com.melterio.yugu.goretail.service.pull

class CreateJob3Coroutine(private val helper:PullSyncDataHelper) {

     suspend operator fun invoke() {
         helper.startJob3()
     }
}
