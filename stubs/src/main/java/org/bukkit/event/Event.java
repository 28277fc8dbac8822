package org.bukkit.event;

/** Stand-in for the Bukkit API (not the real one): an event; here every event can be cancelled. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
