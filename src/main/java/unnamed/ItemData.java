package unnamed;

/** One label/value entry shown by UserMoreView. */
public final class ItemData {
    public int labelResId;
    public String value;

    public ItemData(int labelResId, String value) {
        this.labelResId = labelResId;
        this.value = value;
    }
}
