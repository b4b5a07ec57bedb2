/*
 * Listener contract for a request's start, retry, cancel, error and finish events, and for each
 * PResponse delivered with an int.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;

public abstract interface RequestCallback
{
  public abstract void onCancel();

  public abstract void onError();

  public abstract void onFinish();

  public abstract void onResponse(PResponse paramPResponse, int paramInt);

  public abstract void onRetry();

  public abstract void onStart();
}
