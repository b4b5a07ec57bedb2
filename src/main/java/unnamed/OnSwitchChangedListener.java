package unnamed;

/**
 * Told by SlidSwitch when the user flips it; checkState is the new state.
 */
public interface OnSwitchChangedListener {
	void onChanged(boolean checkState);
}
