/*
 * A single-method callback that receives an activity result code and the Intent returned with it.
 */
package com.brivavan.shopping.upgrade;

import android.content.Intent;

public interface ActForResultCallback {
    void onActivityResult(int result, Intent data);
}
