/*
 * Hands out one database instance for the app, built from the host's app context on the first
 * getOs call; the double-checked lock stops two threads from both building it.
 */
package app.data;

import storage.OsDatabaseApi;
import storage.OsDatabaseProvider;

import com.onesignal.core.internal.application.impl.o_2;
import com.onesignal.session.internal.outcomes.impl.H_2;

import application.AppHost;

public final class OsDatabaseHolder implements OsDatabaseProvider {
	/**
	 * Volatile, so a thread that skips the lock still sees a fully built database.
	 */
	private volatile OsDatabase osDatabase;
	private final AppHost _application;
	private final Object lock;

	public OsDatabaseHolder(AppHost _application) {
		this._application = _application;
		this.lock = new Object();
	}

	@Override
	public OsDatabaseApi getOs() {
		// Lazily create the database once, guarded by the lock
		if (this.osDatabase == null) {
			synchronized(this.lock) {
				if (this.osDatabase == null) {
					this.osDatabase = new OsDatabase(new H_2(), ((o_2)this._application).getAppContext(), 0, 4, null);
				}
			}
		}

		return this.osDatabase;
	}
}
