package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one): a command of plugin.yml and its executor. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
