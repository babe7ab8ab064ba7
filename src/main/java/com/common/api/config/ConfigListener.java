/*
 * Receives the Retry and Exit clicks of the config-failure dialog that ConfigCallback builds.
 */
package com.common.api.config;

import android.content.DialogInterface;

public interface ConfigListener {
    void onFetchConfirmed(DialogInterface dialog, int which);

    void onExitDismissed(DialogInterface dialog, int which);
}
