package com.beltavia.app.tool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.model.IDocumentData;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.IPropertyBag;

import unnamed.BaseApplication;

/**
 * The document manager of the program when it runs on its own: the declaration lives in a file.
 * It hands out the file's content, writes saved data into it and knows which file is open.
 */
public class FileDocumentListener implements IDocumentListener {
	/** Call that makes the given file (argument 0, a File or null) the open one. */
	public static final String SET_FILE = "setFile";
	/** Call that answers the open file, or null. */
	public static final String GET_FILE = "getFile";

	private File file;

	/** The file the program was started with, or null. */
	public FileDocumentListener(File file) {
		this.file = file;
	}

	@Override
	public Object callDocumentManager(String method, Object[] arguments) {
		switch (method) {
		case SET_FILE:
			file = (File) arguments[0];
			return null;
		case GET_FILE:
			return file;
		case BaseApplication.GET_DOCUMENT:
			try {
				return file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		default:
			throw new IllegalArgumentException("Unknown call: " + method);
		}
	}

	@Override
	public Object getProperty(String name, Object[] arguments) {
		return null;
	}

	@Override
	public IPropertyBag getDocumentProperties() {
		return new PropertyBag();
	}

	/** Writes the data into the open file. */
	@Override
	public void saveDocument(IDocumentData data) {
		if (file == null) {
			throw new IllegalStateException("No file to save to");
		}
		try (InputStream in = data.getInputStream()) {
			Files.write(file.toPath(), in.readAllBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void notifyClosed() {
		file = null;
	}
}
