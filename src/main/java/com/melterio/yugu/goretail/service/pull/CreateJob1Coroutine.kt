/*
 * Exposes the helper's startJob1 as a suspend object called like a function.
 */
package com.melterio.yugu.goretail.service.pull

class CreateJob1Coroutine(private val helper:PullSyncDataHelper) {

     suspend operator fun invoke() {
         helper.startJob1()
     }
}
