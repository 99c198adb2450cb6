/*
 * Opens the PictureSelector gallery from an Activity or a Fragment with a shared set of defaults:
 * Glide image loading, a compression engine, preview, a camera entry, zoom animation, no GIFs and
 * a minimum of zero. Each entry point creates a selector, applies these defaults, then sets the
 * selection limit and mode and launches with REQUEST_CODE, which the caller uses to pick out the
 * result.
 */
package com.melterio.yugu.goretail.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

class PictureSelectionUtils private constructor() {

    companion object {
        /**
         * The request code used for every gallery launched from here.
         */
        const val REQUEST_CODE: Int = 188

        @Volatile
        private var instance: PictureSelectionUtils? = null

        @JvmStatic
        fun getInstance(): PictureSelectionUtils =
            instance ?: synchronized(this) {
                instance ?: PictureSelectionUtils().also { instance = it }
            }


        @JvmStatic
        private fun createMatisse(context: Activity): PictureSelector {
            return PictureSelector.create(context)
        }

        @JvmStatic
        private fun createMatisse(context: Fragment): PictureSelector {
            return PictureSelector.create(context)
        }


        /**
         * `of` picks the media type, images by default.
         */
        @JvmStatic
        private fun createDefaultMatisse(
            matisse: PictureSelector, of: Int = SelectMimeType.ofImage()
        ): PictureSelectionModel {
            return matisse.openGallery(of)
                .setMinSelectNum(0)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .setCompressEngine(ImageFileCompressEngine())
                .isGif(false)


        }


        /**
         * Delegates with the default of one image in single-selection mode.
         */
        @JvmStatic
        fun choseSinglePicture(context: Activity) {
            chosePictureByNum(context)
        }

        @JvmStatic
        fun choseSinglePicture(context: Fragment, of: Int = SelectMimeType.ofImage()) {
            chosePictureByNum(context, of)
        }

        @JvmStatic
        fun chosePictureByNum(
            context: Fragment, of: Int = SelectMimeType.ofImage(), count: Int = 1
        ) {
            val selectionModel = createMatisse(context)
            // A count above 1 switches to multiple selection, for example count 3 allows up to
            // three picks, while count 1 or less uses single mode.
            createDefaultMatisse(selectionModel, of).setMaxSelectNum(count).setSelectionMode(if (count > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .forResult(REQUEST_CODE)

        }

        @JvmStatic
        fun chosePictureByNum(
            context: Activity, of: Int = SelectMimeType.ofImage(), count: Int = 1
        ) {
            val selectionModel = createMatisse(context)
            createDefaultMatisse(selectionModel, of).setMaxSelectNum(count).setSelectionMode(if (count > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .forResult(REQUEST_CODE)

        }


        /**
         * Allows up to nine images and sets no selection mode, so the library's own default
         * applies.
         */
        @JvmStatic
        fun choseMultiplePicture(requestCode: Int, context: Activity) {
            val selectionModel = createMatisse(context)
            createDefaultMatisse(selectionModel).setMaxSelectNum(9)
                .forResult(REQUEST_CODE)
        }


    }
}
