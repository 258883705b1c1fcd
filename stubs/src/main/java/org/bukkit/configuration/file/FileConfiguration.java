// Stand-in for the host server's Bukkit API: a configuration read from and saved to a file (UTF-8).
package org.bukkit.configuration.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

public abstract class FileConfiguration extends MemoryConfiguration {
	protected static final Charset UTF8 = Charset.forName("UTF-8");

	public FileConfiguration() {
	}

	public FileConfiguration(Configuration defaults) {
		super(defaults);
	}

	/**
	 * A null file gives a NullPointerException in this stub, while Bukkit checks first and throws
	 * IllegalArgumentException.
	 */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(saveToString().getBytes(UTF8));
		} finally {
			out.close();
		}
	}

	public abstract String saveToString();

	/**
	 * The same holds for a null file here.
	 */
	public void load(File file) throws IOException, InvalidConfigurationException {
		load(new FileInputStream(file));
	}

	public void load(InputStream stream) throws IOException, InvalidConfigurationException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = stream.read(buffer)) > 0;) bytes.write(buffer, 0, n);
		} finally {
			stream.close();
		}
		loadFromString(new String(bytes.toByteArray(), UTF8));
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
