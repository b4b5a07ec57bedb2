package unnamed;

import com.baidu.location.BDLocationListener;

/**
 * The location listener of LocationHelper. The location SDK in the build never delivers a fix, so there is
 * nothing to receive.
 */
final class LocationHelperListener implements BDLocationListener {
    final LocationHelper helper;

    LocationHelperListener(LocationHelper helper) {
        this.helper = helper;
    }
}
