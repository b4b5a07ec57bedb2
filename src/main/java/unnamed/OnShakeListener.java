package unnamed;

/**
 * Told by ShakeDetector on every accelerometer reading that counts as shaking.
 */
public interface OnShakeListener {
    void onShake();
}
