package com.torvatro.sns.views;

import java.io.Serializable;

/**
 * Passed in a Bundle to the info setting pages, which report the edited values through it.
 */
public interface InfoSettingCallbackInterface extends Serializable {

    public void onInfoChanged(String... values);
}
