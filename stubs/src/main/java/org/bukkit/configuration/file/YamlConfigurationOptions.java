// Stand-in for the Bukkit API; it writes no header, and addDefault already sets the defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	public YamlConfigurationOptions header(String header) {
		return this;
	}

	public YamlConfigurationOptions copyDefaults(boolean copy) {
		return this;
	}
}
