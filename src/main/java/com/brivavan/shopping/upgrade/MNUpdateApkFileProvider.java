/*
 * An empty FileProvider subclass, so it keeps all of FileProvider's behaviour unchanged.
 */
package com.brivavan.shopping.upgrade;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
