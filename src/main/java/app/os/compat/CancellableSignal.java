/*
 * Tracks a one-shot cancellation. cancel() sets canceled once under the object's monitor, then
 * runs the listener and the framework signal outside the lock. While those callbacks run,
 * cancelling stays set, so setOnCancelListener waits for them to finish. A listener set after
 * cancellation is called at once.
 */
package app.os.compat;

import android.os.CancellationSignal;

// Cancellation flag that notifies a listener and an optional framework CancellationSignal.
public final class CancellableSignal
{
	public OnCancelListener cancelListener;
	/**
	 * Typed as Object and cast to CancellationSignal only inside SignalApi16.
	 */
	public Object cancellationSignal;
	public boolean canceled;
	public boolean cancelling;
	
	public static class SignalApi16
	{
		public static CancellationSignal createSignal()
		{
			return new CancellationSignal();
		}
		
		public static void cancelSignal(Object s)
		{
			((CancellationSignal) s).cancel();
		}
	}
	
	// Caller must hold the monitor; blocks until a running cancel() has finished.
	public final void waitWhileCancelling()
	{
		while ( cancelling )
		{
			try
			{
				wait();
			}
			catch ( InterruptedException ex )
			{ }
		}
	}
	
	public boolean isCanceled()
	{
		synchronized ( this )
		{
			return canceled;
		}
	}
	
	public void setOnCancelListener(OnCancelListener s)
	{
		synchronized (this)
		{
			waitWhileCancelling();
			
			// Setting the same listener again returns here, so an already-canceled listener is not
			// notified twice.
			if ( cancelListener == s )
			{
				return;
			}
			
			cancelListener = s;
			if ( !canceled || s == null )
			{
				return;
			}
		}
		
		// Already canceled: notify the new listener outside the lock.
		s.onCancel();
	}
	
	public void cancel()
	{
		OnCancelListener listener;
		Object source;
		
		synchronized (this)
		{
			// Second and later calls return here, so the callbacks run at most once.
			if ( canceled )
			{
				return;
			}
			canceled = true;
			cancelling = true;
			
			listener = cancelListener;
			source = cancellationSignal;
		}
		
		// Callbacks run without the lock, so a listener can call back into this object. The
		// finally block clears cancelling and wakes waiters even if a callback throws.
		try
		{
			if ( listener != null )
			{
				listener.onCancel();
			}
			if ( source != null )
			{
				SignalApi16.cancelSignal(source);
			}
		}
		finally
		{
			synchronized (this)
			{
				cancelling = false;
				notifyAll();
			}
		}
	}
	
	public interface OnCancelListener
	{
		void onCancel();
	}
}
