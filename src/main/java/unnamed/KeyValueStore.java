/*
 * A process-wide singleton that reads and writes string values keyed by section and key through
 * ConfigDbAdapter. Each operation reopens the database, runs one query or write, then closes the
 * helper. All methods are synchronized on the single instance, so these open and close cycles
 * never overlap. setValue first checks whether the pair exists, then picks insert or update.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.framework.PApplication;

/*
 * Stores section/key/value entries in the config database.
 */

public final class KeyValueStore
{
  private static KeyValueStore instance = null;
  private ConfigDbAdapter database;

  private KeyValueStore(Context context)
  {
    this.database = new ConfigDbAdapter(context);
  }

  public static synchronized KeyValueStore getInstance()
  {
    if (instance == null) {
        // Created on the first call, from PApplication's app context.
        instance = new KeyValueStore(PApplication.getAppContext());
    }
    return instance;
  }

  
  /**
   * Returns defaultValue when the cursor is null or empty, or when any step throws.
   */
  public final synchronized String getValue(String section, String key, String defaultValue)
  {
	String result = defaultValue;
    try
    {
      database.reopen();
      Cursor cursor = this.database.querySection(section, key);
      if (cursor != null)
      {
        if (cursor.getCount() != 0) {
        	 result = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();
      }
      database.helper.close();
    } catch(Exception e){
    	new ModuleException(e).reportError("getValue");
    }
    return result;
  }

  // true only when the query returned a cursor without rows
  private synchronized boolean isMissing(String section, String key)
  {
    boolean missing = false;
    database.reopen();
    Cursor cursor = this.database.querySection(section, key);
    if (cursor != null)
    {
      if (cursor.getCount() == 0)
        missing = true;
      cursor.close();
    }
    database.helper.close();
    return missing;
  }

  
  /**
   * Errors on either path are reported, not thrown. A null cursor counts as present, so that case
   * goes down the update path.
   */
  public final synchronized void setValue(String section, String key, String value)
  {
    try
    {
      if (isMissing(section, key)) {
    	  insertValue(section, key, value);
      } else {
    	  updateValue(section, key, value);
      }
    } catch (Exception e) {
    	new ModuleException(e).reportError("setValue");
    }
  }

  
  public final synchronized void insertValue(String section, String key, String value)
  {
    this.database.reopen();
    this.database.insertConfig(key, value, section);
    this.database.helper.close();
  }

  
  private synchronized void updateValue(String section, String key, String value)
  {
    this.database.reopen();
    this.database.updateConfig(key, value, section);
    this.database.helper.close();
  }
}
