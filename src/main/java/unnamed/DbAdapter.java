package unnamed;

/**
 * Common base of the table adapters (ConfigDbAdapter, MessageDbAdapter) that share the one DbHelper
 * database "dice.db".
 */
public abstract class DbAdapter {
}
