/*
 * Gives the remote services shared helpers that run LitePal queries, updates and deletes for one
 * entity type T from raw where-clause strings, plus one upload channel. Each helper catches
 * exceptions, so callers get an empty list or false instead of a crash. A zero-row update or
 * delete also gives false.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues

import com.melterio.yugu.goretail.service.BaseApiDataService

import org.litepal.LitePal

open class BaseRemoteServices<T> {
    /**
     * Built on first access, so a subclass that never uploads never creates the service.
     */
    private val baseApiDataService: BaseApiDataService by lazy {
        BaseApiDataService()
    }

    protected fun upLoadData(data: String, searchKey: String) {
        baseApiDataService.uploadLog(data, searchKey)
    }

    protected fun findDBData(sql: String, modelClass: Class<T>): List<T> {
        return try {
            LitePal.where(sql).find(modelClass)
        } catch (exception: Exception) {
            // A failing query is reported as no data
            emptyList()
        }
    }

    protected fun updateDBData(sql: String, values: ContentValues, modelClass: Class<T>): Boolean {
        try {
            // updateAll returns the number of affected rows, so 3 changed rows gives true and 0
            // gives false.
            if (LitePal.updateAll(modelClass, values, sql) > 0) {
                return true
            }
        } catch (exception: Exception) {
            // A failing update is reported as false
        }
        return false
    }
    protected fun deleteDBData(conditions: String, modelClass: Class<T>): Boolean {
        try {
            if (LitePal.deleteAll(modelClass,conditions)> 0) {
                return true
            }
        } catch (exception: Exception) {
            // A failing delete is reported as false
        }
        return false
    }

}
