package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider: shares the app's files (downloads, pictures) with other apps by content Uri.
 */
public class VipGiftFileProvider extends FileProvider {
}
