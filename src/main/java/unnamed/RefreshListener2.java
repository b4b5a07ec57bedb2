package unnamed;

/**
 * Marker type of the activities (MainActivity) and the helper field of IBaseActivity; nothing
 * calls a method through it.
 */
public interface RefreshListener2 {
}
