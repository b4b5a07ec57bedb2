package unnamed;

/**
 * Told by ShakeDetector when a shake begins, once per shake.
 */
public interface ShakeCallback {
    void onShakeStart();
}
